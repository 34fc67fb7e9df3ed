/*
 * Draws one frame of the game from the state held in a GameWorld. Each frame starts with a flat
 * background fill, then a SpriteBatch pass draws the scrolling backdrop, the bars with their gaps
 * and skulls, and the sprites and text for whichever state the world reports. A fading full-screen
 * overlay is drawn last. Object references are fetched from the world and its ScrollHandler once,
 * at construction, and textures, fonts and sounds are copied from AssetLoader's static fields, so
 * both must exist before the renderer is built. prepareTransition arms the overlay, and
 * drawTransition, called at the end of render, advances and draws it until its alpha reaches zero.
 */
package fi.zalnotec.gameworld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import fi.zalnotec.Helpers.AssetLoader;
import fi.zalnotec.Helpers.InputHandler;
import fi.zalnotec.TweenAccessors.Value;
import fi.zalnotec.TweenAccessors.ValueAccessor;
import fi.zalnotec.blockchute.BlockChute;
import fi.zalnotec.gameobjects.Este;
import fi.zalnotec.gameobjects.Kuva;
import fi.zalnotec.gameobjects.Lentsikka;
import fi.zalnotec.gameobjects.ScrollHandler;
import fi.zalnotec.gameobjects.Ukko;
import fi.zalnotec.ui.Nappi;

import java.util.List;

public class GameRenderer {

    /**
     * Opacity of the transition overlay, driven from 1 down to 0 by the tween that
     * prepareTransition starts; drawTransition does nothing once it is 0 or below.
     */
    private Value alpha = new Value();
    /**
     * Replaced on every prepareTransition call, so only the most recent transition tween keeps
     * being advanced.
     */
    private TweenManager manager;

    private BlockChute game;
    private GameWorld myWorld;
    private OrthographicCamera cam;

    private ShapeRenderer shapeRenderer;
    private SpriteBatch batcher;

    private int gameWidth;
    private int midPointX;
    /**
     * Cached once from the scroller; drawPipes and drawSkulls read their positions and sizes anew
     * on every frame.
     */
    private Este pipe1, pipe2, pipe3;

    /**
     * The list object returned by the InputHandler, drawn both in the menu and after a run ends.
     */
    private List<Nappi> menuButtons;

    private Lentsikka lentsikka;
    private Sound coin, deadfall, dead;
    private Music loop;

    // Game Objects
    private Ukko ukko;
    private ScrollHandler scroller;
    private Kuva frontKuva, backKuva;

    // Game Assets
    private TextureRegion taustakuva, skullLeft, skullRight, bar, zbLogo, ready, gameOver, highScore, scoreboard, star,
            noStar, retry, jaba;
    private Animation<TextureRegion> loko, frogo, koneAnimaatio;
    private TextureRegion ukkoRight1, ukkoRight2, ukkoRight3, ukkoRight4, ukkoRight5, ukkoRight6, ukkoLeft1, ukkoLeft2,
            ukkoLeft3, ukkoLeft4, ukkoLeft5, ukkoLeft6;

    private String mika;

    private Sound swoosh;
    private Color transitionColor;



    /**
     * Gdx.input's processor must already be an InputHandler, or the cast throws
     * ClassCastException. The world must already own its Ukko and ScrollHandler, and AssetLoader
     * must already be loaded, because both init methods copy references immediately.
     */
    public GameRenderer(GameWorld world, int gameWidth, int midPointX, BlockChute game) {
        this.game = game;
        myWorld = world;
        this.gameWidth = gameWidth;
        this.midPointX = midPointX;
        menuButtons = ((InputHandler)  Gdx.input.getInputProcessor()).getMenuButtons();

        cam = new OrthographicCamera();
        // A y-down projection, gameWidth wide and 204 units tall, so every coordinate below is in
        // these world units with y growing downward.
        cam.setToOrtho(true, gameWidth, 204);

        batcher = new SpriteBatch();

        // Both renderers take the camera matrix once here; cam is not changed again in this class,
        // so the matrix is not refreshed per frame.
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();

        shapeRenderer.setProjectionMatrix(cam.combined);

        initGameObjects();
        initAssets();
        transitionColor = new Color();
        // The game opens with a white overlay fading out over half a second.
        prepareTransition(255, 255, 255, .5f);

    }

    /**
     * Stores references, so later position changes on these objects show up every frame without
     * fetching them again.
     */
    private void initGameObjects() {
        ukko = myWorld.getUkko();
        scroller = myWorld.getScroller();
        frontKuva = scroller.getFrontKuva();
        backKuva = scroller.getBackKuva();
        pipe1 = scroller.getPipe1();
        pipe2 = scroller.getPipe2();
        pipe3 = scroller.getPipe3();
        lentsikka = scroller.getLentsikka();

    }

    /**
     * Copies static AssetLoader references into fields; anything AssetLoader has not assigned yet
     * is stored here as null.
     */
    private void initAssets() {

        ukkoLeft1 = AssetLoader.ukkoLeft1;
        ukkoRight1 = AssetLoader.ukkoRight1;
        ukkoLeft2 = AssetLoader.ukkoLeft2;
        ukkoRight2 = AssetLoader.ukkoRight2;
        ukkoLeft3 = AssetLoader.ukkoLeft3;
        ukkoRight3 = AssetLoader.ukkoRight3;
        ukkoLeft4 = AssetLoader.ukkoLeft4;
        ukkoRight4 = AssetLoader.ukkoRight4;
        ukkoLeft5 = AssetLoader.ukkoLeft5;
        ukkoRight5 = AssetLoader.ukkoRight5;
        ukkoLeft6 = AssetLoader.ukkoLeft6;
        ukkoRight6 = AssetLoader.ukkoRight6;
        skullLeft = AssetLoader.skullLeft;
        skullRight = AssetLoader.skullRight;
        bar = AssetLoader.bar;
        taustakuva = AssetLoader.backKuva;

        zbLogo = AssetLoader.zbLogo;
        star = AssetLoader.star;
        noStar = AssetLoader.noStar;
        retry = AssetLoader.retry;
        scoreboard = AssetLoader.scoreboard;
        ready = AssetLoader.ready;
        gameOver = AssetLoader.gameOver;
        highScore = AssetLoader.highScore;
        loko = AssetLoader.loko;
        frogo = AssetLoader.frogo;
        koneAnimaatio = AssetLoader.koneAnimaatio;
        coin = AssetLoader.coin;
        deadfall = AssetLoader.deadfall;
        loop = AssetLoader.loop;
        dead = AssetLoader.dead;

    }

    private void drawKuva() {


        // Draws the same texture once for each of the scroller's two Kuva objects, taking only y,
        // width and height from them; x is fixed at 1.
        batcher.draw(taustakuva, 1, frontKuva.getY(), frontKuva.getWidth(), frontKuva.getHeight());
        batcher.draw(taustakuva, 1, backKuva.getY(), backKuva.getWidth(), backKuva.getHeight());


    }

    private void drawSkulls() {

        // Each bar has a 45-unit gap starting at getX() + getWidth(). A 15x16 skull ends exactly
        // at the gap's left edge, and another starts at its right edge, both 1 unit above the
        // bar's y.
        batcher.draw(skullLeft,     pipe1.getX() + pipe1.getWidth() - 15, pipe1.getY() - 1,15, 16);
        batcher.draw(skullRight,    pipe1.getX() + pipe1.getWidth() + 45, pipe1.getY() - 1,15, 16);
        batcher.draw(skullLeft,     pipe2.getX() + pipe2.getWidth() - 15, pipe2.getY() - 1,15, 16);
        batcher.draw(skullRight,    pipe2.getX() + pipe2.getWidth() + 45, pipe2.getY() - 1,15, 16);
        batcher.draw(skullLeft,     pipe3.getX() + pipe3.getWidth() - 15, pipe3.getY() - 1,15, 16);
        batcher.draw(skullRight,    pipe3.getX() + pipe3.getWidth() + 45, pipe3.getY() - 1,15, 16);

    }

    private void drawPipes() {

            // Each bar is drawn as two pieces around a 45-unit gap. The left piece spans the bar's
            // own x and width. The right piece starts after the gap and is midPointX*2 - (width +
            // 45) long, so it ends at pipe x plus the screen width. Example: with midPointX 68 and
            // width 40, the left piece runs x..x+40, the gap runs to x+85, and the right piece is
            // 51 wide, ending at x+136.
            batcher.draw(bar, pipe1.getX(), pipe1.getY(), pipe1.getWidth(),pipe1.getHeight()
            );
            batcher.draw(bar, pipe1.getX()  + pipe1.getWidth() + 45, pipe1.getY(),
                     midPointX * 2 - (pipe1.getWidth() + 45), pipe1.getHeight());

        batcher.draw(bar, pipe2.getX(), pipe2.getY(),pipe2.getWidth(), pipe2.getHeight());
        batcher.draw(bar, pipe2.getX()  + pipe2.getWidth() + 45, pipe2.getY(),
                     midPointX * 2 - (pipe2.getWidth() + 45), pipe2.getHeight());

        batcher.draw(bar, pipe3.getX(), pipe3.getY(),pipe3.getWidth(), pipe3.getHeight());
        batcher.draw(bar, pipe3.getX()  + pipe3.getWidth() + 45, pipe3.getY(),
                     midPointX * 2 - (pipe3.getWidth() + 45), pipe3.getHeight());


    }

    private void drawUkkoCentered(float runTime) {

    }

    // The character sprite depends on the stored high score.
    private void drawUkko(float runTime) {


        // Picks one of six sprite sets in steps of 10 high-score points: below 20 uses set 1,
        // 20–29 uses set 2, and so on up to set 6 at 60 and above. A stored best of 45 selects set
        // 4. Within a set, vasemmalle() being true chooses the left-facing frame, and every draw
        // rotates by getRotation() about the sprite's centre.
        if (AssetLoader.getHighScore() >= 60) {
            if (ukko.vasemmalle()) {
                batcher.draw(ukkoLeft6, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());
            } else {
                batcher.draw(ukkoRight6, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());
            }

        } else if (AssetLoader.getHighScore() >= 50 && AssetLoader.getHighScore() < 60) {
            if (ukko.vasemmalle()) {
                batcher.draw(ukkoLeft5, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());
            } else {
                batcher.draw(ukkoRight5, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());
            }

        } else if (AssetLoader.getHighScore() >= 40 && AssetLoader.getHighScore() < 50) {
            if (ukko.vasemmalle()) {

                batcher.draw(ukkoLeft4, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());
            } else {
                batcher.draw(ukkoRight4, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());

            }

        } else if (AssetLoader.getHighScore() >= 30 && AssetLoader.getHighScore() < 40) {
            if (ukko.vasemmalle()) {

                batcher.draw(ukkoLeft3, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());

            } else {
                batcher.draw(ukkoRight3, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());

            }


        } else if (AssetLoader.getHighScore() >= 20 && AssetLoader.getHighScore() < 30) {
            if (ukko.vasemmalle()) {

                batcher.draw(ukkoLeft2, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());
            } else {
                batcher.draw(ukkoRight2, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());

            }


        } else if (AssetLoader.getHighScore() < 20) {
            if (ukko.vasemmalle()) {

                batcher.draw(ukkoLeft1, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());
            } else {
                batcher.draw(ukkoRight1, ukko.getX(), ukko.getY(),
                             ukko.getWidth() / 2.0f, ukko.getHeight() / 2.0f,
                             ukko.getWidth(), ukko.getHeight(), 1, 1,
                             ukko.getRotation());

            }


        }

    }

    private void drawMenuUI(float runTime) {

        // The frogo frame for runTime is drawn 96x55 with its left edge 47 units left of the
        // centre at y 40, unscaled and unrotated; the menu buttons are then drawn over it.
        batcher.draw(frogo.getKeyFrame(runTime), midPointX - 47, 40, 95,
                     40, 96, 55, 1, 1, 0);
        for (Nappi button : menuButtons) {
            button.draw(batcher);
        }
    }

    private void drawScoreboard() {

        // Five empty star slots 12 units apart are drawn first, and a filled star is painted over
        // each slot whose threshold the score passes. A score of 60 shows three filled stars, and
        // a score of exactly 2 shows none.
        batcher.draw(scoreboard, midPointX - 49, 72, 97, 37);
        batcher.draw(noStar, midPointX - 43, 87, 10, 10);
        batcher.draw(noStar, midPointX - 31, 87, 10, 10);
        batcher.draw(noStar, midPointX - 19, 87, 10, 10);
        batcher.draw(noStar, midPointX - 7, 87, 10, 10);
        batcher.draw(noStar, midPointX + 5, 87, 10, 10);
        if (myWorld.getScore() > 2) {
            batcher.draw(star, midPointX - 43, 87, 10, 10);
        }
        if (myWorld.getScore() > 17) {
            batcher.draw(star, midPointX - 31, 87, 10, 10);
        }
        if (myWorld.getScore() > 50) {
            batcher.draw(star, midPointX - 19, 87, 10, 10);
        }
        if (myWorld.getScore() > 80) {
            batcher.draw(star, midPointX - 7, 87, 10, 10);
        }
        if (myWorld.getScore() > 120) {
            batcher.draw(star, midPointX + 5, 87, 10, 10);
        }

        // Both numbers shift left per digit, by 2 units for the score and 2.5 for the best, so
        // that longer numbers stay near midPointX + 32. A score of 123 starts at midPointX + 26.
        int length = ("" + myWorld.getScore()).length();
        AssetLoader.whiteFont.draw(batcher, "" + myWorld.getScore(),
                                   (midPointX + 32) - (length * 2), 82);
        int length2 = ("" + AssetLoader.getHighScore()).length();
        AssetLoader.whiteFont.draw(batcher, "" + AssetLoader.getHighScore(),
                                   (midPointX + 32) - (length2 * 2.5f), 99);

    }

    /**
     * Draws the same button list as the menu; which buttons it holds is decided by the
     * InputHandler.
     */
    private void drawRetry() {

        for (Nappi button : menuButtons) {
            button.draw(batcher);
        }

    }

    private void drawReady() {
        batcher.draw(ready, midPointX - 34, 100, 68, 14);
    }

    private void drawGameOver() {
        batcher.draw(gameOver, midPointX - 46, 50, 92, 14);
    }

    private void drawScore() {
        // Roughly centres the number by moving it left 3 units per digit; the shadow font is drawn
        // first at y 10, and the main font one unit lower on top of it.
        int length = ("" + myWorld.getScore()).length();
        AssetLoader.shadow.draw(batcher, "" + myWorld.getScore(),
                                (midPointX - (3 * length)), 10);
        AssetLoader.font.draw(batcher, "" + myWorld.getScore(),
                              (midPointX - (3 * length)), 11);

    }

    private void drawHighScore() {
        batcher.draw(highScore, midPointX - 46, 50, 96, 14);
    }

    /**
     * Called once per frame: runTime selects animation frames, and delta advances the transition
     * tween.
     */
    public void render(float delta, float runTime) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(55.0f / 255.0f, 80.0f / 255.0f, 100f / 255.0f,
                               1);
        // Fills the whole 204-unit-tall view with a solid dark blue-grey, and ends this shape pass
        // before batcher.begin so that the two passes do not overlap.
        shapeRenderer.rect(0, 0, midPointX * 2, 204);

        shapeRenderer.end();

        batcher.begin();
        // Background and pipes are opaque, so blending is not needed for them.
        batcher.disableBlending();

        drawKuva();

        drawPipes();

        // Blending is turned back on for the skulls and every later sprite and text, so their
        // transparent pixels show what lies beneath.
        batcher.enableBlending();

        drawSkulls();

        // Exactly one branch runs, chosen by the world's current state; in MENU the character goes
        // through drawUkkoCentered and the menu UI rather than drawUkko.
        if (myWorld.isRunning()) {
            drawUkko(runTime);
            drawScore();

        } else if (myWorld.isReady()) {
            drawUkko(runTime);
            drawReady();

        } else if (myWorld.isMenu()) {
            drawUkkoCentered(runTime);
            drawMenuUI(runTime);


        } else if (myWorld.isGameOver()) {
            drawScoreboard();
            // The score is submitted on every frame rendered in GAMEOVER while signed in, not once
            // per run; the HIGHSCORE branch below does the same after drawing.
            if(BlockChute.actionResolver.getSignedInGPGS()) {
                BlockChute.actionResolver.submitScoreGPGS(myWorld.score);
            }
            drawUkko(runTime);
            drawGameOver();
            drawRetry();


        } else if (myWorld.isHighScore()) {
            drawScoreboard();
            drawUkko(runTime);
            drawHighScore();
            drawRetry();
            if(BlockChute.actionResolver.getSignedInGPGS()) {
                BlockChute.actionResolver.submitScoreGPGS(myWorld.score);
            }


        }

        batcher.end();
        // Runs after batcher.end so that the overlay covers everything drawn this frame.
        drawTransition(delta);
    }

    /**
     * Colour components come in as 0–255 and are divided by 255. Alpha restarts at 1, so a call
     * made mid-fade starts again from fully opaque. Example: (0, 0, 0, 1) gives a black overlay
     * that fades to transparent over one second with easeOutQuad.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
        alpha.setValue(1);

        // The accessor is registered again on each call, and the new TweenManager drops any tween
        // still running on alpha.
        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();

        Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad).start(manager);
    }

    private void drawTransition(float delta) {
        // Once alpha reaches 0 the manager stops being updated and nothing is drawn, until
        // prepareTransition resets alpha to 1.
        if (alpha.getValue() > 0) {
            manager.update(delta);
            // ShapeRenderer draws with the current GL blend state, so blending is switched on here
            // for the alpha to take effect and switched off again afterwards.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g, transitionColor.b, alpha.getValue());
            // A fixed 136 by 300 rectangle from the origin, not sized from gameWidth or the
            // 204-unit view height.
            shapeRenderer.rect(0, 0, 136, 300);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }


}
