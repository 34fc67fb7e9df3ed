/*
 * Moves a box by its vertical velocity each frame and flags it once its bottom edge has risen past
 * y = 0; reset puts it at a new y and clears the flag so it can scroll through again.
 */
package fi.zalnotec.gameobjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of everything that scrolls vertically; a negative scroll speed moves it up.
 */
public class Scrollable {

    protected Vector2 position;
    protected Vector2 velocity;
    protected int width;
    protected int height;
    protected boolean isScrolledUp;

    public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
        position = new Vector2(x, y);
        velocity = new Vector2(0, scrollSpeed);
        this.width = width;
        this.height = height;
        isScrolledUp = false;
    }

    public void update(float delta) {
        // cpy leaves velocity itself unscaled: at speed -60 and delta 1/60 the box rises 1 unit.
        position.add(velocity.cpy().scl(delta));

        // Once the tail is above the top edge, the object is off the view.
        if (position.y + height < 0) {
            isScrolledUp = true;
        }
    }

    /**
     * Only y and the flag change; x and velocity stay as they were.
     */
    public void reset(float newY) {
        position.y = newY;
        isScrolledUp = false;
    }

    public void stop() {
        velocity.x = 0;
        velocity.y = 0;
    }

    public boolean isScrolledUp() {
        return isScrolledUp;
    }

    /**
     * The bottom edge, since y grows downward.
     */
    public float getTailY() {
        return position.y + height;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
