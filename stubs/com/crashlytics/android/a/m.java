package com.crashlytics.android.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for an Answers custom event (no analytics service here): a name and its attributes.
 */
public class m {
    public final String name;
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public m(String name) {
        this.name = name;
    }

    public m a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public m a(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
