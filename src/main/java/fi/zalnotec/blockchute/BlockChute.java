/*
 * Loads the shared assets, then opens the game screen; the launcher's resolver sits in a static
 * field that each new instance replaces.
 */
package fi.zalnotec.blockchute;

import com.badlogic.gdx.Game;

import fi.zalnotec.Helpers.AssetLoader;
import fi.zalnotec.Services.ActionResolver;
import fi.zalnotec.screens.GameScreen;

/**
 * The game. The platform's launcher hands in its sign-in and leaderboard service.
 */
public class BlockChute extends Game {

    public static ActionResolver actionResolver;

    public BlockChute(ActionResolver actionResolver) {
        BlockChute.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        AssetLoader.load();
        setScreen(new GameScreen(this));
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first, so the assets are freed only after that.
        super.dispose();
        AssetLoader.dispose();
    }
}
