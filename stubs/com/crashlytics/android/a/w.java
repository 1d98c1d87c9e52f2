package com.crashlytics.android.a;

/** Stand-in for the Answers game start event. */
public class w extends m {
    public w() {
        super("Game Start");
    }
}
