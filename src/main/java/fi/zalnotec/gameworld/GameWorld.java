/*
 * Holds the game's state machine (MENU, READY, RUNNING, GAMEOVER, HIGHSCORE), the score and a
 * running clock, and advances the character, the flying object and the scroller on each update. A
 * GameRenderer must be attached with setRenderer before ready(), restart() or a death in RUNNING,
 * because those call it to start a screen fade.
 */
package fi.zalnotec.gameworld;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import fi.zalnotec.Helpers.AssetLoader;
import fi.zalnotec.blockchute.BlockChute;
import fi.zalnotec.gameobjects.Lentsikka;
import fi.zalnotec.gameobjects.ScrollHandler;
import fi.zalnotec.gameobjects.Ukko;

public class GameWorld {

    private GameRenderer renderer;

    public enum GameState {
        MENU, READY, RUNNING, GAMEOVER, HIGHSCORE
    }

    /**
     * Package-private; GameRenderer reads it directly when submitting scores.
     */
    int score = 0;
    private float runTime = 0;
    BlockChute game;
    private GameState currentState;

    private int midPointX;

    private Ukko ukko;
    private Lentsikka lentsikka;
    private ScrollHandler scroller;

    // For collision

    private Rectangle ekaSivu, tokaSivu, ylaSivu, alaSivu;

    public GameWorld(int midPointX, BlockChute game) {
        this.game = game;
        currentState = GameState.MENU;
        this.midPointX = midPointX;
        ukko = new Ukko(midPointX - 8, 50, 17, 22);
        lentsikka = new Lentsikka(midPointX - 23, 10, 45, 23, -19);
        scroller = new ScrollHandler(this, midPointX);
        // Four walls, each 1 unit thick, lie 40 units outside the view on every side: the left at
        // x -40, the right at midPointX*2 + 40, the top at y -40, and the bottom at y 244 below
        // the 204-tall view. Touching any of them ends the run.
        ekaSivu = new Rectangle(-40, 0, 1, 500);
        tokaSivu = new Rectangle(midPointX * 2 + 40, 0,1 ,500);
        ylaSivu = new Rectangle(-40, -40,midPointX*2 + 300,1);
        alaSivu = new Rectangle(-40, 244,midPointX*2 + 300,1);

    }

    public void update(float delta) {

        runTime += delta;

        // MENU and READY both play the idle animation, while GAMEOVER and HIGHSCORE leave every
        // object frozen; runTime keeps growing in every state.
        switch (currentState) {
            case MENU:
                updateReady(delta);
                break;
            case READY:
                updateReady(delta);
                break;

            case RUNNING:
                updateRunning(delta);
                break;
            default:
                break;
        }

    }

    private void updateReady(float delta) {
        ukko.updateReady(runTime);
        lentsikka.updateReady(runTime);
        scroller.updateReady(delta);

    }

    public void updateRunning(float delta) {
        // Caps the step at 0.15 s, so after a 0.5 s stall the objects move as if only 0.15 s had
        // passed.
        if (delta > .15f) {
            delta = .15f;
        }

        lentsikka.update(delta);
        ukko.update(delta);
        scroller.update(delta);

        // Hitting an obstacle only kills the character and stops scrolling; the state stays
        // RUNNING until the character also reaches a wall.
        if (scroller.collides(ukko) && ukko.isAlive()) {
            scroller.stop();
            AssetLoader.swoosh.stop();
            AssetLoader.deadfall.play();
           ukko.die();
           renderer.prepareTransition(255, 255, 255, .3f);

        }

        // A wall hit always ends the run; the death effects play here only if no obstacle has
        // already killed the character.
        if (Intersector.overlaps(ukko.getBoundingRectangle(), ekaSivu) || Intersector.overlaps(ukko.getBoundingRectangle(), tokaSivu) || Intersector.overlaps(ukko.getBoundingRectangle(), ylaSivu) || Intersector.overlaps(ukko.getBoundingRectangle(), alaSivu)) {
            if(ukko.isAlive()) {
                renderer.prepareTransition(255, 255, 255, .3f);
                AssetLoader.swoosh.stop();
                AssetLoader.deadfall.play();
                ukko.die();
            }
            scroller.stop();
            ukko.decelerate();
            currentState = GameState.GAMEOVER;


            // The comparison is strictly greater, so tying the stored best gives GAMEOVER, not
            // HIGHSCORE.
            if (score > AssetLoader.getHighScore()) {
                AssetLoader.setHighScore(score);
                currentState = GameState.HIGHSCORE;
            }

        }

    }

    public Ukko getUkko() {
        return ukko;

    }

    public int getMidPointX() {
        return midPointX;
    }

    public ScrollHandler getScroller() {
        return scroller;
    }

    public int getScore() {
        return score;
    }

    public void addScore(int increment) {
        score += increment;

    }

    public void start() {
        currentState = GameState.RUNNING;
    }

    public void ready() {
        currentState = GameState.READY;
        renderer.prepareTransition(0, 0, 0, 1);
    }

    /**
     * Resets the score, the character and the scroller, then goes through ready(), which also
     * starts a one-second black fade.
     */
    public void restart() {
        score = 0;
        ukko.onRestart(midPointX - 9);
        scroller.onRestart();
        ready();

    }

    public boolean isReady() {
        return currentState == GameState.READY;
    }

    public boolean isGameOver() {
        return currentState == GameState.GAMEOVER;
    }

    public boolean isHighScore() {
        return currentState == GameState.HIGHSCORE;
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isRunning() {
        return currentState == GameState.RUNNING;
    }

    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }

}
