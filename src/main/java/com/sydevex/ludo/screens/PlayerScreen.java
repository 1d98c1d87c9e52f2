/*
 * Builds the menu as one table. Two toggle groups choose the player count and the mode, and Play
 * starts a match with them on the shared game screen. Each show re-enables ads and refreshes the
 * statistics line from the stored preferences.
 */
package com.sydevex.ludo.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.sydevex.ludo.GamePrefs;
import com.sydevex.ludo.LudoGame;
import com.sydevex.ludo.game.GameMode;

/**
 * The menu: how many players and against whom, Play, Settings, Share, Rate, More games, and the
 * player's statistics.
 */
public final class PlayerScreen extends BaseScreen {
    private final ButtonGroup<TextButton> playerCount = new ButtonGroup<>();
    private final ButtonGroup<TextButton> mode = new ButtonGroup<>();
    private final Label stats;

    /** Kotlin's default-argument form: bit 2 of defaults leaves backToPlayers out, so it is false. */
    public PlayerScreen(LudoGame game, boolean backToPlayers, int defaults, Object marker) {
        // With defaults 2 the bit is set and the result is false whatever backToPlayers holds;
        // with 0 the argument passes through.
        super(game, (defaults & 2) == 0 && backToPlayers);
        Table table = new Table();
        table.setFillParent(true);
        // Three player buttons of span 2 and two mode buttons of span 3 each fill six columns,
        // matching the span of 6 set for the rows below.
        table.defaults().pad(6).height(50).colspan(2);
        for (int players = 2; players <= 4; players++) {
            // A libGDX ButtonGroup allows one checked button and checks the first one added, so 2
            // players and Computer start checked.
            playerCount.add(table.add(button(players + " players", null)).width(140).getActor());
        }
        table.row();
        mode.add(table.add(button("Computer", null)).colspan(3).width(220).getActor());
        mode.add(table.add(button("Friends", null)).colspan(3).width(220).getActor());
        table.row();
        table.defaults().colspan(6).width(300);
        table.add(button("Play", () -> {
            // The checked index maps onto GameMode.values() because the buttons were added in its
            // order; count indexes 0 to 2 give 2 to 4 players. newGame runs before setScreen so
            // the match exists when the screen renders.
            game.getGameScreen().newGame(GameMode.values()[mode.getCheckedIndex()],
                    playerCount.getCheckedIndex() + 2);
            game.setScreen(game.getGameScreen());
        })).row();
        table.add(button("Settings", () -> game.setScreen(game.getSettingsScreen()))).row();
        table.add(button("Share", () -> game.getPlatformServices().shareGame())).row();
        table.add(button("Rate", () -> game.getPlatformServices().openGamePage())).row();
        table.add(button("More games", () -> game.getPlatformServices().openDeveloperPage())).row();
        stats = new Label("", game.getAssets().getDarkSkin());
        table.add(stats);
        stage.addActor(table);
    }

    @Override
    public void show() {
        super.show();
        game.getPlatformServices().setAdsEnabled(true, true);
        GamePrefs prefs = game.getPrefs();
        stats.setText("Played " + prefs.getGamesPlayed() + "  Won " + prefs.getGamesWon()
                + "  Hints " + prefs.getHintAvailable());
    }
}
