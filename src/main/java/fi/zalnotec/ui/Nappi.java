/*
 * The pressed flag links the three methods: isTouchDown sets it, draw picks the down or up sprite
 * by it, and isTouchUp reads and then clears it.
 */
package fi.zalnotec.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A touch button: pressed on touch down inside its bounds, and acts on touch up inside them.
 */
public class Nappi {

    private Rectangle bounds;
    private TextureRegion buttonUp;
    private TextureRegion buttonDown;
    private boolean isPressed = false;

    public Nappi(float x, float y, float width, float height, TextureRegion buttonUp, TextureRegion buttonDown) {
        this.buttonUp = buttonUp;
        this.buttonDown = buttonDown;
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        if (isPressed) {
            batcher.draw(buttonDown, bounds.x, bounds.y, bounds.width, bounds.height);
        } else {
            batcher.draw(buttonUp, bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

    /**
     * Coordinates must be in the same units as the bounds; a touch outside leaves the flag as it
     * was.
     */
    public boolean isTouchDown(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            return true;
        }
        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        // Only a press that began on this button and ends on it counts.
        boolean released = isPressed && bounds.contains(screenX, screenY);
        // Cleared on every release, so dragging off the button cancels the press and the next
        // touch starts fresh.
        isPressed = false;
        return released;
    }
}
