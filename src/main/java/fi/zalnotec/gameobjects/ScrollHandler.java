/*
 * Owns and steps every scrolling object: two background images, a flying sprite and three
 * obstacles. The backgrounds leapfrog by resetting the one that has scrolled off to the other's
 * tail, and the obstacles recycle in a ring, each placed PIPE_GAP after the one before it.
 * collides also handles scoring, adding a point and playing a coin sound as the Ukko passes an
 * obstacle's middle. onRestart restores the constructor layout.
 */
package fi.zalnotec.gameobjects;

import fi.zalnotec.Helpers.AssetLoader;
import fi.zalnotec.gameworld.GameWorld;

public class ScrollHandler {

    private Kuva frontKuva, backKuva;
    private Lentsikka lentsikka;
    private Este pipe1, pipe2, pipe3;

    public static final int SCROLL_SPEED = -54;
    public static final int PIPE_GAP = 65;
    private GameWorld gameWorld;

    public ScrollHandler(GameWorld gameWorld, float xPos) {
        this.gameWorld = gameWorld;

        // Both backgrounds are twice xPos wide and 204 tall; the back one starts at the front
        // one's tail so the two tile end to end.
        frontKuva = new Kuva(0, 0, (int)(xPos + xPos), 204, -24);
        backKuva = new Kuva(0, frontKuva.getTailY(), (int)(xPos + xPos), 204, -24);
        lentsikka = new Lentsikka(xPos - 43, 10, 45, 23, -14);

        // Obstacles start at 210 and then at the previous tail plus 65, each stretching its right
        // bar out to twice xPos.
        pipe1 = new Este(0, 210, 60, 14, SCROLL_SPEED, xPos + xPos);
        pipe2 = new Este(0, pipe1.getTailY() + PIPE_GAP, 70, 14, SCROLL_SPEED, xPos + xPos);
        pipe3 = new Este(0, pipe2.getTailY() + PIPE_GAP, 60, 14, SCROLL_SPEED, xPos + xPos);
    }

    public void updateReady(float delta) {
        frontKuva.update(delta);
        backKuva.update(delta);
        lentsikka.update(delta);

        // Before play, obstacles stay still and only one background can be recycled per frame.
        if (frontKuva.isScrolledUp()) {
            frontKuva.reset(backKuva.getTailY());
        } else if(backKuva.isScrolledUp()){
            backKuva.reset(frontKuva.getTailY());
        }
    }

    public void update(float delta)  {
        frontKuva.update(delta);
        backKuva.update(delta);
        lentsikka.update(delta);
        pipe1.update(delta);
        pipe2.update(delta);
        pipe3.update(delta);

        if (frontKuva.isScrolledUp()) {
            frontKuva.reset(backKuva.getTailY());
        }

        if (backKuva.isScrolledUp()) {
            backKuva.reset(frontKuva.getTailY());
        }

        // Each obstacle is moved behind the one last in the ring; the else-if chain recycles at
        // most one obstacle per frame.
        if (pipe1.isScrolledUp()) {
            pipe1.reset(pipe3.getTailY() + PIPE_GAP);

        } else if (pipe2.isScrolledUp()) {
            pipe2.reset(pipe1.getTailY() + PIPE_GAP);

        } else if (pipe3.isScrolledUp()) {
            pipe3.reset(pipe2.getTailY() + PIPE_GAP);

        }
    }

    public void stop() {
        frontKuva.stop();
        backKuva.stop();
        pipe1.stop();
        pipe2.stop();
        pipe3.stop();
        lentsikka.stop();
    }

    public boolean collides(Ukko ukko) {
        // An obstacle counts once its vertical midpoint is above the Ukko's bottom edge. Example:
        // y 210 and height 14 give a midpoint of 217. The chain scores at most one obstacle per
        // call.
        if (!pipe1.isScored() && pipe1.getY() + (pipe1.getHeight() / 2) < ukko.getY() + ukko.getHeight()) {
            addScore(1);
            AssetLoader.coin.play();
            pipe1.setScored(true);

        } else if (!pipe2.isScored() && pipe2.getY() + (pipe2.getHeight() / 2) < ukko.getY() + ukko.getHeight()) {
            addScore(1);
            AssetLoader.coin.play();
            pipe2.setScored(true);

        } else if (!pipe3.isScored() && pipe3.getY() + (pipe3.getHeight() / 2) < ukko.getY() + ukko.getHeight()) {
            addScore(1);
            AssetLoader.coin.play();
            pipe3.setScored(true);

        }

        // Scoring runs before the hit test, so a passed obstacle is marked scored even if the Ukko
        // hits it in the same call.
        return (pipe1.collides(ukko) || pipe2.collides(ukko) || pipe3.collides(ukko));
    }

    private void addScore(int increment) {
        gameWorld.addScore(increment);
    }

    public Kuva getFrontKuva() {
        return frontKuva;
    }
    public Kuva getBackKuva() {
        return backKuva;
    }

    public Este getPipe1() {
        return pipe1;
    }

    public Este getPipe2() {
        return pipe2;
    }

    public Este getPipe3() {
        return pipe3;
    }

    public Lentsikka getLentsikka() {
        return lentsikka;
    }

    /**
     * Order matters here, because each later object is placed from the tail of an object reset
     * before it.
     */
    public void onRestart() {
        frontKuva.onRestart(-24, 0);
        backKuva.onRestart(-24, frontKuva.getTailY());
        lentsikka.onRestart(-14, 10);
        pipe1.onRestart(SCROLL_SPEED, 210);
        pipe2.onRestart(SCROLL_SPEED, pipe1.getTailY() + PIPE_GAP);
        pipe3.onRestart(SCROLL_SPEED, pipe2.getTailY() + PIPE_GAP);
    }
}
