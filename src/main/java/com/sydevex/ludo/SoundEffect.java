/*
 * Names six sound effects, each paired with a fixed base file-name string that getFileName returns
 * unchanged.
 */
package com.sydevex.ludo;

import kotlin.jvm.internal.Intrinsics;

public enum SoundEffect {
    CLICK("click"),
    CUT("cut"),
    DICE("dice"),
    FINAL("final"),
    RIGHT("right"),
    TOUCH("touch");

    private String fileName;

    SoundEffect(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "value");
        this.fileName = fileName;
    }

    public final String getFileName() {
        return this.fileName;
    }
}
