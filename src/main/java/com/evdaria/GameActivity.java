/*
 * Runs the game's Android activity and fills the GameContext singleton in stages. One stage loads
 * a splash image and scene. A later timed handler loads the fonts, textures, sounds and music,
 * shows the home scene and frees the splash. Around that, the activity manages in-app billing, a
 * Google API client for Plus and Games, analytics, Facebook setup and an overlay holding the like
 * and +1 buttons. Purchases are written to the "in_app_billing_prefs", "levels" and "play_games"
 * preference files, and to the running level when one is active. Lifecycle methods pause and
 * resume the current level and keep the immersive full-screen flags set on API 19 and later.
 */
package com.evdaria;

import billing.BillingHelper;
import billing.BillingResult;
import billing.Inventory;
import billing.Purchase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;
import com.evdaria.scene2.HomeScene;
import com.evdaria.scene2.LoadingScene;
import com.evdaria.scene2.SplashScene;

import java.io.IOException;
import java.security.MessageDigest;

import org.andengine.b.b_2;
import org.andengine.b.c.i;
import org.evdaria.story.R;

/**
 * Receives the Google API client's connection callbacks; onStart registers this instance for both
 * connection and failure events.
 */
public class GameActivity extends org.andengine.f.a.b implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Created anew in every onStart and also published as GameContext.ads; showFirstAd reads its
	 * counters and providers array.
	 */
	public AdRotator adRotator;
	/**
	 * Stays null until a() runs; GameContext.prepare receives whatever this holds at that point.
	 */
	private org.andengine.b.a.a_2 camera;
	/**
	 * Null when services are disabled or after onDestroy; every billing listener and
	 * onActivityResult check for null first and return.
	 */
	public BillingHelper billingHelper;
	LikeView like;
	private FrameLayout adContainer;
	/**
	 * Set from the "remove_ads" inventory entry or purchase; while true, showFirstAd does nothing.
	 */
	public boolean isPremium = false;
	/**
	 * Created in d(); onActivityResult forwards each result that reaches its last line to this
	 * manager.
	 */
	public CallbackManager facebookCallbackManager;
	private PlusOneButton plusOneButton;
	private GoogleApiClient googleApiClient;
	/**
	 * Static, so the analytics tracker is built and the first screen view sent only once per
	 * process, even when the activity is recreated.
	 */
	private static Tracker tracker;
	private static String appName;
	/**
	 * Opened in onCreate: "play_games" holds the coin and play counters, "in_app_billing_prefs"
	 * the world unlock flags written by purchases.
	 */
	private SharedPreferences playGamesPrefs, billingPrefs;

	@Override
	public synchronized void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			if (Build.VERSION.SDK_INT >= 19)
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appName = getString(R.string.app_name);
		playGamesPrefs = getSharedPreferences("play_games", MODE_PRIVATE);
		billingPrefs = getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE);
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker("GA_NOBITA_STORY");
			tracker.enableAdvertisingIdCollection(true);
			tracker.enableAutoActivityTracking(true);
			tracker.setScreenName("MainActivity");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		if (Build.VERSION.SDK_INT >= 19)
			getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
					new View.OnSystemUiVisibilityChangeListener() {
						@Override
						public void onSystemUiVisibilityChange(int visibility) {
							getWindow()
									.getDecorView()
									.setSystemUiVisibility(
											View.SYSTEM_UI_FLAG_LAYOUT_STABLE
													| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
													| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
													| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
													| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
													| View.SYSTEM_UI_FLAG_FULLSCREEN);
						}
					});
		if (!GameContext.getInstance().servicesDisabled) {
			String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
			// Throws at startup when the key string contains "CONSTRUCT_YOUR" or the package name
			// starts with "com.example", so either condition stops the app before billing starts.
			if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR"))
				throw new RuntimeException(
						"Please put your app's public key in MainActivity.java. See README.");
			if (getPackageName().startsWith("com.example"))
				throw new RuntimeException(
						"Please change the sample's package name! See README.");
			billingHelper = new BillingHelper(this, base64EncodedPublicKey);
			billingHelper.checkNotDisposed();
			billingHelper.debugLogging = true;
			billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
				@Override
				public void onSetupFinished(BillingResult result) {
					if (!result.isSuccess())
						showError("Problem setting up in-app billing: "
								+ result);
					else {
						// The helper may have been disposed and nulled by onDestroy while setup
						// was still running, so the query is skipped in that case.
						if (billingHelper == null)
							return;
						// Results arrive in queryInventoryListener, which restores owned unlocks
						// and the premium flag.
						billingHelper.queryInventoryAsync(queryInventoryListener, new Handler());
					}
				}
			});
		}
	}

	@Override
	public final org.andengine.b.a_2 a(final org.andengine.b.c.c options) {
		return new b_2(options);
	}

	@Override
	public final org.andengine.b.c.c a() {
		try {
			PackageInfo info;
			info = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
		} catch (Exception e) {
		}
		camera = new org.andengine.b.a.a_2();
		camera.a(false);
		final org.andengine.b.c.c engineOptions = new org.andengine.b.c.c(
				org.andengine.b.c.f.LANDSCAPE_FIXED,
				new org.andengine.b.c.a.b(), camera);
		try {
			engineOptions.g.b.a = true;
			engineOptions.g.a.a = true;
			engineOptions.i_3 = i.SCREEN_ON;
			engineOptions.f.a = true;
			engineOptions.h.a = true;
		} catch (Exception e) {
		}
		return engineOptions;
	}

	/**
	 * Restarts ad rotation from the first provider by resetting attemptCount and providerIndex to
	 * 0 and then showing providers[0]; adRotator must already exist, so onStart has to have run.
	 */
	public final void showFirstAd() {
		if (!isPremium) {
			if (!isPremium) {
				adRotator.attemptCount = 0;
				adRotator.providerIndex = 0;
				adRotator.providers[adRotator.providerIndex].show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				SceneManager.getInstance().currentScene.onBackKeyPressed();
			} else
				SceneManager.getInstance().currentScene.handleKey(keyCode,
						event);
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			i_3.d().a(0);
			i_3.c().a(0);
		} catch (Exception e) {
		}
		// Pauses only a level that exists, is not complete, is not already paused and is not under
		// pauseLocked.
		if (GameContext.getInstance().currentLevel != null
				&& !GameContext.getInstance().currentLevel.levelStatus.complete
				&& !GameContext.getInstance().currentLevel.paused)
			if (!GameContext.getInstance().pauseLocked)
				GameContext.getInstance().currentLevel.pause();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (!GameContext.getInstance().servicesDisabled)
			try {
				// plusOneButton is null if its creation failed in d(); the catch covers that
				// NullPointerException as well as any initialize error.
				plusOneButton.initialize("https://play.google.com/store/apps/details?id="
						+ getPackageName(), 9876);
			} catch (Exception e) {
			}
		if (Build.VERSION.SDK_INT >= 19)
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
		SharedPreferences prefs = getSharedPreferences("sound",
				MODE_PRIVATE);
		try {
			// Defaults apply when nothing is stored yet: 0.25 for "sound_music" and 1.0 for
			// "sound_effects".
			i_3.d().a(prefs.getFloat("sound_music", 0.25f));
			i_3.c().a(prefs.getFloat("sound_effects", 1.0f));
		} catch (Exception e) {
		}
		// The level is resumed only when levelInactive is false; unlike onPause, completion and
		// paused state are not checked here.
		if (GameContext.getInstance().currentLevel != null && !GameContext.getInstance().levelInactive)
			GameContext.getInstance().currentLevel.resume();
		if (GameContext.getInstance().activeScene != null)
			GameContext.getInstance().activeScene.onResumed();
	}

	@Override
	public final void a(final org.andengine.f.a_2.a_3 callback) throws IOException {
		GameContext.prepare(i_3, this,
				camera, j());
		callback.a();
	}

	@Override
	public final void a(final org.andengine.f.a_2.b callback) throws IOException {
		final SceneManager sceneManager = SceneManager.getInstance();
		final GameContext gameContext = GameContext.getInstance();
		org.andengine.opengl.c.a.a.b.a("gfx/");
		gameContext.splashAtlas = new org.andengine.opengl.c.a.a.a_2(
				gameContext.activity.k(), 600, 90,
				org.andengine.opengl.c.f.b);
		gameContext.splashRegion = org.andengine.opengl.c.a.a.b
				.a(gameContext.splashAtlas, gameContext.activity,
						"nobita_img1.png");
		gameContext.splashAtlas.f();
		sceneManager.startScene = new SplashScene();
		sceneManager.currentScene = sceneManager.startScene;
		callback.a(sceneManager.startScene);
	}

	@Override
	public final void a(final org.andengine.f.a_2.c callback) throws IOException {
		i_3.a(new org.andengine.c.g.c());
		i_3.a(new org.andengine.b.b.b.b(
				2.0F, false, new org.andengine.b.b.b.a_2() {
					@Override
					public final void a(
							final org.andengine.b.b.b.b timerHandler) {
						i_3.b(timerHandler);
						final SceneManager sceneManager = SceneManager.getInstance();
						GameContext con = GameContext.getInstance();
						org.andengine.opengl.a.b.a("font/");
						// The loading font uses the same file and numbers as con.font below but
						// has its own 512x256 texture.
						org.andengine.opengl.c.a.a.a_2 loadingFontTexture = new org.andengine.opengl.c.a.a.a_2(
								con.activity.k(), 512, 256, org.andengine.opengl.c.f.f);
						con.loadingFont = org.andengine.opengl.a.b
								.a(con.activity.l(),
										loadingFontTexture, con.activity.getAssets(),
										"nobita_font0.ttf", 70.0F, 2.0F);
						con.loadingFont.c();
						org.andengine.opengl.c.a.a.b
								.a("gfx/");
						con.img2Atlas = new org.andengine.opengl.c.a.a.c(
								con.activity.k(),
								1024, 1024,
								org.andengine.opengl.c.f.b);
						con.img10Atlas = new org.andengine.opengl.c.a.a.c(
								con.activity.k(),
								1024, 1024,
								org.andengine.opengl.c.f.b);
						con.backgroundRegion = org.andengine.opengl.c.a.a.b
								.a(con.img2Atlas, con.activity,
										"nobita_img2.jpg");
						con.storeBackgroundRegion = org.andengine.opengl.c.a.a.b
								.a(con.img10Atlas, con.activity,
										"nobita_img10.png");

						// A failure while building either of these two atlases only prints the
						// stack trace, and loading carries on.
						try {
							con.img2Atlas.a(new org.andengine.opengl.c.a.b.a.a_2(0,
									0));
							con.img2Atlas.f();
						} catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
							e.printStackTrace();
						}
						try {
							con.img10Atlas.a(new org.andengine.opengl.c.a.b.a.a_2(0,
									0));
							con.img10Atlas.f();
						} catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
							e.printStackTrace();
						}

						org.andengine.a.c.b.a("mfx/");
						// All effects and music share one try, so a single IOException skips every
						// load after the failing file and leaves those GameContext fields
						// unassigned by this block.
						try {
							org.andengine.a.b.b.a("mfx/");
							con.clickSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound18.mp3");
							con.coinSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound11.mp3");
							con.pickupSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound43.mp3");
							con.itemSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound15.mp3");
							con.mushroomSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound33.mp3");
							con.balloonSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound36.mp3");
							con.bumpSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound21.mp3");
							con.hurrySound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound9.mp3");
							con.victorySound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound8.mp3");
							con.powerSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound27.mp3");
							con.playerJumpSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound19.mp3");
							con.deathSound = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound10.mp3");
							con.sound49 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound49.mp3");
							con.sound29 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound29.mp3");
							con.sound31 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound31.mp3");
							con.sound35 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound35.mp3");
							con.sound13 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound13.mp3");
							con.sound24 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound24.mp3");
							con.sound44 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound44.mp3");
							con.sound26 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound26.mp3");
							con.sound20 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound20.mp3");
							con.sound4 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound4.mp3");
							con.sound3 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound3.mp3");
							con.sound12 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound12.mp3");
							con.sound40 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound40.mp3");
							con.sound45 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound45.mp3");
							con.sound46 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound46.mp3");
							con.sound14 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound14.mp3");
							con.sound5 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound5.mp3");
							con.sound23 = org.andengine.a.c.b.a(con.engine.c(), con.activity, "nobita_sound23.mp3");
							con.levelMusic1 = org.andengine.a.b.b.a(con.engine.d(), con.activity, "nobita_sound7.mp3");
							con.levelMusic1.a(true);
							con.levelMusic2 = org.andengine.a.b.b.a(con.engine.d(), con.activity, "nobita_sound34.mp3");
							con.levelMusic2.a(true);
							con.levelMusic3 = org.andengine.a.b.b.a(con.engine.d(), con.activity, "nobita_sound39.mp3");
							con.levelMusic3.a(true);
							con.levelMusic4 = org.andengine.a.b.b.a(con.engine.d(), con.activity, "nobita_sound22.mp3");
							con.levelMusic4.a(true);
							con.bossMusic = org.andengine.a.b.b.a(con.engine.d(), con.activity, "nobita_sound48.mp3");
							con.bossMusic.a(true);
							con.music1 = org.andengine.a.b.b.a(con.engine.d(), con.activity, "nobita_sound1.mp3");
							con.music1.a(true);
							con.music17 = org.andengine.a.b.b.a(con.engine.d(), con.activity, "nobita_sound17.mp3");
						} catch (IOException e) {
							e.printStackTrace();
						}

						org.andengine.opengl.a.b.a("font/");
						org.andengine.opengl.c.a.a.a_2 largeFontTexture = new org.andengine.opengl.c.a.a.a_2(
								con.activity.k(), 1024, 256, org.andengine.opengl.c.f.b);
						org.andengine.opengl.c.a.a.a_2 mediumFontTexture = new org.andengine.opengl.c.a.a.a_2(
								con.activity.k(), 1024, 256, org.andengine.opengl.c.f.b);
						// con.font and levelFont come from the same file as the loading font, at
						// 70 and 40, each on its own 1024x256 texture; titleFont below uses the
						// shorter overload with no size.
						con.font = org.andengine.opengl.a.b.a(con.activity.l(), largeFontTexture,
								con.activity.getAssets(), "nobita_font0.ttf", 70.0F, 2.0F);
						con.levelFont = org.andengine.opengl.a.b.a(con.activity.l(), mediumFontTexture,
								con.activity.getAssets(), "nobita_font0.ttf", 40.0F, 1.0F);
						con.font.c();
						con.levelFont.c();
						org.andengine.opengl.c.a.a.a_2 defaultFontTexture = new org.andengine.opengl.c.a.a.a_2(
								con.activity.k(), 512, 256, org.andengine.opengl.c.f.f);
						con.titleFont = org.andengine.opengl.a.b.a(con.activity.l(), defaultFontTexture,
								con.activity.getAssets(), "nobita_font0.ttf");
						con.titleFont.c();

						// Menu graphics: the 1024x1024 homeAtlas takes every menu region except
						// the store button, which alone goes into the 128x128 homeExtraAtlas.
						con.homeAtlas = new org.andengine.opengl.c.a.a.c(
								con.activity.k(), 1024,
								1024, org.andengine.opengl.c.f.b);
						con.homeExtraAtlas = new org.andengine.opengl.c.a.a.c(
								con.activity.k(), 128, 128,
								org.andengine.opengl.c.f.b);

						org.andengine.opengl.c.a.a.b
								.a("gfx/menu/");
						con.homeBackgroundRegion = org.andengine.opengl.c.a.a.b
								.a(con.homeAtlas, con.activity,
										"nobita_img98.png");
						con.restartRegion = org.andengine.opengl.c.a.a.b
								.a(con.homeAtlas, con.activity,
										"nobita_img100.png");
						con.achievementsRegion = org.andengine.opengl.c.a.a.b
								.a(con.homeAtlas, con.activity,
										"nobita_img102.png");
						con.storeRegion = org.andengine.opengl.c.a.a.b
								.a(con.homeExtraAtlas, con.activity,
										"nobita_img99.png");
						con.homeRegion = org.andengine.opengl.c.a.a.b
								.a(con.homeAtlas, con.activity,
										"nobita_img101.png", 1, 1);
						con.resumeRegion = org.andengine.opengl.c.a.a.b
								.a(con.homeAtlas, con.activity,
										"nobita_img97.png");
						con.playRegion = org.andengine.opengl.c.a.a.b
								.a(con.homeAtlas, con.activity,
										"nobita_img103.png", 2, 1);
						try {
							con.homeAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
							con.homeAtlas.f();
							con.homeExtraAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
							con.homeExtraAtlas.f();
						} catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
							org.andengine.g.d.a_2.b();
						}
						// The in-game buttons, icons and stars share one 1024x512 atlas, which is
						// built only after all eight of its regions have been added.
						con.gameAtlas = new org.andengine.opengl.c.a.a.c(
								con.activity.k(), 1024,
								512, org.andengine.opengl.c.f.b);
						org.andengine.opengl.c.a.a.b
								.a("gfx/");
						con.leaderboardsRegion = org.andengine.opengl.c.a.a.b
								.a(con.gameAtlas, con.activity,
										"nobita_img9.png", 2, 1);
						con.buttonRegion = org.andengine.opengl.c.a.a.b
								.a(con.gameAtlas, con.activity,
										"nobita_img8.png", 2, 1);
						con.replayRegion = org.andengine.opengl.c.a.a.b
								.a(con.gameAtlas, con.activity,
										"nobita_img6.png", 3, 1);
						con.nextLevelRegion = org.andengine.opengl.c.a.a.b
								.a(con.gameAtlas, con.activity,
										"nobita_img7.png", 3, 1);
						con.levelSelectRegion = org.andengine.opengl.c.a.a.b
								.a(con.gameAtlas, con.activity,
										"nobita_img4.png", 2, 1);
						con.closeRegion = org.andengine.opengl.c.a.a.b
								.a(con.gameAtlas, con.activity,
										"nobita_img0.png", 2, 1);
						con.iconRegion = org.andengine.opengl.c.a.a.b
								.a(con.gameAtlas, con.activity,
										"nobita_img3.png", 5, 2);
						con.starRegion = org.andengine.opengl.c.a.a.b
								.a(con.gameAtlas, con.activity,
										"nobita_img5.png", 1, 2);
						try {
							con.gameAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
							con.gameAtlas.f();
						} catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
							org.andengine.g.d.a_2.b();
						}

						sceneManager.homeScene = new HomeScene();
						sceneManager.loadingScene = new LoadingScene();

						sceneManager.showHome(i_3);

						// The Google client connects only when services are enabled and a network
						// is up; onConnected then submits the play count.
						if (!GameContext.getInstance().servicesDisabled) {
							if (GameContext.getInstance().activity.isNetworkAvailable())
								GameContext.getInstance().googleApiClient.connect();
						}

						GameActivity activity = GameContext.getInstance().activity;
						// Requests the like/+1 overlay; setAdVisible shows it only when a network
						// is connected.
						activity.setAdVisible(true);

						// The splash texture is no longer needed once the menus are loaded.
						con.splashAtlas.g();
						con.splashRegion = null;
						con.splashAtlas = null;

						System.gc();
						sceneManager.startScene.onUnloadScene();
						sceneManager.startScene = null;
					}
				}));
		callback.a();
	}

	@Override
	protected void onDestroy() {
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
		System.exit(0);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (billingHelper == null) return;
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// For request code 9001, the flags set by onConnectionFailed are cleared and a
			// RESULT_OK connects the client again.
			if (requestCode == 9001) {
				resolvingError = false;
				signInClicked = false;
				if (resultCode == RESULT_OK) {
					googleApiClient.connect();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Restores state from what the store reports as owned: premium comes from "remove_ads", and
	 * each world unlock is written to both "in_app_billing_prefs" and "levels" under the same key.
	 */
	BillingHelper.QueryInventoryFinishedListener queryInventoryListener = new BillingHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

			if (billingHelper == null) return;

			if (result.isFailure()) {
				showError("Failed to query inventory: " + result);
				return;
			}

			Purchase removeAdsPremium = inventory.getPurchase("remove_ads");
			// Recomputed on every query, so when "remove_ads" is absent this sets the flag back to
			// false.
			isPremium = (removeAdsPremium != null);

			// The stored key number is one below the world number: "unlock_world_2" sets
			// "world_unlocked1", world 3 sets 2, and world 4 sets 3.
			Purchase world2Premium = inventory.getPurchase("unlock_world_2");
			if (world2Premium != null) {
				billingPrefs.edit().putBoolean("world_unlocked1", true).commit();
				GameActivity activity = GameContext.getInstance().activity;
				activity.getSharedPreferences("levels", MODE_PRIVATE).edit()
						.putBoolean("world_unlocked1", true).commit();
			}

			Purchase world3Premium = inventory.getPurchase("unlock_world_3");
			if (world3Premium != null) {
				billingPrefs.edit().putBoolean("world_unlocked2", true).commit();
				GameActivity activity = GameContext.getInstance().activity;
				activity.getSharedPreferences("levels", MODE_PRIVATE).edit()
						.putBoolean("world_unlocked2", true).commit();
			}

			Purchase world4Premium = inventory.getPurchase("unlock_world_4");
			if (world4Premium != null) {
				billingPrefs.edit().putBoolean("world_unlocked3", true).commit();
				GameActivity activity = GameContext.getInstance().activity;
				activity.getSharedPreferences("levels", MODE_PRIVATE).edit()
						.putBoolean("world_unlocked3", true).commit();
			}

			// Consumable items still listed as owned are consumed here without adding coins; coins
			// are added only in purchaseFinishedListener.
			Purchase coins200Purchase = inventory.getPurchase("buy_200_coins");
			if (coins200Purchase != null)
				billingHelper.consumeAsync(coins200Purchase, consumeFinishedListener);

			Purchase flowerPurchase = inventory.getPurchase("flower");
			if (flowerPurchase != null)
				billingHelper.consumeAsync(flowerPurchase, consumeFinishedListener);

			Purchase mushroomPurchase = inventory.getPurchase("mushroom");
			if (mushroomPurchase != null)
				billingHelper.consumeAsync(mushroomPurchase, consumeFinishedListener);

			Purchase starPurchase = inventory.getPurchase("star");
			if (starPurchase != null)
				billingHelper.consumeAsync(starPurchase, consumeFinishedListener);

		}
	};

	/**
	 * Applies a finished purchase by SKU. Coin packs add to "coinsCollectedGP" and, when a level
	 * is active, to its coins, and the purchase is then consumed. World unlocks write the same
	 * keys as the inventory query. Afterwards the store scene, if there is one, reloads its coin
	 * count.
	 */
	public BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(BillingResult result, Purchase purchase) {
			if (billingHelper == null) return;

			if (result.isFailure()) {
				showError("Error purchasing: " + result);
				return;
			}

			if (purchase.sku.equals("buy_200_coins")) {
				// A read-modify-write of the stored total: with 300 stored, this writes 500.
				playGamesPrefs.edit().putInt("coinsCollectedGP", playGamesPrefs.getInt
						("coinsCollectedGP", 0) + 200).commit();
				if (GameContext.getInstance().currentLevel != null && !GameContext.getInstance().levelInactive) {
					GameContext.getInstance().currentLevel.coins += 200;
					GameContext.getInstance().currentLevel.updateCoins();
				}
				billingHelper.consumeAsync(purchase, consumeFinishedListener);
			} else if (purchase.sku.equals("flower")) {
				// Pack sizes differ per SKU: "buy_200_coins" adds 200, "flower" 5000, "mushroom"
				// 1000 and "star" 10000, each to both the stored total and the live level.
				playGamesPrefs.edit().putInt("coinsCollectedGP", playGamesPrefs.getInt
						("coinsCollectedGP", 0) + 5000).commit();
				if (GameContext.getInstance().currentLevel != null && !GameContext.getInstance().levelInactive) {
					GameContext.getInstance().currentLevel.coins += 5000;
					GameContext.getInstance().currentLevel.updateCoins();
				}
				billingHelper.consumeAsync(purchase, consumeFinishedListener);
			} else if (purchase.sku.equals("remove_ads")) {
				// Not consumed, so it stays in the inventory and queryInventoryListener sets
				// isPremium again when the activity is next created.
				showAlert("Thank you for upgrading to premium!");
				isPremium = true;

			} else if (purchase.sku.equals("show_hidden_blocks")) {
				// Consumed with no other state change in this method.
				billingHelper.consumeAsync(purchase, consumeFinishedListener);

			} else if (purchase.sku.equals("mushroom")) {
				// Here the consume call comes before the coin update, the reverse of the order
				// used for the other coin packs.
				billingHelper.consumeAsync(purchase, consumeFinishedListener);

				playGamesPrefs.edit().putInt(
						"coinsCollectedGP",
						playGamesPrefs.getInt(
								"coinsCollectedGP", 0) + 1000).commit();
				if (GameContext.getInstance().currentLevel != null && !GameContext.getInstance().levelInactive) {
					GameContext.getInstance().currentLevel.coins += 1000;
					GameContext.getInstance().currentLevel.updateCoins();
				}

			} else if (purchase.sku.equals("star")) {
				playGamesPrefs.edit().putInt(
						"coinsCollectedGP",
						playGamesPrefs.getInt(
								"coinsCollectedGP", 0) + 10000).commit();
				if (GameContext.getInstance().currentLevel != null && !GameContext.getInstance().levelInactive) {
					GameContext.getInstance().currentLevel.coins += 10000;
					GameContext.getInstance().currentLevel.updateCoins();
				}
				billingHelper.consumeAsync(purchase, consumeFinishedListener);

			} else if (purchase.sku.equals("unlock_world_2")) {
				billingPrefs.edit().putBoolean("world_unlocked1", true).commit();
				GameActivity activity = GameContext.getInstance().activity;
				activity.getSharedPreferences("levels", MODE_PRIVATE).edit()
						.putBoolean("world_unlocked1", true).commit();

			} else if (purchase.sku.equals("unlock_world_3")) {

				billingPrefs.edit().putBoolean("world_unlocked2", true).commit();
				GameActivity activity = GameContext.getInstance().activity;
				activity.getSharedPreferences("levels", MODE_PRIVATE).edit()
						.putBoolean("world_unlocked2", true).commit();

			} else if (purchase.sku.equals("unlock_world_4")) {

				billingPrefs.edit().putBoolean("world_unlocked3", true).commit();
				GameActivity activity = GameContext.getInstance().activity;
				activity.getSharedPreferences("levels", MODE_PRIVATE).edit()
						.putBoolean("world_unlocked3", true).commit();

			}

			// Runs for every successful purchase, including unlocks and SKUs that match no branch
			// above.
			if (GameContext.getInstance().storeScene != null)
				GameContext.getInstance().storeScene.reloadCoins();
		}
	};

	public BillingHelper.OnConsumeFinishedListener consumeFinishedListener = new BillingHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, BillingResult result) {
			// Consumption results need no further handling.
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		if (!GameContext.getInstance().servicesDisabled && googleApiClient == null) {
			googleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).addApi(Plus.API)
					.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
					.addScope(Games.SCOPE_GAMES).build();
			GameContext.getInstance().googleApiClient = googleApiClient;
		}
		GameContext.getInstance().ads = adRotator = new AdRotator(this);
	}

	@Override
	protected void onStop() {
		// Pairs with reportActivityStart in onStart.
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

		if (resolvingError) {
			// Already attempting to resolve an error.
		} else if (signInClicked || autoResolve) {
			autoResolve = false;
			signInClicked = false;

			resolvingError = com.google.b.a.a.a_2.a(this,
					googleApiClient,
					connectionResult,
					"Other error");
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {

		if (googleApiClient.isConnected()) {
			int timesPlayedInt;
			// Reads the same "play_games" file as playGamesPrefs, through the GameContext
			// activity.
			SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences("play_games", MODE_PRIVATE);
			timesPlayedInt = prefs.getInt("timesPlayedGP", 0);
			Games.Leaderboards.submitScore(googleApiClient,
					getString(R.string.leaderboard_times_played),
					timesPlayedInt);
		}
	}

	/** Counts a finished level in "timesPlayedGP", the score onConnected submits. */
	public final void saveProgress() {
		playGamesPrefs.edit().putInt("timesPlayedGP", playGamesPrefs.getInt("timesPlayedGP", 0) + 1).commit();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		googleApiClient.connect();
	}

	/**
	 * resolvingError stops a second resolution from starting while one is already running, and
	 * autoResolve allows a single resolution that nobody asked for.
	 */
	private boolean resolvingError = false, autoResolve = true;
	private boolean signInClicked = false;

	/**
	 * Adds the "Error: " prefix and passes the text on, so a dialog appears only for errors whose
	 * text contains "7:Item Already Owned".
	 */
	final void showError(String message) {
		showAlert("Error: " + message);
	}

	/**
	 * Shows a dialog only for messages containing "7:Item Already Owned", and replaces that text
	 * with a fixed one; any other message, including "Thank you for upgrading to premium!", shows
	 * nothing. The dialog is posted with runOnUiThread, so this can be called from any thread.
	 */
	final void showAlert(String message) {
		if (message.contains("7:Item Already Owned")) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder build = new AlertDialog.Builder(GameActivity.this);
					build.setMessage("You have already purchased this item.");
					build.setNeutralButton("OK", null);
					build.create().show();
				}
			});
		}
	}

	/**
	 * Posts a fixed dialog with runOnUiThread, so any thread may call it.
	 */
	public final void showAlreadyUnlockedDialog()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder build = new AlertDialog.Builder(GameActivity.this);
				build.setMessage("You have already unlocked this world.");
				build.setNeutralButton("OK", null);
				build.create().show();
			}
		});
	}

	@Override
	protected final void d() {
		FacebookSdk.sdkInitialize(getApplicationContext());
		facebookCallbackManager = CallbackManager.Factory.create();
		AppEventsLogger.activateApp(this);
		j = new org.andengine.opengl.e.e(this);
		j.a(i_3, this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) org.andengine.f.a.b.m());
		FrameLayout fl = new FrameLayout(this);
		FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams(-1, -1);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		adContainer = new FrameLayout(this);
		FrameLayout.LayoutParams ad_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ad_params.gravity = Gravity.LEFT;
		// Margins scale with screen density: at density 2.0 the overlay sits 30 px from the left
		// and 14 px from the top, and each button gets a 16 px top margin.
		ad_params.leftMargin = (int) (dm.density * 15f);
		ad_params.topMargin = (int) (dm.density * 7f);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams button_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		button_params.gravity = Gravity.LEFT;
		button_params.leftMargin = 0;
		button_params.topMargin = (int) (dm.density * 8f);
		adContainer.addView(layout);
		like = new LikeButtonView(this, this);
		like.setLikeViewStyle(LikeView.Style.BUTTON);
		like.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
		like.setObjectIdAndType(getString(R.string.facebook_like_button_url),
				LikeView.ObjectType.OPEN_GRAPH);
		// Creating the +1 button may fail; plusOneButton then stays null and is left out of the
		// column.
		try {
			plusOneButton = new PlusOneButton(this);
			plusOneButton.setSize(3);
			plusOneButton.setAnnotation(1);
		} catch (Exception e) {
		}
		// The +1 button is added only when services are enabled, while the like button is always
		// added, below the +1 button when both are present.
		if (!GameContext.getInstance().servicesDisabled)
			if (plusOneButton != null)
				layout.addView(plusOneButton, button_params);
		layout.addView(like, button_params);
		fl.addView(j, params);
		fl.addView(adContainer, ad_params);
		adContainer.setVisibility(View.GONE);
		setContentView(fl, fl_params);

	}

	/**
	 * Posted to the UI thread so callers on any thread, such as the loading handler, can use it;
	 * showing also needs a connected network, so without one the call leaves the overlay as it is.
	 */
	public final void setAdVisible(final boolean visible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (visible) {
					if (isNetworkAvailable()) adContainer.setVisibility(View.VISIBLE);
				} else {
					if (adContainer.getVisibility() != View.GONE)
						adContainer.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Returns true only when there is an active network and it reports connected; missing network
	 * info gives false.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetworkInfo != null)
			if (activeNetworkInfo.isConnected())
				return true;
		return false;
	}

}
