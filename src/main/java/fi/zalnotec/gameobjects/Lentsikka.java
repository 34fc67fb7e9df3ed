/*
 * Scrolling sprite that bobs two units around its starting height before play; after a restart it
 * scrolls at the given speed while drifting sideways at 20.
 */
package fi.zalnotec.gameobjects;

public class Lentsikka extends Scrollable {
    private float originalY;

    public Lentsikka(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
        originalY = y;
    }

    public void onRestart(float scrollSpeed, float y) {
        position.y = y;
        velocity.y = scrollSpeed;
        velocity.x = 20;
    }

    public void updateReady(float runTime) {
        position.y = 2 * (float) Math.sin(7 * runTime) + originalY;
    }
}
