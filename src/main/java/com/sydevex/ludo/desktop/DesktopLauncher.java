/*
 * Runs the game on the desktop with the LWJGL3 backend and passes this class to LudoGame as its
 * PlatformServices. Every platform call only prints its name and arguments to standard output and
 * has no other effect.
 */
package com.sydevex.ludo.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sydevex.ludo.LudoGame;
import com.sydevex.ludo.PlatformServices;
import com.sydevex.ludo.game.GameMode;

/**
 * Example host for the desktop: a 480x800 window of the game. As PlatformServices it prints each
 * call, since a desktop has no store, share sheet or ads.
 */
public class DesktopLauncher implements PlatformServices {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Ludo");
        // 480x800 matches the screens' 480x800 FitViewport, so the stage fills the window without
        // bars.
        config.setWindowedMode(480, 800);
        // The application runs its loop on this thread until the window closes; the launcher
        // object is the game's only route to the platform calls.
        new Lwjgl3Application(new LudoGame(new DesktopLauncher()), config);
    }

    @Override
    public void logGameStart(GameMode mode, int playerCount) {
        System.out.println("logGameStart " + mode + " " + playerCount);
    }

    @Override
    public void logGameWin(GameMode mode, int playerCount, String win) {
        System.out.println("logGameWin " + mode + " " + playerCount + " " + win);
    }

    @Override
    public void setAdsEnabled(boolean bannerEnabled, boolean interstitialEnabled) {
        System.out.println("setAdsEnabled " + bannerEnabled + " " + interstitialEnabled);
    }

    @Override
    public void openDeveloperPage() {
        System.out.println("openDeveloperPage");
    }

    @Override
    public void shareGame() {
        System.out.println("shareGame");
    }

    @Override
    public void openGamePage() {
        System.out.println("openGamePage");
    }

    @Override
    public void showInterstitial() {
        System.out.println("showInterstitial");
    }
}
