package com.sydevex.ludo;

import com.badlogic.gdx.audio.Sound;

/**
 * Queues every SoundEffect on the assets' manager, so the loading screen loads them, and plays them
 * while sound is enabled.
 */
public final class SoundManager {
    private final GamePrefs prefs;
    private final Assets assets;

    public SoundManager(GamePrefs prefs, Assets assets) {
        this.prefs = prefs;
        this.assets = assets;
        for (SoundEffect effect : SoundEffect.values()) {
            assets.getAssetManager().load(path(effect), Sound.class);
        }
    }

    private static String path(SoundEffect effect) {
        return "sounds/" + effect.getFileName() + ".wav";
    }

    public void play(SoundEffect effect) {
        if (prefs.isSoundEnabled()) {
            assets.getAssetManager().get(path(effect), Sound.class).play();
        }
    }
}
