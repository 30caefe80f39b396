/*
 * Switches the engine between game screens and, before building the level-select and game screens,
 * prepares the texture atlases, regions and music those screens use. Each load or show method
 * first sets the loading scene, then registers a one-shot 0.1-second timer on the engine it is
 * given. The timer callback unregisters itself, assigns atlases, regions and sounds to fields on
 * the GameContext singleton, and only then creates the new scene and passes it to setScene.
 * Atlases are created once, kept on GameContext and reused on later calls. The background atlas is
 * rebuilt only when the background set a level needs differs from the one recorded as loaded.
 */
package com.evdaria.scene;

import com.evdaria.base.BaseScene;
import com.evdaria.scene2.GameScene;
import com.evdaria.scene2.LevelSelectScene;
import com.evdaria.scene2.LoadingScene;

import java.io.IOException;

import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.debug.Debug;

/**
 * Shared through getInstance. Other code assigns the public scene fields. loadingScene must be set
 * before any load or show method runs, because each of them passes it to setScene first.
 */
public final class SceneManager {
	/**
	 * Created during class initialization, so the constructor reads GameContext's engine the first
	 * time SceneManager is used. GameContext must already hold its engine by then, or setScene
	 * later dereferences null.
	 */
	private static final SceneManager instance = new SceneManager();

	/**
	 * Public so other code can assign them. showHome ends on homeScene, and startScene is not read
	 * here.
	 */
	public BaseScene startScene, homeScene;

	/**
	 * Every load and show method sets this scene while its timer is pending. It must be non-null,
	 * because setScene reads its scene id.
	 */
	public LoadingScene loadingScene;

	/**
	 * Always the last scene passed to setScene.
	 */
	public BaseScene currentScene;

	/**
	 * Hold the most recent game and level-select scenes. loadLevelSelect clears levelScene and
	 * tests levelSelectScene to decide whether its atlas has to be created.
	 */
	private BaseScene levelScene, levelSelectScene;

	/**
	 * Captured once in the constructor and used by setScene. The load methods register their
	 * timers on the engine passed to them, not on this field.
	 */
	private Engine engine;

	/**
	 * Integer scene ids, compared with what BaseScene.getSceneId() returns. setScene stores
	 * whatever id a scene reports, so other values are not rejected.
	 */
	public static final class SceneType {
		public static final int SPLASH = 1, MENU = 2, LEVEL_SELECT = 3,
				GAME = 4, RESULT = 5;

		protected SceneType() {
		}
	}

	/**
	 * Holds SPLASH until the first setScene call, then tracks currentScene's id.
	 */
	private int sceneType = SceneType.SPLASH;

	public SceneManager() {
		this.engine = GameContext.getInstance().engine;
	}

	/**
	 * Hands the scene to the engine first, then records it and its id. The scene must be non-null,
	 * since its id is read here.
	 */
	public final void setScene(final BaseScene scene) {
		this.engine.setScene(scene);
		this.currentScene = scene;
		this.sceneType = scene.getSceneId();
	}

	/**
	 * Sets the loading scene and clears levelScene, then calls beforeSceneLoad on the calling
	 * thread. Atlas work and scene creation are deferred to a 0.1-second timer, so the loading
	 * scene is already set when that work runs.
	 */
	public final void loadLevelSelect(final Engine engine) {
		this.setScene(this.loadingScene);
		this.levelScene = null;
		GameContext.getInstance().beforeSceneLoad();
		engine.registerUpdateHandler(new TimerHandler(0.1f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// The timer does not auto-reset, and it is also removed from the engine's
						// handlers as soon as it fires.
						engine.unregisterUpdateHandler(pTimerHandler);

						// While levelSelectScene is null, the level-select atlas and its six
						// regions are created and built. Once a scene exists, the atlas already
						// stored on GameContext is reused and only f() is called on it.
						if (SceneManager.this.levelSelectScene == null) {
							final GameContext e = GameContext.getInstance();
							e.levelSelectAtlas = new BuildableBitmapTextureAtlas(e.activity.k(), 1024, 1024, TextureOptions.b);
							// The asset base path is a global setting of the factory. It is set
							// right before the createFromAsset calls that resolve names against
							// it, because loadLevel points it at a different folder.
							BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level_select/");
							// createTiledFromAsset splits an image into columns by rows. Here 3 by
							// 1 gives three tiles side by side, and the 1 by 3 call below gives
							// three tiles stacked vertically.
							e.levelButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(e.levelSelectAtlas, e.activity, "nobita_img12.png", 3, 1);
							e.backButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(e.levelSelectAtlas, e.activity, "nobita_img15.png", 2, 1);
							e.playButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(e.levelSelectAtlas, e.activity, "nobita_img13.png", 2, 1);
							e.arrowRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(e.levelSelectAtlas, e.activity, "nobita_img11.png", 2, 1);
							e.starsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(e.levelSelectAtlas, e.activity, "nobita_img14.png", 1, 3);
							e.specialLevelRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(e.levelSelectAtlas, e.activity, "nobita_img16.png");
							// build packs every region added above into the 1024 by 1024 atlas.
							// All regions must therefore be added before this call.
							try {
								e.levelSelectAtlas.build(new BlackPawnTextureAtlasBuilder(1,
										1));
								e.levelSelectAtlas.f();
							} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
								Debug.b();
							}
						} else {
							final GameContext e = GameContext.getInstance();
							e.levelSelectAtlas.f();
						}
						// Ads are hidden while the level-select screen is shown, and showHome
						// makes them visible again.
						GameContext.getInstance().activity.setAdVisible(false);

						// A new LevelSelectScene is constructed on every call, even when the atlas
						// was reused. This happens after the atlas step, so the region fields on
						// GameContext are already assigned when its constructor runs.
						SceneManager.this.levelSelectScene = new LevelSelectScene();

						SceneManager.this
								.setScene(SceneManager.this.levelSelectScene);
					}
				}));
	}

	/**
	 * Music for the level is loaded synchronously, before the timer is registered. The timer
	 * callback then creates or reuses the game atlases, picks stage and background art by level
	 * range, and creates a GameScene for the level. The sound branches only match exact multiples
	 * of ten, so a level such as 15 loads no sound here.
	 */
	public final void loadLevel(final Engine engine,
			final int level) {
		this.setScene(this.loadingScene);

		// Each sound is created only while its GameContext field is still null, so repeated visits
		// to these levels reuse music that is already loaded.
		if (level == 10 || level == 20) {
			final GameContext context = GameContext.getInstance();
			// The base path is set inside each branch because createMusicFromAsset resolves the
			// bare file name against it.
			MusicFactory.setAssetBasePath("mfx/");
			try {
				if (context.dashLoopSound == null) {
					context.dashLoopSound = MusicFactory.createMusicFromAsset(context.engine.d(), context.activity, "nobita_sound38.mp3");
				}
			} catch (final IOException ex) {
				// A missing or unreadable file only prints the stack trace. The field stays null,
				// and loading of the level continues.
				ex.printStackTrace();
			}
		} else if (level == 30 || level == 40) {
			final GameContext context = GameContext.getInstance();
			MusicFactory.setAssetBasePath("mfx/");
			try {
				// Only walkSound is checked, yet four tracks are created together; if one of the
				// later files throws, the earlier ones stay set and this block never runs again.
				if (context.walkSound == null) {
					context.walkSound = MusicFactory.createMusicFromAsset(context.engine.d(), context.activity, "nobita_sound6.mp3");
					context.landSound = MusicFactory.createMusicFromAsset(context.engine.d(), context.activity,
							"nobita_sound23.mp3");
					context.chargeSound = MusicFactory.createMusicFromAsset(context.engine.d(), context.activity,
							"nobita_sound37.mp3");
					context.jumpSound = MusicFactory.createMusicFromAsset(context.engine.d(), context.activity,
							"nobita_sound32.mp3");
				}
			} catch (final IOException ex) {
				ex.printStackTrace();
			}
		} else if (level == 50) {
			final GameContext context = GameContext.getInstance();
			MusicFactory.setAssetBasePath("mfx/");
			try {
				if (context.moveLoopSound == null) {
					context.moveLoopSound = MusicFactory.createMusicFromAsset(context.engine.d(), context.activity, "nobita_sound16.mp3");
				}
			} catch (final IOException ex) {
				ex.printStackTrace();
			}
		} else if (level == 60) {
			final GameContext context = GameContext.getInstance();
			MusicFactory.setAssetBasePath("mfx/");
			try {
				if (context.flightSound == null) {
					context.flightSound = MusicFactory.createMusicFromAsset(context.engine.d(), context.activity, "nobita_sound47.mp3");
				}
			} catch (final IOException ex) {
				ex.printStackTrace();
			}
		} else if (level == 70 || level == 80) {
			// The branches for 70/80, 90/100 and 110/120 all make this same call.
			GameContext.getInstance().loadAttackSound();
		} else if (level == 90 || level == 100) {
			GameContext.getInstance().loadAttackSound();
		} else if (level == 110 || level == 120) {
			GameContext.getInstance().loadAttackSound();
		}
		// Both GameContext hooks run on the calling thread after the sound step and before the
		// timer is registered.
		GameContext.getInstance().beforeSceneLoad();
		GameContext.getInstance().beforeLevelLoad();
		engine.registerUpdateHandler(new TimerHandler(0.1f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						engine.unregisterUpdateHandler(pTimerHandler);
						// levelNumber is a copy of the captured level and drives every range check
						// below. The GameScene itself is built from level.
						final GameContext res = GameContext.getInstance();
						final int levelNumber = level;
						// Atlases are created only when the first, second and third game atlases
						// are all null. Otherwise f() is called again on those three only, and the
						// fourth, img83, img78, img49 and img29 atlases are not touched in that
						// branch.
						if (res.firstGameAtlas == null && res.secondGameAtlas == null && res.thirdGameAtlas == null) {
							// Most atlases are 1024 by 1024. img83 is 1024 by 512, img78 is 512 by
							// 256, img49 and the stage marker atlas are 128 by 128, and img29 is
							// 256 by 512 with different texture options.
							res.firstGameAtlas = new BuildableBitmapTextureAtlas(res.activity.k(), 1024, 1024, TextureOptions.b);
							res.secondGameAtlas = new BuildableBitmapTextureAtlas(res.activity.k(), 1024, 1024, TextureOptions.b);
							res.thirdGameAtlas = new BuildableBitmapTextureAtlas(res.activity.k(), 1024, 1024, TextureOptions.b);
							res.backgroundAtlas = new BuildableBitmapTextureAtlas(res.activity.k(), 1024, 1024, TextureOptions.b);
							res.fourthGameAtlas = new BuildableBitmapTextureAtlas(res.activity.k(), 1024, 1024, TextureOptions.b);
							// stageAtlas and stageMarkerAtlas are created here but receive their
							// regions later, outside this block, on every loadLevel call.
							res.stageAtlas = new BuildableBitmapTextureAtlas(res.activity.k(), 1024, 1024, TextureOptions.b);
							res.img83Atlas = new BuildableBitmapTextureAtlas(res.activity.k(), 1024, 512, TextureOptions.b);
							res.img78Atlas = new BuildableBitmapTextureAtlas(res.activity.k(), 512, 256, TextureOptions.b);
							res.img49Atlas = new BuildableBitmapTextureAtlas(res.activity.k(), 128, 128, TextureOptions.b);
							res.stageMarkerAtlas = new BuildableBitmapTextureAtlas(res.activity.k(), 128, 128, TextureOptions.b);
							res.img29Atlas = new BuildableBitmapTextureAtlas(res.activity.k(), 256, 512, TextureOptions.i);
							// Every image below is resolved from the game graphics folder. This
							// overrides the level-select path set by loadLevelSelect.
							BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
							res.hiddenBlockRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img45.png", 6, 1);
							res.img29Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.img29Atlas, res.activity, "nobita_img29.png", 3, 3);
							res.img46Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img46.png", 3, 1);
							res.mushroomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.firstGameAtlas, res.activity, "nobita_img19.png");
							res.balloonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.firstGameAtlas, res.activity, "nobita_img69.png");
							res.playerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img61.png", 4, 1);
							res.projectileRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img47.png", 4, 1);
							res.diamondRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img82.png", 4, 1);
							res.leftButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img67.png", 2, 1);
							res.powerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img28.png", 4, 1);
							res.rightButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img65.png", 2, 1);
							// This is a plain BitmapTextureAtlas of 16 by 512, held only in a
							// local variable. Only the region returned by a() is kept on
							// GameContext, and this atlas gets no build call.
							BitmapTextureAtlas img59Atlas = new BitmapTextureAtlas(res.activity.k(), 16, 512, TextureOptions.d);
							res.pendulumTexture = BitmapTextureAtlasTextureRegionFactory.a(img59Atlas, res.activity, "nobita_img59.png");
							img59Atlas.f();
							res.brickPieceRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img51.png", 1, 1);
							// 1 by 5 splits the image into five tiles stacked vertically.
							res.coinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img84.png",1, 5);
							res.img20Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.firstGameAtlas, res.activity, "nobita_img20.png");
							res.img54Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.firstGameAtlas, res.activity, "nobita_img54.png");
							res.jumpButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img48.png", 2, 1);
							res.pauseButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img81.png",
									2, 1);
							res.img71Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img71.png",
									2, 1);
							res.img91Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img91.png",
									2, 1);
							res.img73Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img73.png",
									2, 1);
							res.img93Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img93.png",
									1, 3);
							res.img76Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img76.png",
									9, 1);
							res.img50Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.fourthGameAtlas, res.activity, "nobita_img50.png",
									1, 1);
							res.img77Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img77.png",
									2, 1);
							res.platformRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img63.png",
									5, 1);
							res.img25Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img25.png",
									3, 1);
							res.img62Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img62.png",
									5, 1);
							res.blockRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img41.png",
									3, 2);
							res.img34Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img34.png",
									2, 1);
							res.img92Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img92.png",
									5, 1);
							res.img78Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.img78Atlas, res.activity, "nobita_img78.png",
									5, 1);
							res.img53Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img53.png",
									5, 1);
							res.img60Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img60.png",
									5, 1);
							res.img68Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img68.png",
									5, 1);
							res.img39Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img39.png",
									3, 1);
							res.img52Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img52.png",
									7, 1);
							res.img90Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.secondGameAtlas, res.activity, "nobita_img90.png");
							res.img95Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img95.png",
									3, 1);
							res.img24Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img24.png",
									4, 1);
							res.img44Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.secondGameAtlas, res.activity, "nobita_img44.png",
									2, 5);
							res.img31Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img31.png",
									2, 1);
							res.img38Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img38.png",
									2, 1);
							res.img85Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.firstGameAtlas, res.activity, "nobita_img85.png",
									2, 1);
							res.img57Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.thirdGameAtlas, res.activity, "nobita_img57.png");
							res.img32Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.thirdGameAtlas, res.activity, "nobita_img32.png",
									2, 1);
							// 9 by 4 yields 36 tiles, the largest split in this method.
							res.bossRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.thirdGameAtlas, res.activity, "nobita_img55.png",
									9, 4);
							res.img86Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.thirdGameAtlas, res.activity, "nobita_img86.png",
									2, 1);
							res.img26Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.thirdGameAtlas, res.activity, "nobita_img26.png",
									2, 1);
							res.img37Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.fourthGameAtlas, res.activity, "nobita_img37.png");
							res.img56Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.fourthGameAtlas, res.activity, "nobita_img56.png");
							res.img43Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.fourthGameAtlas, res.activity, "nobita_img43.png",
									4, 1);
							res.img21Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.fourthGameAtlas, res.activity, "nobita_img21.png",
									1, 1);
							res.img18Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.thirdGameAtlas, res.activity, "nobita_img18.png");
							res.img40Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.fourthGameAtlas, res.activity, "nobita_img40.png",
									2, 1);
							res.img17Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.fourthGameAtlas, res.activity, "nobita_img17.png",
									5, 1);
							res.img83Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.img83Atlas, res.activity, "nobita_img83.png");
							res.img49Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.img49Atlas, res.activity, "nobita_img49.png");
							// Each atlas is built before f() is called on it. One
							// TextureAtlasBuilderException leaves the try, so every atlas after
							// the one that failed is neither built nor has f() called.
							try {
								res.firstGameAtlas.build(new BlackPawnTextureAtlasBuilder(1,
										1));
								res.firstGameAtlas.f();

								res.secondGameAtlas.build(new BlackPawnTextureAtlasBuilder(1,
										1));
								res.secondGameAtlas.f();

								res.thirdGameAtlas.build(new BlackPawnTextureAtlasBuilder(1,
										1));
								res.thirdGameAtlas.f();

								res.fourthGameAtlas.build(new BlackPawnTextureAtlasBuilder(1,
										1));
								res.fourthGameAtlas.f();
								// Unlike the others in this block, img83Atlas uses a builder
								// constructed with 0, 0.
								res.img83Atlas.build(new BlackPawnTextureAtlasBuilder(0,
										0));
								res.img83Atlas.f();

								res.img78Atlas.build(new BlackPawnTextureAtlasBuilder(1,
										1));
								res.img78Atlas.f();

								res.img49Atlas.build(new BlackPawnTextureAtlasBuilder(1,
										1));
								res.img49Atlas.f();

								res.img29Atlas.build(new BlackPawnTextureAtlasBuilder(1,
										1));
								res.img29Atlas.f();
							} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
								Debug.b();
							}
						} else {
							res.firstGameAtlas.f();
							res.secondGameAtlas.f();
							res.thirdGameAtlas.f();
						}

						// The stage marker region is chosen by level. Levels up to 80 and above
						// 100 use one image, and levels 81 to 100 use another, so level 90 takes
						// the middle branch.
						if (levelNumber <= 80) {
							res.stageMarkerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageMarkerAtlas, res.activity, "nobita_img42.png", 1, 1);
						} else if (levelNumber > 80 && levelNumber <= 100) {
							res.stageMarkerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageMarkerAtlas, res.activity, "nobita_img89.png", 1, 1);
						} else if (levelNumber > 100) {
							res.stageMarkerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageMarkerAtlas, res.activity, "nobita_img42.png", 1, 1);
						}
						try {
							// Runs on every call, right after this call's marker region has been
							// added.
							res.stageMarkerAtlas.build(new BlackPawnTextureAtlasBuilder(1, 0));
							res.stageMarkerAtlas.f();
						} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
							Debug.b();
						}
						
						// Stage tiles are chosen in ranges of twenty: up to 20, 21 to 40, 41 to
						// 60, 61 to 80, 81 to 100, and above 100. Level 45, for example, falls in
						// 41 to 60 and gets a 4 by 2 grid, while levels above 60 get 4 by 4.
						if (levelNumber <= 20) {
							res.stageTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageAtlas, res.activity, "nobita_img22.png", 5, 2);
						} else if (levelNumber > 20 && levelNumber <= 40) {
							res.stageTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageAtlas, res.activity, "nobita_img27.png", 4, 2);
						} else if (levelNumber > 40 && levelNumber <= 60) {
							res.stageTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageAtlas, res.activity, "nobita_img23.png", 4, 2);
						} else if (levelNumber > 60 && levelNumber <= 80) {
							res.stageTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageAtlas, res.activity, "nobita_img35.png",4, 4);
						} else if (levelNumber > 80 && levelNumber <= 100) {
							res.stageTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageAtlas, res.activity, "nobita_img33.png",4, 4);
						} else if (levelNumber > 100) {
							res.stageTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(res.stageAtlas, res.activity, "nobita_img30.png",4, 4);
						}
						try {
							// Runs on every call, right after this call's stage region has been
							// added.
							res.stageAtlas.build(new BlackPawnTextureAtlasBuilder(1, 0));
							res.stageAtlas.f();
						} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
							Debug.b();
						}
						
						// The background atlas is only rebuilt when the level needs a different background set
						boolean load = false;
						// Every multiple of ten uses background set 7, whatever its range. Other
						// levels choose by twenty-level ranges. Moving from level 11 to 12 keeps
						// set 1 and skips the rebuild, while moving from 19 to 20 switches to set
						// 7 and rebuilds.
						if (levelNumber % 10 == 0) {
							if (res.loadedBackgroundId != 7) {
								// The list is cleared before regions are added, so it holds only
								// the current set. Range 61 to 80 adds two regions and every other
								// set adds one.
								res.backgroundRegions.clear();
								res.backgroundRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.backgroundAtlas, res.activity, "nobita_img75.png"));
								res.loadedBackgroundId = 7;
								load = true;
							}
						} else {
							// A level above 120 that is not a multiple of ten matches no range.
							// load then stays false and the previous set is kept.
							if (levelNumber <= 20) {
								if (res.loadedBackgroundId != 1) {
									res.backgroundRegions.clear();
									res.backgroundRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.backgroundAtlas, res.activity, "nobita_img66.png"));
									res.loadedBackgroundId = 1;
									load = true;
								}
							} else if (levelNumber > 20 && levelNumber <= 40) {
								if (res.loadedBackgroundId != 2) {
									res.backgroundRegions.clear();
									res.backgroundRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.backgroundAtlas, res.activity, "nobita_img36.png"));
									res.loadedBackgroundId = 2;
									load = true;
								}
							} else if (levelNumber > 40 && levelNumber <= 60) {
								if (res.loadedBackgroundId != 4) {
									res.backgroundRegions.clear();
									res.backgroundRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.backgroundAtlas, res.activity, "nobita_img64.png"));
									res.loadedBackgroundId = 4;
									load = true;
								}
							} else if (levelNumber > 60 && levelNumber <= 80) {
								if (res.loadedBackgroundId != 5) {
									res.backgroundRegions.clear();
									res.backgroundRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.backgroundAtlas, res.activity, "nobita_img87.png"));
									res.backgroundRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.backgroundAtlas, res.activity, "nobita_img94.png"));
									res.loadedBackgroundId = 5;
									load = true;
								}
							} else if (levelNumber > 80 && levelNumber <= 100) {
								if (res.loadedBackgroundId != 6) {
									res.backgroundRegions.clear();
									res.backgroundRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.backgroundAtlas, res.activity, "nobita_img70.png"));
									res.loadedBackgroundId = 6;
									load = true;
								}
							} else if (levelNumber > 100 && levelNumber <= 120) {
								if (res.loadedBackgroundId != 8) {
									res.backgroundRegions.clear();
									res.backgroundRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(res.backgroundAtlas, res.activity, "nobita_img58.png"));
									res.loadedBackgroundId = 8;
									load = true;
								}
							}
						}
						// When the set changed, the atlas is rebuilt with its new regions.
						// Otherwise only f() is called on it.
						if (load) {
							try {
								res.backgroundAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0));
								res.backgroundAtlas.f();
							} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
								Debug.b();
							}
						} else {
							res.backgroundAtlas.f();
						}

						// The scene is created last, after every atlas and region field above has
						// been assigned for this level.
						SceneManager.this.levelScene = new GameScene(level);

						SceneManager.this.setScene(SceneManager.this.levelScene);
					}
				}));

	}

	/**
	 * Follows the same timer pattern as loadLevel, but with no sound or atlas work and no
	 * beforeSceneLoad call. It builds a GameScene from whatever GameContext currently holds.
	 */
	public final void showLevel(final Engine engine,
			final int level) {
		this.setScene(this.loadingScene);
		engine.registerUpdateHandler(new TimerHandler(0.1f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// The one-shot timer removes itself from the engine's handlers before
						// creating the scene.
						engine.unregisterUpdateHandler(pTimerHandler);

						SceneManager.this.levelScene = new GameScene(level);

						SceneManager.this.setScene(SceneManager.this.levelScene);
					}
				}));
	}

	/**
	 * Calls f() on the two home atlases, makes ads visible and returns to homeScene. No scene is
	 * created here, so homeScene and both atlases must already be set, or the callback
	 * dereferences null.
	 */
	public final void showHome(final Engine engine) {
		this.setScene(this.loadingScene);

		engine.registerUpdateHandler(new TimerHandler(0.1f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						engine.unregisterUpdateHandler(pTimerHandler);

						final GameContext e = GameContext.getInstance();
						e.homeAtlas.f();
						e.homeExtraAtlas.f();

						GameContext.getInstance().activity
								.setAdVisible(true);

						SceneManager.this
								.setScene(SceneManager.this.homeScene);
					}
				}));
	}

	/**
	 * Returns the instance created during class initialization.
	 */
	public static SceneManager getInstance() {
		return instance;
	}

}
