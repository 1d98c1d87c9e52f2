/*
 * Starts the real game once on the headless backend with mocked GL and audio, and drives it on its
 * own render thread. onGdx posts work there and waits for the result, so scenes, preferences and
 * GL calls are only touched on that thread, and failures inside come back through the future. The
 * game, its screens and its stored preferences are shared by all tests, so a test that changes a
 * setting restores it. click presses buttons found by their text anywhere in a scene tree.
 */
package com.sydevex.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.sydevex.ludo.game.GameMode;
import com.sydevex.ludo.game.Match;
import com.sydevex.ludo.screens.GameScreen;
import com.sydevex.ludo.screens.PlayerScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.MockedConstruction;

import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The game on libGDX's headless backend, with a mocked GL standing in for the GPU. */
public class LudoGameTest {
    /**
     * Every sound the game loads is this one mock, so a play of any effect counts against it.
     */
    private static final Sound sound = mock(Sound.class);
    private static final PlatformServices services = mock(PlatformServices.class);
    private static final LudoGame game = new LudoGame(services);

    @BeforeClass
    public static void start() throws Exception {
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        // Nonzero handles, so shader and program creation do not report failure.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        // Program queries answer 1 only for the link status, so linking succeeds while counts such
        // as active attributes and uniforms read 0.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Headless preferences live under the home folder: a relative path leads to a temp folder.
        config.preferencesDirectory = Path.of(System.getProperty("user.home"))
                .relativize(Files.createTempDirectory("ludo")).toString();
        // MockAudio objects built inside this block return the shared sound mock from newSound.
        try (MockedConstruction<MockAudio> audio = mockConstruction(MockAudio.class,
                (mock, context) -> when(mock.newSound(any())).thenReturn(sound))) {
            new HeadlessApplication(game, config);
        }
        // Polls for at most 200 × 100 ms, 20 seconds, until loading has finished and the player
        // screen is set; a timeout does not fail here, only the tests' assertions do.
        for (int i = 0; i < 200 && !onGdx(() -> game.getScreen() instanceof PlayerScreen); i++) {
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stop() {
        Gdx.app.exit();
    }

    private static <T> T onGdx(Callable<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable e) {
                // Throwable, not only Exception, so failed assertions also end the future rather
                // than leaving get to wait out its 30 seconds.
                result.completeExceptionally(e);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    /** Clicks the button whose text starts with the given words. */
    private static void click(Group group, String text) {
        // Depth-first through nested groups such as tables; every matching button is pressed, not
        // only the first.
        for (Actor actor : group.getChildren()) {
            // toggle flips the checked state and fires a ChangeEvent, which runs the listener that
            // BaseScreen.button attached, as a real click would.
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().startsWith(text)) {
                ((TextButton) actor).toggle();
            } else if (actor instanceof Group) {
                click((Group) actor, text);
            }
        }
    }

    @Test
    public void loadingFillsTheAssetsAndShowsThePlayerScreen() throws Exception {
        onGdx(() -> {
            Assets assets = game.getAssets();
            assertNotNull(assets.getDarkSkin());
            assertNotNull(assets.getLudoPack());
            assertEquals(4, assets.getPlayerRegions().size());
            assertEquals(4, assets.getDiceAnimations().size());
            for (Array<TextureRegion> frames : assets.getDiceAnimations()) {
                assertEquals(6, frames.size);
                assertEquals(60, frames.get(5).getRegionWidth());
                assertEquals(60, frames.get(5).getRegionHeight());
            }
            assertTrue(game.getScreen() instanceof PlayerScreen);
            return null;
        });
    }

    @Test
    public void firstLaunchStoresDefaultsAndYesterdaysLoginGivesTheBonusOnce() throws Exception {
        onGdx(() -> {
            Preferences stored = Gdx.app.getPreferences("com.sydevex.ludo");
            // Clearing the stored values makes the next GamePrefs act as on a first launch and
            // write its defaults.
            stored.clear();
            assertEquals(10, new GamePrefs(game).getHintAvailable());
            assertEquals(10, stored.getInteger("hintAvailable"));
            assertEquals(2, stored.getInteger("ambience"));
            assertTrue(stored.getBoolean("sound", false));
            GregorianCalendar yesterday = new GregorianCalendar();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            // A login yesterday adds 25 hints, 10 to 35. A second construction on the same day
            // keeps 35, so the bonus comes once.
            stored.putInteger("lastloginday", yesterday.get(Calendar.DAY_OF_YEAR));
            assertEquals(35, new GamePrefs(game).getHintAvailable());
            assertEquals(35, new GamePrefs(game).getHintAvailable());
            // Every GregorianCalendar built inside the block is a mock for the first day of a year
            // that follows a leap year.
            try (MockedConstruction<GregorianCalendar> newYear = mockConstruction(GregorianCalendar.class, (today, context) -> {
                when(today.get(Calendar.DAY_OF_YEAR)).thenReturn(1);
                when(today.get(Calendar.YEAR)).thenReturn(2025);
                when(today.isLeapYear(2024)).thenReturn(true);
            })) {
                stored.putInteger("lastloginday", 365);
                // After a 366-day year, day 365 is two days back and gives nothing, while day 366
                // is yesterday and adds 25, 35 to 60.
                assertEquals(35, new GamePrefs(game).getHintAvailable());
                stored.putInteger("lastloginday", 366);
                assertEquals(60, new GamePrefs(game).getHintAvailable());
            }
            return null;
        });
    }

    @Test
    public void settingsTurnSoundOffAndChangeTheBackgroundForGood() throws Exception {
        onGdx(() -> {
            GamePrefs prefs = game.getPrefs();
            prefs.setSoundEnabled(true);
            int ambience = prefs.getAmbience();
            clearInvocations(sound);
            Group settings = game.getSettingsScreen().stage.getRoot();
            // The click sound plays before the switch, while sound is still on, so one play is
            // expected.
            click(settings, "Sound");
            verify(sound).play();
            clearInvocations(sound);
            click(settings, "Background");
            verify(sound, never()).play();
            // A fresh GamePrefs reads only what was stored, so this proves both changes persisted;
            // the wrap assumes 14 background colours.
            GamePrefs restarted = new GamePrefs(game);
            assertFalse(restarted.isSoundEnabled());
            assertEquals((ambience + 1) % 14, restarted.getAmbience());
            prefs.setSoundEnabled(true);
            return null;
        });
    }

    @Test
    public void aGameAgainstTheComputerIsPlayedThroughToAWin() throws Exception {
        onGdx(() -> {
            GamePrefs prefs = game.getPrefs();
            int played = prefs.getGamesPlayed();
            int won = prefs.getGamesWon();
            PlayerScreen players = game.getPlayerScreen();
            // With the default toggles, Play starts a two-player game against the computer.
            click(players.stage.getRoot(), "Play");
            GameScreen screen = game.getGameScreen();
            assertSame(screen, game.getScreen());
            verify(services).logGameStart(GameMode.COMPUTER, 2);
            Match match = screen.getMatch();
            // Each pass presses the dice and the best token, which do nothing unless a person may
            // act; bestToken's -1 becomes 0, which canMove then rejects. render(1) advances a full
            // second, past the 0.6 s animation and the 0.8 s or 0.5 s pauses, so every frame ends
            // one timer and lets the computer act.
            for (int i = 0; i < 20000 && match.getWinner() < 0; i++) {
                screen.rollDice();
                screen.moveToken(Math.max(0, match.bestToken()));
                screen.render(1);
            }
            int winner = match.getWinner();
            verify(services).logGameWin(GameMode.COMPUTER, 2, Match.COLOURS[winner]);
            assertEquals(played + 1, prefs.getGamesPlayed());
            // In COMPUTER mode only Red, index 0, is a person, so the won count rises only when
            // Red wins.
            assertEquals(won + (winner == 0 ? 1 : 0), prefs.getGamesWon());
            click(screen.stage.getRoot(), "Menu");
            verify(services).showInterstitial();
            assertSame(players, game.getScreen());
            return null;
        });
    }
}
