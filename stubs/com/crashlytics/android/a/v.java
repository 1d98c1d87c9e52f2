package com.crashlytics.android.a;

/** Stand-in for the Answers game win event. */
public class v extends m {
    public v() {
        super("Game Win");
    }
}
