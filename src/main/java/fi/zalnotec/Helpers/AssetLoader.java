/*
 * Loads the game's textures, regions, animations, sounds, music and fonts into public static
 * fields, and opens the preferences store that holds the high score. load must run once before any
 * field is read or the high-score methods are called, since every field stays null until then.
 * Most regions are cut from shared sheets and flipped vertically, and the fonts get a negative Y
 * scale, so regions and text share the same flipped orientation. dispose releases the textures,
 * sounds, music and fonts; regions and animations only refer into those textures and cannot be
 * used afterwards.
 */
package fi.zalnotec.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {
	
	//### TEXTURET ###
	public static Texture logoTexture, texture, frog, taustakuva, napit;
	
	//### TEXTUREREGIONIT ###	
	public static TextureRegion logo;

	public static Animation frogo, loko, koneAnimaatio;
	public static TextureRegion frog1, frog2, frog3, zbLogo, lentsikka, backKuva, ukko, 
	ukkoLeft1 ,ukkoLeft2, ukkoLeft3, ukkoLeft4, ukkoLeft5, ukkoLeft6, ukkoRight1, ukkoRight2, 
	ukkoRight3, ukkoRight4, ukkoRight5, ukkoRight6, kone1, kone2, kone3;
	public static TextureRegion playButtonUp, playButtonDown, scoreButtonUp, scoreButtonDown,
	rateButtonUp, rateButtonDown, likeButtonUp, likeButtonDown;

	// Packed Graphics
	public static TextureRegion skullLeft, skullRight, bar, retry, gameOver,
			highScore, ready, scoreboard, star, noStar;

	// Sounds
	public static Sound dead, coin, deadfall, swoosh, nappi;
	
	// Music	
	public static Music loop;
	
	public static BitmapFont font, shadow, whiteFont;
	
	/**
	 * Set in load; until then getHighScore and setHighScore throw NullPointerException.
	 */
	private static Preferences prefs;

	public static void load() {

		// Texture
		logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
		// Linear filtering blends neighbouring texels when the logo is scaled, while the sheets
		// below use Nearest and keep hard pixel edges.
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Covers the top-left 512 by 114 pixels of the logo image and, unlike most regions, is not
		// flipped.
		logo = new TextureRegion(logoTexture, 0, 0, 512, 114);
		
		frog = new Texture(Gdx.files.internal("data/logoanimaatio.png"));
		frog.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		taustakuva = new Texture(Gdx.files.internal("data/taustakuva.png"));
		taustakuva.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		napit = new Texture(Gdx.files.internal("data/napit.png"));
		napit.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		texture = new Texture(Gdx.files.internal("data/texture.png"));
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Regions take x, y, width and height in texels from the sheet's top-left corner;
		// flip(false, true) mirrors only vertically.
		zbLogo = new TextureRegion(texture, 0, 25, 95, 52);
		zbLogo.flip(false, true);
		
		frog1 = new TextureRegion(frog, 0, 0, 95, 55);
		frog1.flip(false, true);
		frog2 = new TextureRegion(frog, 95, 0, 95, 55);
		frog2.flip(false, true);
		frog3 = new TextureRegion(frog, 190, 0, 95, 55);
		frog3.flip(false, true);
		
		kone1 = new TextureRegion(texture, 0, 144, 45, 23);
		kone1.flip(false, true);
		kone2 = new TextureRegion(texture, 45, 144, 45, 23);
		kone2.flip(false, true);
		kone3 = new TextureRegion(texture, 90, 144, 45, 23);
		kone3.flip(false, true);
		TextureRegion[] koneet={kone1, kone2, kone3};
		// Three frames in ping-pong mode at 0.08 s each play kone1, kone2, kone3, kone2 and
		// repeat, a cycle of four frames or 0.32 s.
		koneAnimaatio = new Animation(0.08f, koneet);
		koneAnimaatio.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		
		
		TextureRegion[] frogit={frog1};
		// With a single frame, this animation returns frog1 at any state time, so the play mode
		// has no visible effect.
		frogo = new Animation(0.15f, frogit);
		frogo.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		lentsikka = new TextureRegion(texture, 0, 144, 73, 26);
		lentsikka.flip(false, true);
		
		backKuva = new TextureRegion(taustakuva, 0, 0, 136, 204);
		backKuva.flip(false, true);
		
		// Each left and right pair are 17 by 22 texels, with the right frame starting 18 texels
		// in, leaving a 1 texel gap between them.
		ukkoLeft1 = new TextureRegion(texture, 0, 0, 17, 22);
		ukkoLeft1.flip(false, true);
		ukkoRight1 = new TextureRegion(texture, 18, 0, 17, 22);
		ukkoRight1.flip(false, true);
		
		ukkoLeft2 = new TextureRegion(texture, 0, 144, 17, 22);
		ukkoLeft2.flip(false, true);
		ukkoRight2 = new TextureRegion(texture, 18, 144, 17, 22);
		ukkoRight2.flip(false, true);
		
		ukkoLeft3 = new TextureRegion(texture, 0, 166, 17, 22);
		ukkoLeft3.flip(false, true);
		ukkoRight3 = new TextureRegion(texture, 18, 166, 17, 22);
		ukkoRight3.flip(false, true);
		
		ukkoLeft4 = new TextureRegion(texture, 36, 166, 17, 22);
		ukkoLeft4.flip(false, true);
		ukkoRight4 = new TextureRegion(texture, 54, 166, 17, 22);
		ukkoRight4.flip(false, true);
		
		ukkoLeft5 = new TextureRegion(texture, 72, 144, 17, 22);
		ukkoLeft5.flip(false, true);
		ukkoRight5 = new TextureRegion(texture, 90, 144, 17, 22);
		ukkoRight5.flip(false, true);
		
		ukkoLeft6 = new TextureRegion(texture, 36, 144, 17, 22);
		ukkoLeft6.flip(false, true);
		ukkoRight6 = new TextureRegion(texture, 54, 144, 17, 22);
		ukkoRight6.flip(false, true);
		
		playButtonUp = new TextureRegion(napit, 0, 32, 33, 23);
		playButtonDown = new TextureRegion(napit, 0, 55, 33, 23);
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);
		
		scoreButtonUp = new TextureRegion(napit, 33, 32, 33, 23);
		scoreButtonDown = new TextureRegion(napit, 33, 55, 33, 23);
		scoreButtonUp.flip(false, true);
		scoreButtonDown.flip(false, true);
		
		rateButtonUp = new TextureRegion(napit, 0, 0, 29, 16);
		rateButtonDown = new TextureRegion(napit, 29, 0, 29, 16);
		rateButtonUp.flip(false, true);
		rateButtonDown.flip(false, true);
		
		likeButtonUp = new TextureRegion(napit, 0, 16, 29, 16);
		likeButtonDown = new TextureRegion(napit, 29, 16, 29, 16);
		likeButtonUp.flip(false, true);
		likeButtonDown.flip(false, true);
		
		
		// skullRight is mirrored horizontally; skullLeft copies it, flip included, and mirrors it
		// back, so skullLeft shows the sheet as drawn. Neither skull nor bar is flipped
		// vertically.
		skullRight = new TextureRegion(texture, 50, 0, 15, 16);
		skullRight.flip(true, false);
		skullLeft = new TextureRegion(skullRight);
		skullLeft.flip(true, false);
		bar = new TextureRegion(texture, 46, 1, 3, 14);

		ready = new TextureRegion(texture, 0, 108, 34, 7);
		ready.flip(false, true);
		retry = new TextureRegion(texture, 0, 135, 33, 7);
		retry.flip(false, true);
		gameOver = new TextureRegion(texture, 0, 117, 46, 7);
		gameOver.flip(false, true);
		scoreboard = new TextureRegion(texture, 39, 78, 97, 37);
		scoreboard.flip(false, true);
		
		star = new TextureRegion(texture, 15, 78, 10, 10);
		noStar = new TextureRegion(texture, 28, 78, 10, 10);
		star.flip(false, true);
		noStar.flip(false, true);
		
		highScore = new TextureRegion(texture, 0, 126, 48, 7);
		highScore.flip(false, true);
		

		// Sounds
		dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
		coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
		// The loop track is loaded as Music rather than Sound, and is released along with the
		// sounds in dispose.
		loop = Gdx.audio.newMusic(Gdx.files.internal("data/loop.mp3"));
		deadfall = Gdx.audio.newSound(Gdx.files.internal("data/falldead.wav"));
		swoosh = Gdx.audio.newSound(Gdx.files.internal("data/swoosh.wav"));
		nappi = Gdx.audio.newSound(Gdx.files.internal("data/nappi.wav"));

		
		//Fontit
		font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
		// A scale of 0.25 draws glyphs at a quarter size; the negative Y factor turns text upside
		// down to match the flipped regions.
		font.getData().setScale(.25f, -.25f);
		whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
		// The white font is drawn smaller, at a tenth of its size, with the same vertical flip.
		whiteFont.getData().setScale(.1f, -.1f);
		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.getData().setScale(.25f, -.25f);

		
		TextureRegion[] lokot ={zbLogo};
		// Single-frame like frogo, so loko always shows zbLogo.
		loko = new Animation(0.06f, lokot);
		loko.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		// Create (or retrieve existing) preferences file
		prefs = Gdx.app.getPreferences("ChuteFrog");

		// Seeds 0 only when no score is stored, so an existing score survives restarts; the seed
		// itself is not flushed here.
		if (!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
		}
	}

	public static void setHighScore(int val) {
		// Overwrites without comparing, so callers must decide whether val beats the old score;
		// flush writes the change to storage so it outlasts the app.
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	public static int getHighScore() {
		// Once load has run, the key exists, seeded to 0 if it was absent.
		return prefs.getInteger("highScore");
	}

	public static void dispose() {
		// Releases the native resources; the static fields still point at the disposed objects, so
		// load must run again before any reuse.
		logoTexture.dispose();
		frog.dispose();
		texture.dispose();
		napit.dispose();
		taustakuva.dispose();

		dead.dispose();
		coin.dispose();
		loop.dispose();
		deadfall.dispose();
		swoosh.dispose();
		nappi.dispose();

		font.dispose();
		shadow.dispose();
		whiteFont.dispose();
	}
}
