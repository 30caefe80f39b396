package com.evdaria.scene;

import android.content.res.Resources;

import com.evdaria.AdRotator;
import com.evdaria.GameActivity;
import com.evdaria.base.BaseScene;
import com.evdaria.scene2.GameScene;
import com.evdaria.scene2.LevelSelectScene;
import com.evdaria.scene2.StoreScene;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;

/**
 * The game's shared state: the engine objects, everything GameActivity and SceneManager load (under
 * the role each plays), the scenes in use and the flags the scenes exchange.
 */
public final class GameContext {
	/**
	 * Made on the first getInstance() and kept for the life of the process.
	 */
	private static GameContext instance;

	public org.andengine.b.a_2 engine;
	public GameActivity activity;
	public org.andengine.b.a.a_2 camera;
	public org.andengine.opengl.d.e vertexBufferManager;
	public Resources resources;
	public final float width = 1200, height = 704;
	public GoogleApiClient googleApiClient;
	public AdRotator ads;
	public boolean adsEnabled = true;

	/** The running level; selectedLevel is the number last picked on the level select. */
	public GameScene currentLevel;
	public int selectedLevel;
	public BaseScene activeScene;
	public StoreScene storeScene;
	public LevelSelectScene levelSelectScene;
	/** Level select page to open on; -1 lets it scroll to the furthest world reached. */
	public int selectedWorld = -1;

	/**
	 * All false until a scene sets them.
	 */
	public boolean servicesDisabled, levelInactive, pauseLocked, overlayOpen, storeOpen, loading,
			levelSelectShown, levelCompleteShown, inputLocked, bossFight, tabletLayout, hideButtons;

	public static final class Config {
		public boolean highQuality = true, spawnEnabled = true;
	}

	public static final class Audio {
		public org.andengine.a.b.a_2 currentMusic;
	}

	public final Config config = new Config();
	public final Audio audio = new Audio();

	public org.andengine.opengl.c.a.a.a_2 splashAtlas;
	public org.andengine.opengl.c.a.a.c img2Atlas, img10Atlas, homeAtlas, homeExtraAtlas, gameAtlas;
	public BuildableBitmapTextureAtlas levelSelectAtlas, firstGameAtlas, secondGameAtlas, thirdGameAtlas,
			fourthGameAtlas, backgroundAtlas, stageAtlas, stageMarkerAtlas, img83Atlas, img78Atlas, img49Atlas,
			img29Atlas;

	public org.andengine.opengl.c.c.b splashRegion, backgroundRegion, storeBackgroundRegion, resumeRegion,
			homeBackgroundRegion, restartRegion, achievementsRegion, storeRegion, specialLevelRegion,
			pendulumTexture, mushroomRegion, balloonRegion, img18Region, img20Region, img37Region, img49Region,
			img54Region, img56Region, img57Region, img83Region, img90Region;
	public org.andengine.opengl.c.c.c homeRegion, playRegion, leaderboardsRegion, buttonRegion, replayRegion,
			nextLevelRegion, levelSelectRegion, closeRegion, iconRegion, starRegion, levelButtonRegion,
			backButtonRegion, playButtonRegion, arrowRegion, starsRegion, playerRegion, blockRegion,
			hiddenBlockRegion, platformRegion, coinRegion, diamondRegion, powerRegion, bossRegion,
			projectileRegion, brickPieceRegion, leftButtonRegion, rightButtonRegion, jumpButtonRegion,
			pauseButtonRegion, stageMarkerRegion, stageTiledRegion, img17Region, img21Region, img24Region,
			img25Region, img26Region, img29Region, img31Region, img32Region, img34Region, img38Region,
			img39Region, img40Region, img43Region, img44Region, img46Region, img50Region, img52Region,
			img53Region, img60Region, img62Region, img68Region, img71Region, img73Region, img76Region,
			img77Region, img78Region, img85Region, img86Region, img91Region, img92Region, img93Region,
			img95Region;
	/** The level's background layers and which set (SceneManager.loadLevel's id) they hold. */
	public final List<org.andengine.opengl.c.c.b> backgroundRegions = new ArrayList<>();
	public int loadedBackgroundId;

	public org.andengine.opengl.a.a_2 loadingFont, font, levelFont, titleFont;

	public org.andengine.a.c.a_2 clickSound, coinSound, pickupSound, itemSound, mushroomSound, balloonSound,
			bumpSound, hurrySound, victorySound, powerSound, playerJumpSound, deathSound, sound31, sound35,
			sound13, sound24, sound44, sound26, sound20, sound4, sound3, sound12, sound40, sound45, sound46,
			sound14, sound5, sound23, sound49, sound29;
	/** Level tracks, and the boss's sounds loaded with the boss levels; bossSound is the one playing. */
	public org.andengine.a.b.a_2 levelMusic1, levelMusic2, levelMusic3, levelMusic4, bossMusic, music1, music17,
			dashLoopSound, walkSound, landSound, chargeSound, jumpSound, moveLoopSound, flightSound, attackSound,
			bossSound;

	/**
	 * Creates the instance on the first call, then always returns that same one.
	 */
	public static GameContext getInstance() {
		if (instance == null)
			instance = new GameContext();
		return instance;
	}

	/**
	 * Must run before any BaseScene is built, since scene constructors copy these fields.
	 */
	public static void prepare(org.andengine.b.a_2 engine, GameActivity activity, org.andengine.b.a.a_2 camera,
			org.andengine.opengl.d.e vertexBufferManager) {
		GameContext c = getInstance();
		c.engine = engine;
		c.activity = activity;
		c.camera = camera;
		c.vertexBufferManager = vertexBufferManager;
		c.resources = activity.getResources();
	}

	/** The track of a level: one per world of 20 levels. */
	public org.andengine.a.b.a_2 levelMusic(int level) {
		// Levels 1-20 get track 1, 21-40 track 2, 41-60 track 3, and 61 and up track 4. Zero or
		// negative levels get track 1.
		return level <= 20 ? levelMusic1 : level <= 40 ? levelMusic2 : level <= 60 ? levelMusic3 : levelMusic4;
	}

	/** The boss levels from 70 on: their bosses shoot, with attackSound. */
	public void loadAttackSound() {
		// The base path is MusicFactory's shared setting, so later loads also look in mfx/.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// Loaded once. Later calls keep the first sound.
			if (attackSound == null)
				attackSound = MusicFactory.createMusicFromAsset(engine.d(), activity, "nobita_sound29.mp3");
		} catch (final IOException ex) {
			ex.printStackTrace();
		}
	}

	/** Before another scene loads: the old scene's sounds stop and its overlays are gone. */
	public void beforeSceneLoad() {
		stopAudio();
		storeOpen = overlayOpen = levelSelectShown = false;
		// The store scene is dropped along with its flag.
		storeScene = null;
	}

	/** Before a level loads: its flags start afresh. */
	public void beforeLevelLoad() {
		// Every level starts with input unlocked and no boss fight.
		levelCompleteShown = bossFight = inputLocked = pauseLocked = loading = false;
	}

	/** Frees a scene that is not shown again. */
	public void releaseScene(BaseScene scene) {
		// activeScene is only cleared when it is this scene.
		if (activeScene == scene)
			activeScene = null;
		// The scene's own unload runs before the engine-side teardown calls.
		scene.onUnloadScene();
		scene.q();
		scene.W();
		scene.P();
		scene.V();
	}

	/** Closes an overlay (the pause menu) shown as a child scene. */
	public void removeOverlay(org.andengine.c.c.e overlay) {
		org.andengine.c.c.e parent = overlay.r();
		if (parent != null)
			parent.q();
		// Cleared even when the overlay had no parent.
		overlayOpen = false;
	}

	/** Leaving a level for good: nothing refers to it any more and its flags are cleared. */
	public void clearState() {
		stopAudio();
		currentLevel = null;
		activeScene = null;
		// Unlike beforeLevelLoad, inputLocked and loading are left as they are.
		levelCompleteShown = bossFight = pauseLocked = overlayOpen = storeOpen = false;
	}

	private void stopAudio() {
		if (audio.currentMusic != null)
			audio.currentMusic.f();
		if (bossSound != null)
			bossSound.f();
		// Both are nulled once stopped, so a second call does nothing.
		audio.currentMusic = bossSound = null;
	}
}
