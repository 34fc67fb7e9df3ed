/*
 * Turns touches and the space key into game actions, chosen by the state of the shared GameWorld.
 * In the menu and on the game-over and high-score screens, touches go to four on-screen buttons;
 * in the ready and running states a touch triggers Ukko's onClick. Touch coordinates are divided
 * by the scale factors before use, so they match the units the buttons are placed in. touchDown
 * hands the press to the buttons and touchUp fires the button's action, so both are checked
 * against the world state; the constructor also starts the background music.
 */
package fi.zalnotec.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import fi.zalnotec.blockchute.BlockChute;
import fi.zalnotec.gameobjects.Ukko;
import fi.zalnotec.gameworld.GameWorld;
import fi.zalnotec.ui.Nappi;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

	private GameWorld myWorld;
	private BlockChute game;
	
	private Ukko myUkko;
	/**
	 * Given by the caller; dividing a screen coordinate by them converts it into world units.
	 */
	private float scaleFactorX, scaleFactorY;
	/**
	 * Holds the same four buttons throughout; touchDown clears and refills it on the end screens,
	 * and getMenuButtons exposes it.
	 */
	private List<Nappi> menuButtons;
	private Nappi playButton, highButton, rateButton, likeButton;

	public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY, BlockChute game) {
		this.myWorld=myWorld;
		this.game=game;
		myUkko=myWorld.getUkko();
		int midPointX = myWorld.getMidPointX();
		
		this.scaleFactorX=scaleFactorX;
		this.scaleFactorY=scaleFactorY;

		menuButtons = new ArrayList<Nappi>();
		// Buttons sit symmetrically around midPointX: play ends 4 units left of it and high starts
		// 4 units right, e.g. midPointX 68 puts play at x 31 and high at x 72; rate and like sit
		// 28 units lower with 2 units each side.
		playButton=new Nappi(midPointX-AssetLoader.playButtonUp.getRegionWidth()-4, 117,
				33f, 23f, AssetLoader.playButtonUp, AssetLoader.playButtonDown);
		highButton=new Nappi(midPointX+4, 117,
				33f, 23f, AssetLoader.scoreButtonUp, AssetLoader.scoreButtonDown);
		rateButton=new Nappi(midPointX-AssetLoader.rateButtonUp.getRegionWidth()-2, 145,
				29f, 16f, AssetLoader.rateButtonUp, AssetLoader.rateButtonDown);
		likeButton=new Nappi(midPointX+2, 145,
				29f, 16f, AssetLoader.likeButtonUp, AssetLoader.likeButtonDown);
		
		menuButtons.add(playButton);
		menuButtons.add(rateButton);
		menuButtons.add(likeButton);
		menuButtons.add(highButton);
		
		// Music starts when the handler is built, so AssetLoader.load must already have run.
		AssetLoader.loop.play();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// E.g. with scaleFactorX 4, a touch at pixel 270 becomes 67, the fraction dropped by the
		// int cast.
		screenX=scaleX(screenX);
		screenY=scaleY(screenY);
		
		// Only one branch runs; a touch in the ready state both starts the world and gives Ukko
		// its first onClick, so the first tap counts.
		if(myWorld.isMenu()) {
			playButton.isTouchDown(screenX, screenY);
			rateButton.isTouchDown(screenX, screenY);
			likeButton.isTouchDown(screenX, screenY);
			highButton.isTouchDown(screenX, screenY);
		}else if (myWorld.isReady()) {
			myWorld.start();
			myUkko.onClick();
		} else if(myWorld.isRunning()){ 
			myUkko.onClick();
		}
		
		// Checked after the branch above, against the state as it is now.
		if (myWorld.isGameOver() || myWorld.isHighScore()) {
			menuButtons.clear();
			menuButtons.add(playButton);
			menuButtons.add(rateButton);
			menuButtons.add(likeButton);
			menuButtons.add(highButton);
			
			playButton.isTouchDown(screenX, screenY);
			rateButton.isTouchDown(screenX, screenY);
			likeButton.isTouchDown(screenX, screenY);
			highButton.isTouchDown(screenX, screenY);
		}else if (myWorld.isReady()) {
			myWorld.restart();
		}
		
		

		// Every touch-down is reported as handled.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);
		
		// In the menu, play moves the world to ready and returns before the end-screen block; the
		// other buttons open an outside page, the leaderboard or sign-in, and return false.
		if (myWorld.isMenu()) {
			if (playButton.isTouchUp(screenX, screenY)) {
				AssetLoader.nappi.play();
				// Leaving the menu for play stops the music and releases it.
				AssetLoader.loop.stop();
				AssetLoader.loop.dispose();
				myWorld.ready();
				return true;
				
			}
			if (rateButton.isTouchUp(screenX, screenY)) {
				AssetLoader.nappi.play();
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
				return false;
				
			}
			if (likeButton.isTouchUp(screenX, screenY)) {
				AssetLoader.nappi.play();
				Gdx.net.openURI("https://www.facebook.com/examplepage");
				return false;
				
			}
			if (highButton.isTouchUp(screenX, screenY)) {
				AssetLoader.nappi.play();
				// Shows the leaderboard when signed in, otherwise starts sign-in; the end screens
				// make the same choice.
				if(BlockChute.actionResolver.getSignedInGPGS()) {
					BlockChute.actionResolver.getLeaderboardGPGS();
				}else {BlockChute.actionResolver.loginGPGS();}
				return false;
				
			}
		}
		
		// On the end screens play restarts the world instead of moving to ready.
		if (myWorld.isGameOver() || myWorld.isHighScore()) {
			if (playButton.isTouchUp(screenX, screenY)) {
				AssetLoader.nappi.play();
				myWorld.restart();
				return true;
				
			}
			if (rateButton.isTouchUp(screenX, screenY)) {
				AssetLoader.nappi.play();
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
				return false;
				
			}
			if (likeButton.isTouchUp(screenX, screenY)) {
				AssetLoader.nappi.play();
				Gdx.net.openURI("https://www.facebook.com/examplepage");
				return false;
				
			}
			if (highButton.isTouchUp(screenX, screenY)) {
				AssetLoader.nappi.play();
				if(BlockChute.actionResolver.getSignedInGPGS()) {
					BlockChute.actionResolver.getLeaderboardGPGS();
				}else {BlockChute.actionResolver.loginGPGS();}
				return false;
				
			}
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Only the space key drives the game; every other key is ignored and reported as
		// unhandled.
		if (keycode == Keys.SPACE) {
			
			// Because of the else-if, a press in the menu only reaches ready, and starting takes a
			// second press.
			if (myWorld.isMenu()) {
				myWorld.ready();
			}else if (myWorld.isReady()) {
				myWorld.start();
			}

			// Runs on every space press whatever the state, after any change made above.
			myUkko.onClick();

			// Checked after onClick, so on the end screens a single press both calls onClick and
			// restarts.
			if (myWorld.isGameOver() || myWorld.isHighScore()) {
				myWorld.restart();
			}
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {


		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	//Määrittelee touch-inputin kaksi funktiota, screenX ja screenY arvoille koon skaalauksen yhteydessä
	private int scaleX(int screenX) {
		// Float division, then the cast truncates toward zero.
		return (int) (screenX / scaleFactorX);	
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}
	
	public List<Nappi> getMenuButtons() {
		return menuButtons;
	}
}
