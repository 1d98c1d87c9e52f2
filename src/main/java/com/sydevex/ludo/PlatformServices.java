/*
 * Declares the platform calls the shared game code makes, for analytics, ads, store pages and
 * sharing; AndroidLauncher implements each one.
 */
package com.sydevex.ludo;

import com.sydevex.ludo.game.GameMode;

public interface PlatformServices {

    void logGameStart(GameMode mode, int playerCount);

    void logGameWin(GameMode mode, int playerCount, String win);

    void setAdsEnabled(boolean bannerEnabled, boolean interstitialEnabled);

    void openDeveloperPage();

    void shareGame();

    void openGamePage();

    void showInterstitial();

}
