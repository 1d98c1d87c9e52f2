package com.sydevex.ludo;

import b.b.a.c;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Each setter writes the stored key before updating its field, so the field and the stored value
 * match after every call.
 */
public final class GamePrefs {
    private Preferences preferences;
    private boolean soundEnabled = true;
    private int ambience;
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

    /**
     * Each stored value is read and passed through its setter, which writes it back. Defaults such
     * as 10 hints are therefore stored on first launch.
     */
    public GamePrefs(LudoGame main) {
        c.b(main, "main");
        this.main = main;
        Preferences prefs = Gdx.app.getPreferences("com.sydevex.ludo");
        c.a(prefs, "Gdx.app.getPreferences(\"com.sydevex.ludo\")");
        this.preferences = prefs;
        setLanguage(this.preferences.b("lang", 0));
        setSoundEnabled(this.preferences.b("sound", true));
        setTimerEnabled(this.preferences.b("timer", false));
        // The default of 0 used here replaces the field's initial theme of 1.
        setTheme(this.preferences.b("theme", 0));
        setAmbience(this.preferences.b("ambience", 2));
        setHintUsed(this.preferences.b("hintUsed", 0));
        setHintAvailable(this.preferences.b("hintAvailable", 10));
        setSavedLevel(this.preferences.b("savedLevel", 0));
        setHighScore(this.preferences.b("highScore", 0));
        setGamesPlayed(this.preferences.b("gamePlayed", 0));
        setGamesWon(this.preferences.b("gameWon", 0));
        GregorianCalendar calendarG = new GregorianCalendar();
        calendarG.setTime(new Date());
        // On first launch today's day is stored, so the check below finds no gap and no bonus is
        // given that day.
        if (!preferences.b(lastLoginKey)) {
            preferences.a(lastLoginKey, calendarG.get(GregorianCalendar.DAY_OF_YEAR));
            preferences.a();
        }
        // The bonus is granted when the last login was the previous day, including across the year boundary
        if ((preferences.a(lastLoginKey) + 1) == calendarG.get(GregorianCalendar.DAY_OF_YEAR)
                ||
                (calendarG.get(GregorianCalendar.DAY_OF_YEAR) == 1
                        && ((calendarG.isLeapYear(calendarG.get(GregorianCalendar.YEAR)) && preferences.a(lastLoginKey) == 366)
                        || preferences.a(lastLoginKey) == 365))) {
            // For example, stored day 41 with today 42 grants the bonus, and stored 365 with today
            // 1 also grants it. A relaunch on the same day, or a gap of two or more days, only
            // records today.
            grantDailyBonus(preferences, calendarG);
        } else {
            preferences.a(lastLoginKey, calendarG.get(GregorianCalendar.DAY_OF_YEAR));
            preferences.a();
        }
    }

    public final void setLanguage(int language) {
        preferences.a("lang", language);
        preferences.a();
        this.language = language;
    }

    /**
     * Field initializers run before the constructor body even though this is declared below it, so
     * lastLoginKey is already set when the constructor uses it.
     */
    private String lastLoginKey = "lastloginday";
    private boolean dailyBonusGiven;

    /**
     * Adds 25 hints (for example, 10 becomes 35) and records today, so a relaunch on the same day
     * gives no second bonus. dailyBonusGiven is set only here.
     */
    public final void grantDailyBonus(Preferences preferences, GregorianCalendar calendarG) {
        c.b(preferences, "preferences");
        c.b(calendarG, "calendarG");
        preferences.a(lastLoginKey, calendarG.get(GregorianCalendar.DAY_OF_YEAR));
        setHintAvailable(this.hintAvailable + 25);
        preferences.a();
        dailyBonusGiven = true;
    }

    public final void setSoundEnabled(boolean soundEnabled) {
        this.preferences.a("sound", soundEnabled);
        this.preferences.a();
        this.soundEnabled = soundEnabled;
    }

    public final boolean isSoundEnabled() {
        return this.soundEnabled;
    }


    public final int getAmbience() {
        return ambience;
    }

    public final void setTheme(int theme) {
        preferences.a("theme", theme);
        preferences.a();
        this.theme = theme;
    }

    public final void setTimerEnabled(boolean timerEnabled) {
        preferences.a("timer", timerEnabled);
        preferences.a();
        this.timerEnabled = timerEnabled;
    }

    public final int getGamesPlayed() {
        return gamesPlayed;
    }

    public final void setAmbience(int ambience) {
        preferences.a("ambience", ambience);
        preferences.a();
        this.ambience = ambience;
    }

    public final int getGamesWon() {
        return gamesWon;
    }

    public final void setHighScore(int highScore) {
        preferences.a("highScore", highScore);
        preferences.a();
        this.highScore = highScore;
    }

    public final int getHintAvailable() {
        return hintAvailable;
    }

    public final void setGamesPlayed(int gamesPlayed) {
        preferences.a("gamePlayed", gamesPlayed);
        preferences.a();
        this.gamesPlayed = gamesPlayed;
    }

    public final void setGamesWon(int gamesWon) {
        preferences.a("gameWon", gamesWon);
        preferences.a();
        this.gamesWon = gamesWon;
    }

    public final void setHintUsed(int hintUsed) {
        preferences.a("hintUsed", hintUsed);
        preferences.a();
        this.hintUsed = hintUsed;
    }

    public final void setHintAvailable(int hintAvailable) {
        preferences.a("hintAvailable", hintAvailable);
        preferences.a();
        this.hintAvailable = hintAvailable;
    }

    public final void setSavedLevel(int savedLevel) {
        preferences.a("savedLevel", savedLevel);
        preferences.a();
        this.savedLevel = savedLevel;
    }
}
