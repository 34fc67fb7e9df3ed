/*
 * Player figure that slides sideways, steered by taps that flip the direction of a steadily
 * growing sideways acceleration. onClick advances a tap counter whose parity picks the direction
 * and sets a 45 kick. update keeps pushing the acceleration the same way, integrates velocity and
 * position, clamps x and refreshes the hit box. die gives the figure a random velocity and makes
 * later updates spin it.
 */
package fi.zalnotec.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import fi.zalnotec.Helpers.AssetLoader;

public class Ukko {

    private Vector2 position;
    private Vector2 acceleration;
    private Vector2 velocity;
    private Rectangle boundingRectangle;

    private float rotation;
    private int width;
    private int height;
    private float originalY;
    /**
     * Tap counter; its parity picks the direction, so each tap reverses it.
     */
    private int kasvatus = 0;
    private int suunta;
    private boolean isAlive;

    public Ukko(float x, float y, int width, int height) {
        this.width = width;
        this.height = height;

        originalY = y;

        position = new Vector2(x, y);
        velocity = new Vector2(0, 0);
        acceleration = new Vector2(0, 0);

        boundingRectangle = new Rectangle();

        isAlive = true;
    }

    public void update(float delta)  {
        suunta = kasvatus % 2;
        if (suunta == 0) {
            // The acceleration changes by 6 every frame rather than per second, so the push keeps
            // building until the next tap.
            acceleration.x -= 6;
            velocity.add(acceleration.cpy().scl(delta));
            position.add(velocity.cpy().scl(delta));
        } else {
            acceleration.x += 6;
            velocity.add(acceleration.cpy().scl(delta));
            position.add(velocity.cpy().scl(delta));
        }

        // The cap is one-sided: only positive x speed is held to 200.
        if (velocity.x > 200) {
            velocity.x = 200;
        }

        // Reaching either edge, -13 or 600, stops sideways motion.
        if (position.x < -13) {
            position.x = -13;
            velocity.x = 0;
        } else if (position.x > 600) {
            position.x = 600;
            velocity.x = 0;
        }

        // The hit box is a fixed 20 by 22, not the width and height passed in.
        boundingRectangle.set(position.x, position.y, 20, 22);

        if (!isAlive) {
            // Rotation of a dead figure grows by 300 per second.
            rotation += 300 * delta;
        }
    }

    /**
     * Bobs two units around the starting height at 7 radians per second.
     */
    public void updateReady(float runTime) {
        position.y = 2 * (float) Math.sin(7 * runTime) + originalY;
    }

    public boolean isFalling() {

        return false;
    }

    public void onClick() {
        if (isAlive) {
            AssetLoader.swoosh.stop();
            AssetLoader.swoosh.play();
            // Parity of the new count picks the side: even sets acceleration -45 and tilt -8, odd
            // sets 45 and 8, replacing whatever had built up.
            kasvatus++;
            suunta = kasvatus % 2;
            if (suunta == 0) {
                acceleration.x = -45;
                rotation = -8f;
            } else {
                acceleration.x = 45;
                rotation = 8f;
            }
        }
    }

    /**
     * True while x speed exceeds 70 or once dead.
     */
    public boolean shouldntFlap() {
        return velocity.x > 70 || !isAlive;
    }

    public void die() {
        isAlive = false;
        // Generate a random number between 1 and 50
        int speed = (int) (Math.random() * 50 + 1);
        // speed is 1 to 50; for example, 30 gives a velocity of (30, -130).
        velocity.x = speed;
        velocity.y = -(speed + 100);
    }

    public boolean vasemmalle() {
        return suunta == 0;
    }

    /**
     * Sets a random vertical acceleration from 1 to 100, replacing any previous one.
     */
    public void decelerate() {
        // Generate a random number between 1 and 100
        acceleration.y = (int) (Math.random() * 100 + 1);
    }

    /**
     * Resets rotation, x, motion and life but keeps y and the tap counter, so the direction after
     * a restart follows the old count's parity.
     */
    public void onRestart(int x) {
        rotation = 0;
        position.x = x;
        velocity.x = 0;
        velocity.y = 0;
        acceleration.x = 0;
        acceleration.y = 0;
        isAlive = true;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    public Rectangle getBoundingRectangle() {
        return boundingRectangle;
    }

    public boolean isAlive() {
        return isAlive;
    }
}
