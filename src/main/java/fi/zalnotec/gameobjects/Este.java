/*
 * Scrolling obstacle made of two bars split by a fixed gap, with a skull box at the inner end of
 * each bar. Each update rebuilds all four collision rectangles from the scrolled position, and
 * reset picks a new random left-bar width, which moves the gap sideways. collides tests a Ukko
 * against the rectangles only once the obstacle reaches its bottom edge. The isScored flag lets
 * the caller count each obstacle once per pass.
 */
package fi.zalnotec.gameobjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Este extends Scrollable {

    public static final int SKULL_WIDTH = 14;
    public static final int SKULL_HEIGHT = 16;
    /**
     * Horizontal gap between the end of the left bar and the start of the right bar.
     */
    public static final int HORIZONTAL_CAP = 50;

    private boolean isScored = false;

    private Random r;

    private Rectangle skullRight;
    private Rectangle skullLeft;
    private Rectangle barRight;
    private Rectangle barLeft;

    /**
     * Right edge the right bar stretches to; the right bar's width is whatever remains from the
     * gap's end up to here.
     */
    private float oikeeX;

    public Este(float x, float y, int width, int height, float scrollSpeed, float targetX) {
        super(x, y, width, height, scrollSpeed);

        r = new Random();

        skullRight = new Rectangle();
        skullLeft = new Rectangle();
        barRight = new Rectangle();
        barLeft = new Rectangle();

        oikeeX = targetX;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        this.barLeft.set(position.x, position.y, width, height);
        // Example: x 0, width 60 and target 136 give a right bar starting at 110 with width 26.
        this.barRight.set(position.x + width + HORIZONTAL_CAP, position.y, oikeeX - (position.x + width + HORIZONTAL_CAP), height);
        // Integer division centres the taller skull on the bar: height 14 gives (16 - 14) / 2 = 1,
        // so the skull starts one unit above the bar.
        this.skullLeft.set(position.x + width - SKULL_WIDTH, position.y - (SKULL_HEIGHT - height) / 2, SKULL_WIDTH, SKULL_HEIGHT);
        this.skullRight.set(barRight.x, position.y - (SKULL_HEIGHT - height) / 2, SKULL_WIDTH, SKULL_HEIGHT);
    }

    @Override
    public void reset(float newY) {
        super.reset(newY);
        // Change the width to a random number
        width = 15 + r.nextInt(60);
        // The new width ranges from 15 to 74, and clearing the flag lets the recycled obstacle be
        // scored again.
        isScored = false;
    }

    public void onRestart(float scrollSpeed, float y) {
        velocity.y = scrollSpeed;
        reset(y);
    }

    public Rectangle getSkullRight() {
        return skullRight;
    }

    public Rectangle getSkullLeft() {
        return skullLeft;
    }

    public Rectangle getBarRight() {
        return barRight;
    }

    public Rectangle getBarLeft() {
        return barLeft;
    }

    public boolean collides(Ukko ukko) {

        // Skips the overlap tests until the obstacle's top is above the Ukko's bottom edge.
        if (position.y < ukko.getY() + ukko.getHeight()) {
            return (Intersector.overlaps(ukko.getBoundingRectangle(), barLeft) || Intersector.overlaps(ukko.getBoundingRectangle(), barRight) || Intersector.overlaps(ukko.getBoundingRectangle(), skullLeft) || Intersector.overlaps(ukko.getBoundingRectangle(), skullRight));
        }

        return false;
    }

    public boolean isScored() {
        return isScored;
    }

    public void setScored(boolean b) {
        isScored = b;
    }

}
