/*
 * A background strip; onRestart sets its speed anew and moves it back to y, clearing the off-view
 * flag.
 */
package fi.zalnotec.gameobjects;

/**
 * One strip of the scrolling background.
 */
public class Kuva extends Scrollable {

    public Kuva(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }

    public void onRestart(float scrollSpeed, float y) {
        velocity.y = scrollSpeed;
        reset(y);
    }
}
