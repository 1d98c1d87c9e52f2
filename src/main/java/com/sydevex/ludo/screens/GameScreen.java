/*
 * Draws a Ludo match and drives it frame by frame; newGame must be called before the screen
 * renders, since render reads the match. Each render first runs update, which counts down the dice
 * animation and the pause after a roll or move, then lets a computer colour roll or move its
 * furthest movable token. Person turns advance only through taps that reach rollDice and
 * moveToken. A move plays the sound that Match returns, and a win updates the stored statistics
 * and is logged through the platform services.
 */
package com.sydevex.ludo.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sydevex.ludo.Assets;
import com.sydevex.ludo.GamePrefs;
import com.sydevex.ludo.LudoGame;
import com.sydevex.ludo.SoundEffect;
import com.sydevex.ludo.game.GameMode;
import com.sydevex.ludo.game.Match;

import java.util.Random;

/**
 * The board of a match. Tap the dice to roll and a marked token to move it; the computer's colours
 * play by themselves after a short pause.
 */
public final class GameScreen extends BaseScreen {
    private static final float CELL = 32;
    /**
     * Stage y of the board's top edge: row r spans from TOP - (r + 1) * CELL up to TOP - r * CELL,
     * so the 15 rows of 32 reach down to y 200.
     */
    private static final float TOP = 680;
    private static final float DICE_X = 210;
    private static final float DICE_Y = 70;
    private static final Color[] COLORS = {Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE};
    private final Label line;
    private Match match;
    /** Seconds left of the dice animation, and of the pause before the computer acts. */
    private float rolling, wait;
    /** Whose dice shows, and the value it rolled (0 once it has moved). */
    private int roller, shownValue;

    public GameScreen(LudoGame game, boolean backToPlayers) {
        super(game, backToPlayers);
        Actor board = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                drawBoard(batch);
            }
        };
        board.setBounds(0, 0, 480, 800);
        board.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tap(x, y);
            }
        });
        stage.addActor(board);
        line = new Label("", game.getAssets().getDarkSkin());
        line.setPosition(20, 745);
        stage.addActor(line);
        TextButton menu = button("Menu", this::back);
        menu.setBounds(360, 730, 100, 50);
        stage.addActor(menu);
    }

    public Match getMatch() {
        return match;
    }

    public void newGame(GameMode mode, int players) {
        match = new Match(mode, players, new Random());
        rolling = 0;
        wait = 0;
        roller = 0;
        shownValue = 0;
        game.getPlatformServices().logGameStart(mode, players);
    }

    @Override
    public void show() {
        super.show();
        // Hides the banner during play but keeps interstitials allowed, so leaving through back
        // can show one.
        game.getPlatformServices().setAdsEnabled(false, true);
    }

    @Override
    protected void back() {
        game.getPlatformServices().showInterstitial();
        super.back();
    }

    @Override
    public void render(float delta) {
        update(delta);
        int winner = match.getWinner();
        line.setText(winner >= 0 ? Match.COLOURS[winner] + " wins!" : Match.COLOURS[match.getCurrent()] + "'s turn");
        super.render(delta);
    }

    private void update(float delta) {
        if (rolling > 0) {
            rolling -= delta;
            // The value comes from Match only once the 0.6 s animation runs out. If no token can
            // move, Match has already passed the turn, while roller keeps the dice on the colour
            // that rolled. The 0.8 s wait keeps the result visible.
            if (rolling <= 0) {
                shownValue = match.roll();
                wait = 0.8f;
            }
        } else if (wait > 0) {
            wait -= delta;
        } else if (match.getWinner() < 0 && !match.isPerson(match.getCurrent())) {
            if (match.isRolled()) {
                // isRolled stays true only when the roll found a movable token, because Match
                // passes the turn otherwise and resets the flag after each move, so bestToken is
                // not -1 here.
                move(match.bestToken());
            } else {
                startRoll();
            }
        }
    }

    /** The person's dice tap: rolls when it is a person's turn to roll. */
    public void rollDice() {
        if (rolling <= 0 && wait <= 0 && match.getWinner() < 0 && !match.isRolled()
                && match.isPerson(match.getCurrent())) {
            startRoll();
        }
    }

    /** The person's token tap: moves the token when the rolled value lets it. */
    public void moveToken(int token) {
        if (match.isPerson(match.getCurrent()) && match.canMove(match.getCurrent(), token)) {
            move(token);
        }
    }

    private void startRoll() {
        roller = match.getCurrent();
        rolling = 0.6f;
        game.getSoundManager().play(SoundEffect.DICE);
    }

    private void move(int token) {
        // Read before Match.move, which may pass the turn and change getCurrent, so the statistics
        // and the log name the colour that moved.
        int player = match.getCurrent();
        SoundEffect effect = match.move(token);
        game.getSoundManager().play(effect);
        shownValue = 0;
        wait = 0.5f;
        if (effect == SoundEffect.FINAL) {
            GamePrefs prefs = game.getPrefs();
            prefs.setGamesPlayed(prefs.getGamesPlayed() + 1);
            // In FRIENDS mode every colour is a person, so every finished friends game also counts
            // as won.
            if (match.isPerson(player)) {
                prefs.setGamesWon(prefs.getGamesWon() + 1);
            }
            game.getPlatformServices().logGameWin(match.mode, match.players, Match.COLOURS[player]);
        }
    }

    private void tap(float x, float y) {
        if (x >= DICE_X && x <= DICE_X + 60 && y >= DICE_Y && y <= DICE_Y + 60) {
            rollDice();
            return;
        }
        int player = match.getCurrent();
        // Only the current player's tokens are tested. The first movable one whose cell holds the
        // point is moved, so two tokens on one square resolve to the lower index.
        for (int t = 0; t < 4; t++) {
            float[] cell = place(player, match.tokens[player][t], t);
            // Rows count down from TOP, so y is turned into a distance below TOP; for example,
            // cell (1, 6) takes x 32 to 64 and y roughly 456 to 488.
            if (x >= cell[0] * CELL && x < (cell[0] + 1) * CELL
                    && TOP - y >= cell[1] * CELL && TOP - y < (cell[1] + 1) * CELL
                    && match.canMove(player, t)) {
                moveToken(t);
                return;
            }
        }
    }

    /** Column and row (row 0 at the top) of a cell of Red's quarter, turned a quarter p times. */
    private static float[] at(float column, float row, int p) {
        // Each turn maps (column, row) to (14 - row, column), a quarter turn of the 15x15 grid;
        // for example, Red's start cell (1, 6) becomes (8, 1), Green's start.
        for (int k = 0; k < p; k++) {
            float turned = 14 - row;
            row = column;
            column = turned;
        }
        return new float[]{column, row};
    }

    /** Where a token of player p at pos stands: its yard spot, a loop square, its home column or home. */
    private static float[] place(int p, int pos, int token) {
        if (pos == Match.YARD) {
            // Token 0 sits at (1, 1), 1 at (4, 1), 2 at (1, 4) and 3 at (4, 4), inside the white
            // centre of the yard.
            return at(1 + 3 * (token % 2), 1 + 3 * (token / 2), p);
        }
        if (pos > 50) {
            return at(pos - 50, 7, p);
        }
        int square = Match.square(p, pos);
        int i = square % 13;
        // Within a quarter, i 0 to 4 runs along row 6 over columns 1 to 5, i 5 to 10 climbs column
        // 6 from row 5 to 0, and i 11 and 12 are columns 7 and 8 of row 0. square / 13 picks the
        // turn, so the next quarter's i 0, (8, 1), follows (8, 0).
        return at(i < 5 ? 1 + i : i < 11 ? 6 : i - 4, i < 5 ? 6 : i < 11 ? 10 - i : 0, square / 13);
    }

    private void cell(Batch batch, float[] cell, float inset) {
        batch.draw(game.getAssets().getPixelTexture(), cell[0] * CELL + inset,
                TOP - (cell[1] + 1) * CELL + inset, CELL - 2 * inset, CELL - 2 * inset);
    }

    private void drawBoard(Batch batch) {
        Assets assets = game.getAssets();
        Texture pixel = assets.getPixelTexture();
        batch.setColor(Color.DARK_GRAY);
        batch.draw(pixel, 0, TOP - 15 * CELL, 15 * CELL, 15 * CELL);
        // All four yards and tracks are drawn even with fewer players. Each colour's 13 loop
        // squares from its start, plus its home column, together cover the 52-square loop.
        for (int p = 0; p < 4; p++) {
            batch.setColor(COLORS[p]);
            float[] yard = at(2.5f, 2.5f, p);
            batch.draw(pixel, (yard[0] - 2.5f) * CELL, TOP - (yard[1] + 3.5f) * CELL, 6 * CELL, 6 * CELL);
            batch.setColor(Color.WHITE);
            batch.draw(pixel, (yard[0] - 1.5f) * CELL, TOP - (yard[1] + 2.5f) * CELL, 4 * CELL, 4 * CELL);
            for (int pos = 0; pos < Match.HOME; pos++) {
                if (pos > 50 || pos < 13) {
                    batch.setColor(pos == 0 || pos > 50 ? COLORS[p] : Color.WHITE);
                    cell(batch, place(p, pos, 0), 1);
                }
            }
        }
        batch.setColor(Color.WHITE);
        int current = match.getCurrent();
        for (int p = 0; p < match.players; p++) {
            for (int t = 0; t < 4; t++) {
                float[] cell = place(p, match.tokens[p][t], t);
                if (match.isPerson(p) && match.canMove(p, t)) {
                    batch.draw(assets.getTokenRegions().first(), cell[0] * CELL - 4,
                            TOP - (cell[1] + 1) * CELL - 4, CELL + 8, CELL + 8);
                }
                batch.draw(assets.getPlayerRegions().get(p).first(), cell[0] * CELL + 2,
                        TOP - (cell[1] + 1) * CELL + 2, CELL - 4, CELL - 4);
            }
        }
        // During the animation and the pause the dice stays on the colour that rolled, even after
        // the turn has passed.
        int shown = rolling > 0 || wait > 0 ? roller : current;
        batch.draw(assets.getPanelRegions().first(), DICE_X - 20, DICE_Y - 20, 140, 100);
        // While spinning, (int)(rolling * 20) % 6 changes the frame every 0.05 s, starting at 12 %
        // 6 = 0. Afterwards, face value - 1 shows only on the roller's dice and face 0 shows
        // otherwise.
        int frame = rolling > 0 ? (int) (rolling * 20) % 6 : shown == roller && shownValue > 0 ? shownValue - 1 : 0;
        batch.draw(assets.getDiceAnimations().get(shown).get(frame), DICE_X, DICE_Y, 60, 60);
        if (rolling <= 0 && shown == roller && shownValue > 0) {
            assets.getDarkSkin().getFont("default-font").draw(batch, String.valueOf(shownValue), DICE_X + 80, DICE_Y + 38);
        }
    }
}
