/*
 * Builds a pause overlay entirely in its constructor: a container placed from the camera holds a
 * tinted backdrop, a title and six buttons, and each button is also registered on the scene with
 * a(). Resume, restart and home act on an f() event and end by removing the overlay through the
 * shared GameContext. The achievements, leaderboards and store buttons act only on an f() that
 * follows an e(), tracked by a per-button wasPressed flag. Restart and home both reset the camera
 * and the GameScene before handing control to SceneManager, and home also sets loading, which
 * StoreScene checks before saving coins.
 */
package com.evdaria.scene2;

import com.google.android.gms.games.Games;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;

import org.andengine.c.f.b_2;

/**
 * Overlay shown over a running level with resume, restart and home buttons plus achievements,
 * leaderboards and store shortcuts. levelMusic is assigned only at the end of the constructor,
 * so a touch handler can find it null, and each use checks for that.
 */
final class PauseScene extends org.andengine.c.c.e {

	org.andengine.a.b.a_2 levelMusic;
	org.andengine.b.a_2 engine;
	
	org.andengine.b.a.a_2 camera;
	GameContext gameContext;
	org.andengine.opengl.d.e vertexManager;
	GameScene gameScene;
	/**
	 * Level number of the paused level, used to reload the same level on restart and to derive the
	 * world page (stage - 1) / 20 for the home button and the store.
	 */
	int stage;
	
	public PauseScene(org.andengine.b.a.a_2 camera, GameContext context, org.andengine.opengl.d.e vertexManager2, GameScene gameScene,
			org.andengine.b.a_2 engine, int stage2,
			org.andengine.a.b.a_2 levelMusic) {
		
		this.camera = camera;
		this.gameContext = context;
		this.vertexManager = vertexManager2;
		this.gameScene = gameScene;
		this.engine = engine;
		
		this.stage = stage2;
		
		aE = false;
		
		org.andengine.c.a_2 container = new org.andengine.c.a_2();
		// The container is placed at the camera's current m()/n() position so the overlay
		// follows the view wherever the level has moved.
		container.b(camera.m(), camera.n());
		
		container.h(0.0f);
		// The backdrop starts at 0,0 inside the container and spans the context's width and
		// height.
		org.andengine.c.b.b bg = new org.andengine.c.b.b(0, 0, this.gameContext.width, gameContext.height, vertexManager2);
		bg.a(org.andengine.g.a.c.a_2.b_3);
		bg.h(0.5f);
		
		container.c(bg);
		
		b_2 chapterText = new b_2(0, 0, this.gameContext.titleFont, gameContext.activity.getString(org.evdaria.story.R.string.pause), vertexManager2);
		container.c(chapterText);
		
		org.andengine.c.e.c resumeButton = new org.andengine.c.e.c(-200, -250, this.gameContext.resumeRegion, vertexManager2) {

			@Override
			public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// The base handler runs once before the branch and again for the return value.
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					// Order on resume: overlay removed, game resumed, camera value reset, music
					// restarted if set, then an ad if ads are enabled.
					gameContext.removeOverlay(PauseScene.this);
					gameScene.resumeGame();
					// Resets this value on the camera to zero when play resumes.
					// StoreScene's back button makes the same call when it was opened from a game
					// scene.
					PauseScene.this.camera.o.c(0.0F);
					if(PauseScene.this.levelMusic != null) {
						PauseScene.this.levelMusic.g();
					}
					if(gameContext.adsEnabled) {
						try {
							// Any exception from the ad call is caught and ignored, so a failing
							// ad cannot undo or block the resume that already ran.
							gameContext.ads.showNextAd();
						}catch(Exception e) {
							
						}
					}
					
				}else if(pSceneTouchEvent.e()) {
					// On e() only the click sound plays, and only when one is loaded; the action
					// itself waits for f().
					if(gameContext.clickSound != null) {
						gameContext.clickSound.e();
		        }
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		org.andengine.c.e.c restartButton = new org.andengine.c.e.c(0, -250, this.gameContext.restartRegion, vertexManager2) {

			@Override
			public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					
					// The camera is reset to the full 1200 x 704 area and centred at 600,352
					// before the level reloads with the same stage number.
					PauseScene.this.camera.a(0, 1200, 704);
					PauseScene.this.camera.p = null;
					PauseScene.this.camera.a(600, 352);
					// The old game scene is reset and the overlay removed before loadLevel();
					// restart clears overlayOpen itself, while the resume handler leaves that flag
					// alone.
					gameScene.reset();
					gameContext.removeOverlay(PauseScene.this);
					gameContext.overlayOpen = false;
					// Reloads with the stored stage, so a restart replays the level this overlay
					// was built for.
					SceneManager.getInstance().loadLevel(engine, PauseScene.this.stage);
				}else if(pSceneTouchEvent.e()) {
					if(gameContext.clickSound != null) {
						gameContext.clickSound.e();
		        		
		        }
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		org.andengine.c.e.c homeButton = new org.andengine.c.e.c(200, -250, this.gameContext.homeRegion, vertexManager2) {

			@Override
			public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					
					// An ad is requested first, before any camera or game state is reset.
					GameContext.getInstance().activity.showFirstAd();
					
					// Going home also clears the camera's a() target and centres at 600,240,
					// not 600,352 as a restart does.
					PauseScene.this.camera.a((org.andengine.b.a.a.a_2) null);
					PauseScene.this.camera.a(0, 1200, 704);
					PauseScene.this.camera.p = null;
					PauseScene.this.camera.a(600, 240);
					// Integer division groups 20 levels per page: stages 1 to 20 give page 0,
					// stage 21 gives 1, stage 45 gives 44 / 20 = 2.
					int page = (PauseScene.this.stage - 1) / 20;
					gameContext.selectedWorld = page;
					GameContext.getInstance().clearState();
					gameScene.reset();
					gameContext.removeOverlay(PauseScene.this);
					gameContext.overlayOpen = false;
					// loading is set before showHome(); while it is true, StoreScene's back button
					// skips copying coins into the current level.
					gameContext.loading = true;
					SceneManager.getInstance().showHome(engine);
				}else if(pSceneTouchEvent.e()) {
					if(gameContext.clickSound != null) {
						gameContext.clickSound.e();
		        		}
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		// On phones the three shortcuts sit at x = -120, 0 and 120; with tabletLayout,
		// achievements and leaderboards both move to -1000 and the store takes x = 0.
		float sign = gameContext.tabletLayout ? -1000 : -120;
		org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(sign, 250, gameContext.achievementsRegion, vertexManager2) {
			
			// Set on e() and not cleared in this handler, so after one press any later f() on this
			// button runs the action.
			boolean wasPressed = false;
    		@Override
        	public final boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if(pTouchEvent.e()) {
                	if(gameContext.clickSound != null) {
                		GameContext.getInstance().clickSound.e();
		        		}
                	wasPressed = true;
                }else if(pTouchEvent.f() && wasPressed) {
                	// Only a connected client opens the achievements screen, with request code
                	// 1234567; a client that exists but is not connected gets connect() instead
                	// and nothing opens on this tap; with no client nothing happens.
                	if(GameContext.getInstance().googleApiClient != null && GameContext.getInstance().googleApiClient.isConnected()) {
                		GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gameContext.googleApiClient), 1234567);
                	}else if(GameContext.getInstance().googleApiClient != null) {
                		GameContext.getInstance().googleApiClient.connect();
                	}
                }
                // Returns true for every event, so this button consumes each touch it receives.
                return true;
            };		
		};
		
		sign = gameContext.tabletLayout ? -1000 : 0;
		org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(sign, 250, gameContext.leaderboardsRegion, vertexManager2) {
			
			boolean wasPressed = false;
    		@Override
        	public final boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if(pTouchEvent.e()) {
                	if(gameContext.clickSound != null) {
                		GameContext.getInstance().clickSound.e();
		        		}
                	wasPressed = true;
                }else if(pTouchEvent.f() && wasPressed) {
                	
                	// Same connect-or-open rule as the achievements button, with request code
                	// 123456 for the full leaderboard list.
                	if(gameContext.googleApiClient != null && gameContext.googleApiClient.isConnected()) {
                		gameContext.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameContext.googleApiClient), 123456);
                	}else if(gameContext.googleApiClient != null) {
                		gameContext.googleApiClient.connect();
                	}
                }
                return true;
            };		
		};
		
		sign = gameContext.tabletLayout ? 0 : 120;
		org.andengine.c.e.c storeButton = new org.andengine.c.e.c(sign, 250, gameContext.storeRegion, vertexManager2) {
			
			boolean wasPressed = false;
    		@Override
        	public final boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if(pTouchEvent.e()) {
                	if(gameContext.clickSound != null) {
                		GameContext.getInstance().clickSound.e();
                		}
                	wasPressed = true;
                }else if(pTouchEvent.f() && wasPressed) {
                	
                	// The store gets this overlay as its parent menu, fromGameScene false and no
                	// level music, so its back button neither resets the camera value nor restarts
                	// music; its world index uses the same (stage - 1) / 20 as the home button.
                	StoreScene store = new StoreScene(camera, context, vertexManager2, PauseScene.this, engine, false, (stage - 1) / 20, null, false);
        			PauseScene.this.a(store, false, true, true);
                	
                }
                return true;
            };		
		};
		
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		storeButton.g(0.6f);
		
		container.c(achievementsButton);
		container.c(leaderboardsButton);
		container.c(storeButton);
		
		// All six buttons are registered with a() on the scene as well as added to the container;
		// the shortcuts go into the container before the three main buttons.
		this.a((org.andengine.c.c.d) achievementsButton);
		this.a((org.andengine.c.c.d) leaderboardsButton);
		this.a((org.andengine.c.c.d) storeButton);
		
		this.a((org.andengine.c.c.d) resumeButton);
		this.a((org.andengine.c.c.d) restartButton);
		this.a((org.andengine.c.c.d) homeButton);	    
		
		container.c(resumeButton);
		container.c(restartButton);
		container.c(homeButton);
		
		aF = true;
		this.c(container);
		
		
		container.a(new org.andengine.c.a.a_2(1.0f, 0f, 1f));
		
		this.levelMusic = levelMusic;
	}
}
