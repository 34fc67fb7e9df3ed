/*
 * Plays the whole game headless against mocks: a GL that reports shaders built, 272x408 graphics,
 * an input that keeps its processor, mocked audio and network, and emptied preferences. Each test
 * builds a fresh BlockChute, reaches the private world, renderer and fade by reflection, and swaps
 * the renderer's batch for a mock so draws can be verified. Tests tap in screen pixels and advance
 * time in 1/60 s frames.
 */
package fi.zalnotec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fi.zalnotec.Helpers.AssetLoader;
import fi.zalnotec.Services.ActionResolver;
import fi.zalnotec.TweenAccessors.Value;
import fi.zalnotec.blockchute.BlockChute;
import fi.zalnotec.gameobjects.Ukko;
import fi.zalnotec.gameworld.GameWorld;
import fi.zalnotec.screens.GameScreen;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the game as the desktop joins it: a 272x408 window, so the view is 136x204 at 2x and a
 * game point (x, y) is the screen point (2x, 2y).
 */
class GameTest {

    /**
     * One frame at the launcher's 60 fps.
     */
    private static final float FRAME = 1 / 60f;
    private static final String STORE = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    private static final String PAGE = "https://www.facebook.com/examplepage";

    private BlockChute game;
    private GameScreen screen;
    private GameWorld world;
    private InputProcessor input;
    private ActionResolver resolver;
    private SpriteBatch batch;

    @BeforeAll
    static void startHeadless() throws Exception {
        // Headless preferences live under user.home: point it at a folder of the test's own.
        System.setProperty("user.home", Files.createTempDirectory("blockchute-home").toString());
        // The empty application installs Gdx.app and the headless backends; startGame replaces
        // graphics, input, audio, net and GL before each test.
        new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
    }

    @BeforeEach
    void startGame() throws Exception {
        GL20 gl = mock(GL20.class);
        // SpriteBatch builds a shader program, which treats a zero handle as failure, so create
        // calls return 1, and writing 1 into slot 0 of the status buffer makes compile and link
        // look successful.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            // Same size as the desktop window, so GameScreen derives a 136x204 view at 2 pixels
            // per unit.
            @Override public int getWidth() { return 272; }
            @Override public int getHeight() { return 408; }
        };
        // Headless MockInput keeps no processor; this one does, so touches can be sent to the
        // InputHandler the screen installs.
        Gdx.input = new MockInput() {
            private InputProcessor processor;
            @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
        // RETURNS_MOCKS makes the loaded music and sounds mocks, so their play, stop and dispose
        // calls can be verified.
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        Gdx.net = mock(Net.class);
        // Cleared and flushed so each test starts with no stored high score; the first test checks
        // it is 0.
        Gdx.app.getPreferences("ChuteFrog").clear();
        Gdx.app.getPreferences("ChuteFrog").flush();

        resolver = mock(ActionResolver.class);
        game = new BlockChute(resolver);
        game.create();
        screen = (GameScreen) game.getScreen();
        world = (GameWorld) field(screen, "world");
        input = Gdx.input.getInputProcessor();
        // Swapped in after create, so only draws from frames the tests run are recorded.
        batch = mock(SpriteBatch.class);
        set(field(screen, "renderer"), "batcher", batch);
    }

    @Test
    void startShowsTheMenuWithMusicAndAWhiteFade() throws Exception {
        assertTrue(world.isMenu());
        verify(AssetLoader.loop).play();
        assertEquals(0, AssetLoader.getHighScore());
        assertEquals(1f, alpha());
        frames(1);
        // The ten-argument draw is SpriteBatch's rotated and scaled overload.
        verify(batch).draw(eq(AssetLoader.frog1), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        for (TextureRegion button : new TextureRegion[] {AssetLoader.playButtonUp, AssetLoader.scoreButtonUp, AssetLoader.rateButtonUp, AssetLoader.likeButtonUp}) {
            verify(batch).draw(eq(button), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        }
        screen.render(.5f);
        assertEquals(0f, alpha());
    }

    @Test
    void playButtonLeadsToReadyWithAOneSecondFade() throws Exception {
        // Screen (94, 256) is game (47, 128), the play button.
        tap(94, 256);
        assertTrue(world.isReady());
        verify(AssetLoader.loop).stop();
        assertEquals(1f, alpha());
        // After 0.9 s the fade still shows; by 1.1 s it is done.
        screen.render(.9f);
        assertTrue(alpha() > 0);
        screen.render(.2f);
        assertEquals(0f, alpha());
    }

    @Test
    void aPressCountsOnlyWhenItStartsAndEndsOnTheButton() {
        // A tap off every button, a press that leaves the button and one that arrives on it all
        // leave the menu as it was.
        tap(10, 10);
        input.touchDown(94, 256, 0, 0);
        input.touchUp(10, 10, 0, 0);
        input.touchDown(10, 10, 0, 0);
        input.touchUp(94, 256, 0, 0);
        assertTrue(world.isMenu());
        verify(AssetLoader.loop, never()).stop();
        input.keyDown(Keys.SPACE);
        assertTrue(world.isReady());
    }

    @Test
    void aRunScoresOnePointForThePassedObstacle() {
        startRun();
        Ukko ukko = world.getUkko();
        assertFalse(ukko.vasemmalle());
        frames(1);
        // Screen (200, 380) is game (100, 190); during a run a tap turns vasemmalle on.
        tap(200, 380);
        assertTrue(ukko.vasemmalle());
        // 180 frames of taps carry the run past one obstacle, which earns the point and the coin
        // sound.
        holdStill(3);
        assertTrue(world.isRunning());
        assertEquals(1, world.getScore());
        verify(AssetLoader.coin).play();
    }

    @Test
    void hittingAWallEndsTheRunInGameOverWithTheScoreboard() {
        // A best of 5 that this run cannot beat: no star is drawn and the stored best stays 5.
        AssetLoader.setHighScore(5);
        startRun();
        // Two seconds without a tap let the figure drift into a wall.
        frames(120);
        assertTrue(world.isGameOver());
        assertFalse(world.getUkko().isAlive());
        verify(batch, atLeastOnce()).draw(eq(AssetLoader.scoreboard), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verify(batch, atLeastOnce()).draw(eq(AssetLoader.gameOver), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verify(batch, never()).draw(eq(AssetLoader.star), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        assertEquals(5, AssetLoader.getHighScore());
    }

    // Also checks that an obstacle hit leaves the run going until a wall is reached.
    @Test
    void aNewHighScoreIsStoredAtOnce() {
        startRun();
        // 4.2 s of taps, 252 frames, take the figure past one obstacle and into the next.
        holdStill(4.2f);
        assertFalse(world.getUkko().isAlive());
        assertTrue(world.isRunning());
        frames(300);
        assertTrue(world.isHighScore());
        // A fresh reader of the file under the temporary user.home sees 1, so the score was
        // flushed to disk.
        assertEquals(1, new HeadlessPreferences("ChuteFrog", ".prefs/").getInteger("highScore"));
    }

    @Test
    void tyingTheHighScoreIsOnlyGameOver() {
        // A score of 1 equals the best of 1, which ends in plain game over, not a new best.
        AssetLoader.setHighScore(1);
        startRun();
        holdStill(4.2f);
        frames(300);
        assertTrue(world.isGameOver());
    }

    @Test
    void theFigureSpriteFollowsTheHighScoreTiers() {
        // The sprite drawn in the ready state follows the stored best: 19 and 20 straddle one
        // boundary, 59 and 60 another.
        int[] scores = {19, 20, 59, 60};
        TextureRegion[] sprites = {AssetLoader.ukkoRight1, AssetLoader.ukkoRight2, AssetLoader.ukkoRight5, AssetLoader.ukkoRight6};
        input.keyDown(Keys.SPACE);
        for (int i = 0; i < scores.length; i++) {
            AssetLoader.setHighScore(scores[i]);
            // One frame per tier, so each sprite is drawn exactly once, as the plain verify
            // requires.
            frames(1);
            verify(batch).draw(eq(sprites[i]), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        }
    }

    @Test
    void playOnGameOverStartsAgain() {
        startRun();
        holdStill(3);
        frames(300);
        assertTrue(world.isHighScore());
        // Play on the game over screen resets the world to its start values and the ready state.
        tap(94, 256);
        assertTrue(world.isReady());
        assertEquals(0, world.getScore());
        assertTrue(world.getUkko().isAlive());
        assertEquals(59, world.getUkko().getX());
        assertEquals(210, world.getScroller().getPipe1().getY());
        input.keyDown(Keys.SPACE);
        assertTrue(world.isRunning());
    }

    @Test
    void rateAndLikeOpenTheirAddressesFromMenuAndGameOver() {
        // Game (50, 153) is the rate button and (85, 153) the like button; both work from the menu
        // without leaving it or disposing of the music.
        tap(100, 306);
        tap(170, 306);
        verify(Gdx.net).openURI(STORE);
        verify(Gdx.net).openURI(PAGE);
        assertTrue(world.isMenu());
        verify(AssetLoader.loop, never()).dispose();
        startRun();
        frames(120);
        tap(100, 306);
        tap(170, 306);
        verify(Gdx.net, times(2)).openURI(STORE);
        verify(Gdx.net, times(2)).openURI(PAGE);
    }

    @Test
    void leaderboardAsksForSignInThenOpensAndGameOverSubmits() {
        // Game (88, 128) is the leaderboard button: signed out it asks for sign-in, signed in it
        // opens the board.
        tap(176, 256);
        verify(resolver).loginGPGS();
        when(resolver.getSignedInGPGS()).thenReturn(true);
        tap(176, 256);
        verify(resolver).getLeaderboardGPGS();
        verify(AssetLoader.loop, never()).dispose();
        startRun();
        holdStill(3);
        frames(300);
        // Game over hands the run's score of 1 to the resolver.
        verify(resolver, atLeastOnce()).submitScoreGPGS(1);
        tap(176, 256);
        verify(resolver, times(2)).getLeaderboardGPGS();
        verify(resolver, never()).submitScoreGPGS(0);
        verify(Gdx.net, never()).openURI(anyString());
    }

    private void startRun() {
        tap(94, 256);
        tap(200, 380);
        assertTrue(world.isRunning());
    }

    /** Taps every frame, so the figure's drift flips each frame and it stays near where it is. */
    private void holdStill(float seconds) {
        // seconds * 60 frames, each followed by a tap; 4.2 s gives 252.
        for (int i = 0; i < seconds * 60; i++) {
            frames(1);
            tap(200, 380);
        }
    }

    private void tap(int x, int y) {
        input.touchDown(x, y, 0, 0);
        input.touchUp(x, y, 0, 0);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            screen.render(FRAME);
        }
    }

    private float alpha() throws Exception {
        return ((Value) field(field(screen, "renderer"), "alpha")).getValue();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
