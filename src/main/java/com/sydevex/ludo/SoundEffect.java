package com.sydevex.ludo;

import b.b.a.c;

/**
 * Each constant carries its sound's base name; for example, DICE maps to "dice".
 */
public enum SoundEffect {
    CLICK("click"),
    CUT("cut"),
    DICE("dice"),
    FINAL("final"),
    RIGHT("right"),
    TOUCH("touch");

    private String fileName;

    SoundEffect(String fileName) {
        c.b(fileName, "value");
        this.fileName = fileName;
    }

    public final String getFileName() {
        return this.fileName;
    }
}
