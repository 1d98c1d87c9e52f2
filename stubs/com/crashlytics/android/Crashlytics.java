package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Crashlytics kit (no crash-reporting service here): logged exceptions are printed
 * and kept.
 */
public class Crashlytics {
    public static final List<Throwable> logged = new ArrayList<>();

    public static void logException(Throwable throwable) {
        logged.add(throwable);
        System.out.println("Crashlytics logged " + throwable);
    }
}
