/*
 * Two buttons change stored preferences, the sound switch and the background colour index, and
 * Back leaves the screen; ads are re-enabled whenever it shows.
 */
package com.sydevex.ludo.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.sydevex.ludo.GamePrefs;
import com.sydevex.ludo.LudoGame;

/**
 * Sound on or off, and the background colour (the next of the assets' colours, wrapping).
 */
public final class SettingsScreen extends BaseScreen {
    private final TextButton sound;

    public SettingsScreen(LudoGame game, boolean backToPlayers) {
        super(game, backToPlayers);
        GamePrefs prefs = game.getPrefs();
        // A plain button, not a toggle; its click sound plays before the action, so switching
        // sound off still clicks once.
        sound = button("", () -> {
            prefs.setSoundEnabled(!prefs.isSoundEnabled());
            showSound();
        });
        // The button is created with no text, so its label is set here and again after each
        // switch.
        showSound();
        Table table = new Table();
        table.setFillParent(true);
        table.defaults().pad(8).size(300, 50);
        table.add(sound).row();
        table.add(button("Background", () -> prefs.setAmbience(
                (prefs.getAmbience() + 1) % game.getAssets().getPlayerColors().size()))).row();
        table.add(button("Back", this::back));
        stage.addActor(table);
    }

    private void showSound() {
        sound.setText(game.getPrefs().isSoundEnabled() ? "Sound: on" : "Sound: off");
    }

    @Override
    public void show() {
        super.show();
        game.getPlatformServices().setAdsEnabled(true, true);
    }
}
