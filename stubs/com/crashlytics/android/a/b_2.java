package com.crashlytics.android.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Answers (no analytics service here): each logged event is printed and kept in a list.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public final List<m> events = new ArrayList<>();

    public static b_2 c() {
        return INSTANCE;
    }

    public void a(m event) {
        events.add(event);
        System.out.println("Answers: " + event);
    }
}
