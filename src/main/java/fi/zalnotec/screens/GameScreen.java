/*
 * Each frame advances the world by delta before the renderer draws, and hands the renderer the
 * total time since the screen was made; the world and the renderer refer to each other, so the
 * world gets its renderer only once both exist.
 */
package fi.zalnotec.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import fi.zalnotec.Helpers.InputHandler;
import fi.zalnotec.blockchute.BlockChute;
import fi.zalnotec.gameworld.GameRenderer;
import fi.zalnotec.gameworld.GameWorld;

/**
 * Builds the world, its input handler and its renderer, and drives them each frame. The view is
 * 204 game units high and as wide as the window's aspect gives.
 */
public class GameScreen implements Screen {

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime = 0;

    public GameScreen(BlockChute game) {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        // Pixels per game unit are height / 204: a 272x408 window gives 2, so the view is 136 wide
        // and midPointX is 68.
        float gameWidth = screenWidth / (screenHeight / 204);
        int midPointX = (int) (gameWidth / 2);

        world = new GameWorld(midPointX, game);
        // The renderer reads the buttons back from the input processor, so it is set first.
        Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth, screenHeight / 204, game));
        renderer = new GameRenderer(world, (int) gameWidth, midPointX, game);
        world.setRenderer(renderer);
    }

    @Override
    public void render(float delta) {
        // Never reset, so the renderer gets the time since the screen was built.
        runTime += delta;
        world.update(delta);
        renderer.render(delta, runTime);
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
