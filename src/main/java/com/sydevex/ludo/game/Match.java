package com.sydevex.ludo.game;

import com.sydevex.ludo.SoundEffect;

import java.util.Arrays;
import java.util.Random;

/**
 * The rules of one game. A token is at -1 in its yard, 0..50 on the shared loop, 51..55 in its home
 * column and 56 at home. Red begins.
 */
public final class Match {
    public static final String[] COLOURS = {"Red", "Green", "Yellow", "Blue"};
    public static final int YARD = -1;
    public static final int HOME = 56;
    public final GameMode mode;
    public final int players;
    /** tokens[player][token] is the token's position. */
    public final int[][] tokens;
    private final Random random;
    private int current;
    private int dice;
    private boolean rolled;
    private int winner = -1;

    public Match(GameMode mode, int players, Random random) {
        this.mode = mode;
        this.players = players;
        this.random = random;
        tokens = new int[players][4];
        for (int[] playerTokens : tokens) {
            Arrays.fill(playerTokens, YARD);
        }
    }

    public int getCurrent() {
        return current;
    }

    public boolean isRolled() {
        return rolled;
    }

    public int getWinner() {
        return winner;
    }

    public boolean isPerson(int player) {
        return mode == GameMode.FRIENDS || player == 0;
    }

    /** The square of the 52-square loop that a loop position of the player stands on. */
    public static int square(int player, int pos) {
        return (13 * player + pos) % 52;
    }

    public int roll() {
        return roll(random.nextInt(6) + 1);
    }

    /** Takes a roll of the current player; when no token can move with it, the turn passes. */
    public int roll(int value) {
        dice = value;
        rolled = true;
        if (bestToken() < 0) {
            nextPlayer();
        }
        return value;
    }

    public boolean canMove(int player, int token) {
        if (!rolled || player != current || winner >= 0) {
            return false;
        }
        int pos = tokens[player][token];
        return pos == YARD ? dice == 6 : pos + dice <= HOME;
    }

    /** The furthest token of the current player that can move, or -1. */
    public int bestToken() {
        int best = -1;
        for (int t = 0; t < 4; t++) {
            if (canMove(current, t) && (best < 0 || tokens[current][t] > tokens[current][best])) {
                best = t;
            }
        }
        return best;
    }

    /** Moves a token of the current player and tells which sound the move makes. */
    public SoundEffect move(int token) {
        int[] own = tokens[current];
        own[token] = own[token] == YARD ? 0 : own[token] + dice;
        int pos = own[token];
        SoundEffect effect = SoundEffect.TOUCH;
        if (pos <= 50 && square(current, pos) % 13 != 0) {
            for (int p = 0; p < players; p++) {
                for (int t = 0; t < 4; t++) {
                    int other = tokens[p][t];
                    if (p != current && other >= 0 && other <= 50
                            && square(p, other) == square(current, pos)) {
                        tokens[p][t] = YARD;
                        effect = SoundEffect.CUT;
                    }
                }
            }
        } else if (pos == HOME) {
            effect = SoundEffect.RIGHT;
            if (own[0] + own[1] + own[2] + own[3] == 4 * HOME) {
                winner = current;
                rolled = false;
                return SoundEffect.FINAL;
            }
        }
        if (dice == 6 || effect != SoundEffect.TOUCH) {
            rolled = false;
        } else {
            nextPlayer();
        }
        return effect;
    }

    private void nextPlayer() {
        rolled = false;
        current = (current + 1) % players;
    }
}
