/*
 * Keeps the player's settings and counters in libGDX Preferences and mirrors each one in a field.
 * Every setter writes its key and flushes at once, then updates the field, so stored and in-memory
 * values match after each call. The constructor reads every key with a default through the
 * matching setter, then compares the stored day of the year with today to grant a daily hint
 * bonus. It uses Gdx.app, so it must be built after libGDX has started, as in LudoGame.create.
 */
package com.sydevex.ludo;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Date;
import java.util.GregorianCalendar;

public final class GamePrefs {
    private Preferences preferences;
    private boolean soundEnabled = true;
    private int ambience;
    /**
     * Replaced in the constructor by the stored value, whose default is 0 rather than this 1.
     */
    private int theme = 1;
    private LudoGame main;
    private int language;
    private boolean timerEnabled;
    private int gamesPlayed;
    private int gamesWon;
    private int hintUsed;
    private int hintAvailable;
    private int savedLevel;
    private int highScore;

    public GamePrefs(LudoGame main) {
        Intrinsics.checkNotNullParameter(main, "main");
        this.main = main;
        Preferences prefs = Gdx.app.getPreferences("com.sydevex.ludo");
        Intrinsics.checkNotNullExpressionValue(prefs, "Gdx.app.getPreferences(\"com.sydevex.ludo\")");
        this.preferences = prefs;
        // Each value passes through its setter, so the constructor rewrites and flushes every key,
        // and on a first launch the defaults become saved values.
        setLanguage(this.preferences.getInteger("lang", 0));
        setSoundEnabled(this.preferences.getBoolean("sound", true));
        setTimerEnabled(this.preferences.getBoolean("timer", false));
        setTheme(this.preferences.getInteger("theme", 0));
        setAmbience(this.preferences.getInteger("ambience", 2));
        setHintUsed(this.preferences.getInteger("hintUsed", 0));
        // A new player starts with 10 available hints.
        setHintAvailable(this.preferences.getInteger("hintAvailable", 10));
        setSavedLevel(this.preferences.getInteger("savedLevel", 0));
        setHighScore(this.preferences.getInteger("highScore", 0));
        setGamesPlayed(this.preferences.getInteger("gamePlayed", 0));
        setGamesWon(this.preferences.getInteger("gameWon", 0));
        GregorianCalendar calendarG = new GregorianCalendar();
        calendarG.setTime(new Date());
        // On a first launch the key is absent and today is stored, so the check below sees stored
        // plus one differ from today and takes the else branch: no bonus on the first day.
        if (!preferences.contains(lastLoginKey)) {
            preferences.putInteger(lastLoginKey, calendarG.get(GregorianCalendar.DAY_OF_YEAR));
            preferences.flush();
        }
        // The bonus is granted when the last login was the previous day, including across the year boundary
        if ((preferences.getInteger(lastLoginKey) + 1) == calendarG.get(GregorianCalendar.DAY_OF_YEAR)
                ||
                (calendarG.get(GregorianCalendar.DAY_OF_YEAR) == 1
                        && preferences.getInteger(lastLoginKey) == (calendarG.isLeapYear(calendarG.get(GregorianCalendar.YEAR) - 1) ? 366 : 365))) {
            // For example, stored day 41 with today 42 grants the bonus, and stored 365 (366 after a
            // leap year) with today 1 also grants it. A relaunch on the same day, or a gap of two or
            // more days, only records today.
            grantDailyBonus(preferences, calendarG);
        } else {
            // Records today so that a launch on the next day can qualify.
            preferences.putInteger(lastLoginKey, calendarG.get(GregorianCalendar.DAY_OF_YEAR));
            preferences.flush();
        }
    }

    public final void setLanguage(int language) {
        // Stored as given, with no range check.
        preferences.putInteger("lang", language);
        preferences.flush();
        this.language = language;
    }

    /**
     * Though declared after the constructor, this initializer runs before the constructor body, so
     * the key is set when the constructor uses it.
     */
    private String lastLoginKey = "lastloginday";
    /**
     * Set only by grantDailyBonus and never cleared within this instance.
     */
    private boolean dailyBonusGiven;

    /**
     * Uses the Preferences and calendar passed in, which the constructor takes from its own. It
     * stores today's day, adds 25 hints through setHintAvailable, which flushes, then flushes
     * again so the day write is saved too; 10 available hints become 35.
     */
    public final void grantDailyBonus(Preferences preferences, GregorianCalendar calendarG) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(calendarG, "calendarG");
        preferences.putInteger(lastLoginKey, calendarG.get(GregorianCalendar.DAY_OF_YEAR));
        setHintAvailable(this.hintAvailable + 25);
        preferences.flush();
        dailyBonusGiven = true;
    }

    public final void setSoundEnabled(boolean soundEnabled) {
        this.preferences.putBoolean("sound", soundEnabled);
        this.preferences.flush();
        this.soundEnabled = soundEnabled;
    }

    public final boolean isSoundEnabled() {
        return this.soundEnabled;
    }


    public final int getAmbience() {
        return ambience;
    }

    public final void setTheme(int theme) {
        preferences.putInteger("theme", theme);
        preferences.flush();
        this.theme = theme;
    }

    public final void setTimerEnabled(boolean timerEnabled) {
        preferences.putBoolean("timer", timerEnabled);
        preferences.flush();
        this.timerEnabled = timerEnabled;
    }

    public final int getGamesPlayed() {
        return gamesPlayed;
    }

    public final void setAmbience(int ambience) {
        preferences.putInteger("ambience", ambience);
        preferences.flush();
        this.ambience = ambience;
    }

    public final int getGamesWon() {
        return gamesWon;
    }

    public final void setHighScore(int highScore) {
        preferences.putInteger("highScore", highScore);
        preferences.flush();
        this.highScore = highScore;
    }

    public final int getHintAvailable() {
        return hintAvailable;
    }

    public final void setGamesPlayed(int gamesPlayed) {
        // The key is gamePlayed, without the s of the field name; changing it would make stored
        // counts read back as 0.
        preferences.putInteger("gamePlayed", gamesPlayed);
        preferences.flush();
        this.gamesPlayed = gamesPlayed;
    }

    public final void setGamesWon(int gamesWon) {
        // Stored under gameWon, the same key the constructor reads.
        preferences.putInteger("gameWon", gamesWon);
        preferences.flush();
        this.gamesWon = gamesWon;
    }

    public final void setHintUsed(int hintUsed) {
        preferences.putInteger("hintUsed", hintUsed);
        preferences.flush();
        this.hintUsed = hintUsed;
    }

    public final void setHintAvailable(int hintAvailable) {
        preferences.putInteger("hintAvailable", hintAvailable);
        preferences.flush();
        this.hintAvailable = hintAvailable;
    }

    public final void setSavedLevel(int savedLevel) {
        preferences.putInteger("savedLevel", savedLevel);
        preferences.flush();
        this.savedLevel = savedLevel;
    }
}
