/*
 * Top-level libGDX Game that owns the shared services and the screens. create builds Assets, then
 * GamePrefs, then a SoundManager that takes both, and shows a LoadingScreen; initScreens later
 * builds the game, settings and player screens and switches to the player screen. Each getter
 * throws while its field is null, so assets, prefs and soundManager work only after create, and
 * the three screens only after initScreens.
 */
package com.sydevex.ludo;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.sydevex.ludo.screens.GameScreen;
import com.sydevex.ludo.screens.LoadingScreen;
import com.sydevex.ludo.screens.PlayerScreen;
import com.sydevex.ludo.screens.SettingsScreen;

public final class LudoGame extends Game {
    private LoadingScreen loadingScreen;
    public GameScreen gameScreen;
    public SettingsScreen settingsScreen;
    public PlayerScreen playerScreen;
    private PlatformServices platformServices;
    public SoundManager soundManager;
    public GamePrefs prefs;
    public Assets assets;

    /**
     * Only stores the services; graphics objects wait for create, because the launcher builds this
     * object before initializeForView, when no OpenGL context exists yet.
     */
    public LudoGame(PlatformServices platformServices) {
        super();
        Intrinsics.checkNotNullParameter(platformServices, "platformServices");
        this.platformServices = platformServices;
    }

    @Override
    public void create() {
        this.assets = new Assets();
        this.prefs = new GamePrefs(this);
        // GamePrefs must exist before SoundManager, which receives it.
        this.soundManager = new SoundManager(this.prefs, this.assets);
        this.loadingScreen = new LoadingScreen(this, false, 2, null);
        setScreen(this.loadingScreen);
        Input input = Gdx.input;
        Intrinsics.checkNotNullExpressionValue(input, "Gdx.input");
        // Catching the back key stops the default back handling from closing the activity, leaving
        // the key to the screens.
        input.setCatchBackKey(true);
    }

    @Override
    public void dispose() {
        // Releases only the assets; the screens are not disposed here.
        assets.dispose();
    }

    public final Assets getAssets() {
        Assets assets = this.assets;
        if (assets == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assets");

        }
        return assets;
    }

    public final GamePrefs getPrefs() {
        GamePrefs prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");

        }
        return prefs;
    }

    public final SoundManager getSoundManager() {
        SoundManager soundManager = this.soundManager;
        if (soundManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soundManager");
        }
        return soundManager;
    }

    public final GameScreen getGameScreen() {
        GameScreen gameScreen = this.gameScreen;
        if (gameScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameScreen");
        }
        return gameScreen;
    }

    public final SettingsScreen getSettingsScreen() {
        SettingsScreen settingsScreen = this.settingsScreen;
        if (settingsScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsScreen");
        }
        return settingsScreen;
    }

    public final PlayerScreen getPlayerScreen() {
        PlayerScreen playerScreen = this.playerScreen;
        if (playerScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerScreen");
        }
        return playerScreen;
    }

    /**
     * Builds all three screens before switching, so getGameScreen and getSettingsScreen work as
     * soon as the player screen is shown.
     */
    public final void initScreens() {
        this.gameScreen = new GameScreen(this, true);
        this.settingsScreen = new SettingsScreen(this, true);
        this.playerScreen = new PlayerScreen(this, false, 2, null);
        PlayerScreen firstScreen = this.playerScreen;
        if (firstScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerScreen");

        }
        setScreen(firstScreen);
    }

    public final void exitApp() {
        // Asks libGDX to end the application, which then runs its pause and dispose steps.
        Gdx.app.exit();
    }

    public final PlatformServices getPlatformServices() {
        return platformServices;
    }
}
