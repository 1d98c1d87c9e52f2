package com.sydevex.ludo.game;

/**
 * COMPUTER: Red is the person and the computer plays the other colours. FRIENDS: every colour is a
 * person, passing the device.
 */
public enum GameMode {
    COMPUTER, FRIENDS
}
