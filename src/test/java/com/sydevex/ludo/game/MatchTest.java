/*
 * These tests drive a two-player friends match through roll and move calls, setting token
 * positions directly in the tokens array to reach set-ups quickly. They check entering the board,
 * extra rolls, captures, safe start squares, exact-count arrival home and the win.
 */
package com.sydevex.ludo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sydevex.ludo.SoundEffect;

import org.junit.Test;

import java.util.Random;

public class MatchTest {
    private final Match match = new Match(GameMode.FRIENDS, 2, new Random());

    @Test
    public void aTokenLeavesTheYardOnlyOnASixAndASixRollsAgain() {
        // A 5 with every token in the yard leaves no move, so the turn passes straight to player
        // 1.
        match.roll(5);
        assertEquals(1, match.getCurrent());
        assertFalse(match.isRolled());
        match.roll(6);
        assertTrue(match.canMove(1, 0));
        assertEquals(SoundEffect.TOUCH, match.move(0));
        assertEquals(0, match.tokens[1][0]);
        assertEquals(1, match.getCurrent());
        match.roll(4);
        match.move(0);
        assertEquals(4, match.tokens[1][0]);
        assertEquals(0, match.getCurrent());
    }

    @Test
    public void landingCapturesExceptOnAStartSquareAndACaptureRollsAgain() {
        match.tokens[0][0] = 10;
        match.tokens[1][0] = 0;
        // Token 10 plus 3 lands on player 1's start square, so their token at 0 stays put.
        match.roll(3);
        assertEquals(SoundEffect.TOUCH, match.move(0));
        assertEquals(0, match.tokens[1][0]);
        assertEquals(1, match.getCurrent());
        match.tokens[1][0] = 7;
        match.roll(2);
        match.move(0);
        // Token 18 plus 4 gives 22, where player 1's token at 9 stands, as 0 to 13 above implies.
        match.tokens[0][0] = 18;
        match.roll(4);
        assertEquals(SoundEffect.CUT, match.move(0));
        assertEquals(Match.YARD, match.tokens[1][0]);
        assertEquals(0, match.getCurrent());
        assertFalse(match.isRolled());
    }

    @Test
    public void noMovePastHomeAndTheFirstWithFourHomeWins() {
        match.tokens[0] = new int[]{56, 56, 56, 54};
        // A 3 would take token 54 past 56, so nothing moves and the turn passes.
        match.roll(3);
        assertEquals(1, match.getCurrent());
        match.roll(1);
        match.tokens[0][2] = 53;
        match.roll(3);
        // Reaching 56 gives RIGHT and an extra roll, so player 0 stays current.
        assertEquals(SoundEffect.RIGHT, match.move(2));
        assertEquals(0, match.getCurrent());
        match.roll(2);
        assertEquals(SoundEffect.FINAL, match.move(3));
        assertEquals(0, match.getWinner());
        assertFalse(match.canMove(0, 3));
    }
}
