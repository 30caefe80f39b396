package com.evdaria.scene2;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.evdaria.base.BaseScene;
import com.evdaria.enemy.boss.Boss;
import com.evdaria.entity.ChainFactory;
import com.evdaria.entity.GroundFactory;
import com.evdaria.entity.KinematicPlatform;
import com.evdaria.entity.Pendulum;
import com.evdaria.entity.PhysicsSprite;
import com.evdaria.entity.PlayerCharacter;
import com.evdaria.entity.SlidingPlatform;
import com.evdaria.entity.item.Pickup;
import com.evdaria.levelcomplete.LevelCompleteScene2;
import com.evdaria.levelcomplete.ParallaxLayer;
import com.evdaria.levelcomplete.UserDataTag;
import com.evdaria.scene.SceneManager;

import org.andengine.c.a.l;
import org.andengine.c.f.b_2;
import org.evdaria.story.R;

/**
 * A level: the map tmx/level&lt;N&gt;.tmx on real physics, the player run by the HUD buttons, the
 * blocks, pickups and platforms, the time, and the way out (death starts it again, the finish or
 * the boss's end shows the level complete screen).
 * <p>
 * Map: 32-pixel tiles, 22 rows (GroundFactory's grid); tile layer "ground", whose top surfaces are
 * the ground; objects by type, each placed at its bottom centre: start, block (properties in order:
 * "box" then its contents, or "brick" alone), hidden (its contents), coin, platform ("dir" as
 * SlidingPlatform's, "range" in tiles), pendulum, chain, finish, boss; map properties maxScore (what
 * the stars are measured against) and time.
 */
public final class GameScene extends BaseScene implements ContactListener {
	/** What a broken brick leaves above it: stops walking items (category 4), not the player. */
	static final FixtureDef obstacleFixture = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 128, (short) 4);

	public static final class Status {
		public boolean complete;
	}

	public final int level;
	public PlayerCharacter player;
	public org.andengine.d.a.a.e physicsWorld;
	/** Items come out of blocks on itemLayer, behind the blocks, players and coins of entityLayer. */
	public org.andengine.c.a_2 entityLayer, itemLayer;
	public org.andengine.b.a.a.a_2 hudLayer;
	public org.andengine.c.e.c moveLeftButton, moveRightButton, jumpButton;
	/** Points, the coins owned before the level and those picked up in it, hidden blocks found. */
	public int score, coins, coinCount, hiddenBlocksFound, timeLeft;
	int maxScore, blocksDestroyed;
	public boolean paused, bossActive;
	/** Cleared by a block hit, armed again once the player stands, so one jump hits one block. */
	boolean boxReady = true, gridDisabled;
	/** Solid blocks by 32-pixel cell, row 0 at the top of the 704-pixel world. */
	PhysicsSprite[][] blockGrid;
	public final Status levelStatus = new Status();
	SharedPreferences prefs;
	b_2 timerText;
	private b_2 scoreText, coinText;
	final float bounceForce = 15, bounceDamping = 0.5f, bounceSpeed = 3;
	private org.andengine.a.b.a_2 levelMusic;
	private Boss boss;
	private org.andengine.c.e.f finish;
	private org.andengine.b.b.b.b hurryTimer;
	/** A contact with the boss seen during the physics step, handled after it: 1 landed on it, 2 touched. */
	private int bossContact;
	private boolean unloaded;

	public GameScene(int level) {
		this.level = level;
		game.currentLevel = this;
		game.levelInactive = false;
		prefs = activity.getSharedPreferences("play_games", 0);
		coins = prefs.getInt("coinsCollectedGP", 0);
		// Every tenth level (10, 20, 30 ...) sets gridDisabled.
		gridDisabled = level % 10 == 0;
		physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, -25), false);
		physicsWorld.a(this);
		a(physicsWorld);
		org.andengine.d.b.m map = new org.andengine.d.b.b(activity.getAssets()).a("tmx/level" + level + ".tmx");
		// Both map properties must hold integers; anything else throws NumberFormatException and
		// the level is never built.
		maxScore = Integer.parseInt(map.e.a("maxScore"));
		timeLeft = Integer.parseInt(map.e.a("time"));
		// Pixel size of the map, for example 100 columns of 32 pixels gives 3200.
		int tileWidth = map.c, mapWidth = map.a * tileWidth, mapHeight = map.b * map.d;
		// 22 rows of 32 pixels cover the 704-pixel world; a 3200-pixel map gets 102 columns, two
		// more than it has.
		blockGrid = new PhysicsSprite[22][mapWidth / 32 + 2];

		ParallaxLayer background = new ParallaxLayer(camera, 0);
		for (int i = 0; i < game.backgroundRegions.size(); i++) {
			org.andengine.opengl.c.c.b region = game.backgroundRegions.get(i);
			background.addTile(new ParallaxLayer.Tile(0.3f * (i + 1),
					new org.andengine.c.e.e(region.b() / 2, region.c() / 2, region, vertexBufferManager)));
		}
		background.i(-3);
		c(background);
		org.andengine.c.a_2 tiles = new org.andengine.c.a_2();
		// The values -3, -2, -1 and 1 keep background, tiles, items and entities apart; itemLayer
		// must stay below entityLayer.
		tiles.i(-2);
		c(tiles);
		itemLayer = new org.andengine.c.a_2();
		itemLayer.i(-1);
		c(itemLayer);
		entityLayer = new org.andengine.c.a_2();
		entityLayer.i(1);
		c(entityLayer);

		FixtureDef solid = org.andengine.d.a.a.d.a(0, 0, 0.5f);
		for (org.andengine.d.b.a layer : map.f)
			for (int r = 0; r < layer.c; r++)
				for (int c = 0, start = -1; c <= layer.b; c++) {
					int gid = c < layer.b ? layer.d[r][c].a : 0;
					if (gid > 0) {
						org.andengine.c.e.f tile = new org.andengine.c.e.f(c * tileWidth + tileWidth / 2, mapHeight - r * tileWidth - tileWidth / 2,
								game.stageTiledRegion, vertexBufferManager);
						// gid 1 is the first frame, and larger gids wrap by tile.ad(), so with 8
						// frames gid 10 gives frame 1.
						tile.aL = (gid - 1) % tile.ad();
						tile.g(tileWidth / game.stageTiledRegion.b());
						tiles.c(tile);
					}
					// A run of tiles with nothing above them is a stretch of ground (the maps use
					// GroundFactory's grid: 32-pixel tiles, 22 rows).
					boolean top = gid > 0 && (r == 0 || layer.d[r - 1][c].a == 0);
					// Short-circuit keeps layer.d[r - 1][c] from being read at the extra column,
					// where gid is 0.
					if (top && start < 0)
						start = c;
					else if (!top && start >= 0) {
						// The run ends at the first column that is not a top, and that column is
						// passed as c.
						GroundFactory.createGroundBody(r, start, c, physicsWorld, solid);
						start = -1;
					}
				}
		// Walls 1400 pixels high at x = 0 and x = mapWidth, tagged "wall".
		org.andengine.d.a.a.d.a(physicsWorld, 0, 0, 0, 1400, solid).setUserData("wall");
		org.andengine.d.a.a.d.a(physicsWorld, mapWidth, 0, mapWidth, 1400, solid).setUserData("wall");

		// The player is built in a pass of its own so platforms, pendulums and chains below
		// receive it; with several starts the last wins, with none player stays null and
		// setPowerLevel throws.
		for (org.andengine.d.b.e group : map.g)
			for (org.andengine.d.b.d o : group.b)
				if ("start".equals(o.g))
					player = new PlayerCharacter(this, o.a + o.c / 2, mapHeight - o.b - o.d + game.playerRegion.c() / 2,
							game.playerRegion, vertexBufferManager, physicsWorld);
		SharedPreferences bought = activity.getSharedPreferences("in_app_billing_prefs", 0);
		// flower outranks mushroom: power 2, else 1, else 0.
		player.setPowerLevel(bought.getBoolean("flower", false) ? 2 : bought.getBoolean("mushroom", false) ? 1 : 0);
		player.refreshPower();
		if (bought.getBoolean("star", false))
			player.applyStar();
		// Alternates every 20 levels: 1 to 20 give 0, 21 to 40 give 1, 41 to 60 give 0 again.
		int tileSet = (level - 1) / 20 % 2;
		for (org.andengine.d.b.e group : map.g)
			for (org.andengine.d.b.d o : group.b) {
				float x = o.a + o.c / 2, y = mapHeight - o.b - o.d;
				// For x = 208, y = 96: col (208 - 32) / 32 = 5, row (704 - 96 - 64) / 32 = 17. The
				// cast comes before the division, so x = 16 gives col 0, not -1.
				int col = (int) (x - 32) / 32, row = (int) (704 - y - 64) / 32;
				String dir = o.e.a("dir"), range = o.e.a("range");
				if ("block".equals(o.g)) {
					// With a 2x2-cell (64-pixel) block, a centre 32 pixels up puts its base on the
					// object's bottom.
					BoxHitHandler box = new BoxHitHandler(this, x, y + 32, game.blockRegion, vertexBufferManager, physicsWorld,
							solid, o, row + 1, col);
					box.tileSet = tileSet;
					// A lone "brick" property gives frame 2 or 5, a "box" with contents frame 0 or
					// 3.
					box.aL = 3 * tileSet + (o.e.size() > 1 ? 0 : 2);
					entityLayer.c(box);
					addBlock(box, true);
				} else if ("hidden".equals(o.g)) {
					ItemBlock hidden = new ItemBlock(this, x, y + 32, game.hiddenBlockRegion, vertexBufferManager, physicsWorld,
							solid, row, col, o);
					hidden.body = hidden.activeBody;
					// An inactive body takes no part in collisions, so the player passes through
					// until the block is found.
					hidden.body.setActive(false);
					hidden.b(bought.getBoolean("hidden_block", false));
					entityLayer.c(hidden);
				} else if ("coin".equals(o.g)) {
					entityLayer.c(new Pickup(x, y + game.coinRegion.c() / 2, game.coinRegion, vertexBufferManager) {
						@Override
						public void onContact() {
							if (player.overlaps(this) && !player.dead) {
								consume();
								if (game.coinSound != null)
									game.coinSound.e();
								coinCount++;
								updateCoins();
								addScore(50);
							}
						}
					});
				} else if ("platform".equals(o.g)) {
					entityLayer.c(new SlidingPlatform(x, y + 16, game.platformRegion, vertexBufferManager, physicsWorld,
							BodyDef.BodyType.KinematicBody, solid, camera, dir == null ? 2 : Integer.parseInt(dir), player,
							range == null ? 0 : Float.parseFloat(range), 1) {
						@Override
						public void onStep() {
							// The rider is carried along.
							if (player.isStandingOn(this))
								player.carrySpeed = body.getLinearVelocity().x;
						}
					});
				} else if ("pendulum".equals(o.g)) {
					entityLayer.c(new Pendulum(x, y + 16, game.platformRegion, vertexBufferManager, physicsWorld,
							BodyDef.BodyType.DynamicBody, org.andengine.d.a.a.d.a(1, 0, 0.8f), camera, player, 1) {
						float swing = 1;

						@Override
						public void onSwing() {
							// Swings from one limit of its arc to the other.
							if (Math.abs(body.getAngle()) > 0.45f)
								swing = -Math.signum(body.getAngle());
							body.setAngularVelocity(swing);
						}
					});
				} else if ("chain".equals(o.g)) {
					for (KinematicPlatform p : new ChainFactory().createChain(o, game.platformRegion, vertexBufferManager,
							physicsWorld, solid, camera, player, 1))
						entityLayer.c(p);
				} else if ("finish".equals(o.g)) {
					finish = new org.andengine.c.e.f(x, y + game.stageMarkerRegion.c() / 2, game.stageMarkerRegion,
							vertexBufferManager);
					entityLayer.c(finish);
				} else if ("boss".equals(o.g)) {
					// level / 10 gives 1 on level 10, 2 on level 20.
					boss = new Boss(this, x, y + 48, level / 10);
					entityLayer.c(boss);
				}
			}
		entityLayer.c(player);
		// The world is at least 704 pixels high even for a shorter map.
		camera.a(0, mapWidth, Math.max(704, mapHeight));
		camera.a(true);
		camera.a(player);

		hudLayer = new org.andengine.b.a.a.a_2();
		hudLayer.aF = true;
		scoreText = text(200, 650);
		coinText = text(600, 650);
		timerText = text(950, 640);
		// Fills the HUD texts at the start; addScore(0) leaves the score as it is.
		addScore(0);
		updateCoins();
		timerText.a(game.resources.getString(R.string.time) + "\n" + timeLeft);
		moveLeftButton = button(110, 80, game.leftButtonRegion, 0);
		moveRightButton = button(300, 80, game.rightButtonRegion, 1);
		jumpButton = button(1080, 80, game.jumpButtonRegion, 2);
		button(1130, 650, game.pauseButtonRegion, 3);
		camera.a(hudLayer);

		// Kept in a field so killPlayer and completeLevel can pass the same handler to b(...).
		a(hurryTimer = new org.andengine.b.b.b.b(1, true, new HurryTimer(this)));
		a(new org.andengine.b.b.c() {
			@Override
			public void a_(float seconds) {
				step();
			}

			@Override
			public void b_() {
			}
		});
		levelMusic = game.levelMusic(level);
		game.audio.currentMusic = levelMusic;
		if (levelMusic != null) {
			levelMusic.a(true);
			levelMusic.k();
			levelMusic.e();
		}
	}

	private b_2 text(float x, float y) {
		b_2 text = new b_2(x, y, game.font, "", vertexBufferManager);
		hudLayer.c(text);
		return text;
	}

	/** A HUD button held down: 0 run left, 1 run right, 2 jump; 3 pauses when pressed. */
	private org.andengine.c.e.c button(float x, float y, org.andengine.opengl.c.c.c region, final int key) {
		org.andengine.c.e.c button = new org.andengine.c.e.c(x, y, region, vertexBufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float touchX, float touchY) {
				// A touch that fails any of these tests clears the flag, so releasing, pausing,
				// dying or finishing stops the run.
				boolean down = !event.f() && !event.h() && K() && !paused && !player.dead && !levelStatus.complete;
				aL = down ? 1 : 0;
				if (key == 0)
					player.left = down;
				else if (key == 1)
					player.right = down;
				else if (key == 2)
					player.jump = down;
				else if (down && event.e())
					pause();
				return true;
			}
		};
		hudLayer.c(button);
		hudLayer.a(button);
		return button;
	}

	/** Each update of the running level, after the physics step. */
	private void step() {
		// Bodies must not change inside Box2D callbacks while the world steps, so contact() only
		// records and the work happens here.
		if (bossContact > 0 && boss != null && !boss.dead) {
			// Landing on the boss, or touching it while protected, hits it unless it blinks; the
			// player bounces either way.
			if (bossContact == 1 || player.protectedNow()) {
				if (!boss.blinking)
					boss.hit();
				player.bounceOff(boss, 10, 1, 0);
			} else
				player.hit();
		}
		// Cleared each update so one recorded contact acts once.
		bossContact = 0;
		if (player.isStanding())
			boxReady = true;
		if (finish != null && !player.dead && player.overlaps(finish))
			completeLevel();
	}

	@Override
	public void beginContact(Contact contact) {
		contact(contact.getFixtureA(), contact.getFixtureB(), 1);
	}

	@Override
	public void endContact(Contact contact) {
		contact(contact.getFixtureA(), contact.getFixtureB(), -1);
	}

	private void contact(Fixture a, Fixture b, int n) {
		// Swapped so that a is always the player's fixture.
		if (b.getBody() == player.body) {
			Fixture f = a;
			a = b;
			b = f;
		}
		if (a.getBody() != player.body)
			return;
		// Sensors are not ground; ground is cleared only when the contact that ends is with the
		// current ground body.
		if ("feet".equals(a.getUserData()) && !b.isSensor()) {
			player.footContacts += n;
			if (n > 0)
				player.ground = b.getBody();
			else if (player.ground == b.getBody())
				player.ground = null;
		}
		if (n > 0 && boss != null && b.getBody().getUserData() instanceof UserDataTag && !player.dead)
			bossContact = Math.max(bossContact, player.A() > boss.A() + boss.E() / 4 ? 1 : 2);
	}

	/** Moving platforms are solid from above only: the player jumps up through them. */
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		Body a = contact.getFixtureA().getBody(), b = contact.getFixtureB().getBody();
		Body other = a == player.body ? b : b == player.body ? a : null;
		if (other != null && other.getType() == BodyDef.BodyType.KinematicBody
				&& player.A() - 0.4f * player.E() < other.getPosition().y * 32)
			contact.setEnabled(false);
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	public void addScore(int points) {
		score += points;
		scoreText.a(game.resources.getString(R.string.score) + "\n" + score);
	}

	public void updateCoins() {
		coinText.a(game.resources.getString(R.string.coins) + "\n" + (coins + coinCount));
	}

	/** Keeps the coins owned (the store changes them while the level runs). */
	public void save() {
		// Only coins is written; coinCount from this level is not added here.
		prefs.edit().putInt("coinsCollectedGP", coins).commit();
	}

	public void addEntity(org.andengine.c.b_2 entity) {
		c(entity);
	}

	/** Puts the layers back in their order after an entity joined the scene. */
	public void refreshLayers() {
		S();
	}

	/** A block takes its 2x2 cells in the grid (solid) or frees them. */
	void addBlock(PhysicsSprite block, boolean solid) {
		// For a block centred at (208, 128): col 5, row (704 - 128 - 32) / 32 = 17; cells outside
		// the grid are skipped.
		int col = (int) (block.z() - 32) / 32, row = (int) (704 - block.A() - 32) / 32;
		for (int r = Math.max(row, 0); r < Math.min(row + 2, blockGrid.length); r++)
			for (int c = Math.max(col, 0); c < Math.min(col + 2, blockGrid[r].length); c++)
				blockGrid[r][c] = solid ? block : null;
	}

	/** A block is done with: kept solid, or broken (its cells freed and counted). */
	void resolveBlock(PhysicsSprite block, boolean solid) {
		addBlock(block, solid);
		if (!solid)
			blocksDestroyed++;
	}

	public static void playPowerSound() {
		org.andengine.a.c.a_2 sound = com.evdaria.scene.GameContext.getInstance().powerSound;
		if (sound != null)
			sound.e();
	}

	/** A broken brick's four pieces fly apart and fall out of sight. */
	static void breakBrick(GameScene scene, float x, float y, int tileSet) {
		for (int i = 0; i < 4; i++) {
			final org.andengine.c.e.f piece = new org.andengine.c.e.f(x, y, scene.game.brickPieceRegion,
					scene.vertexBufferManager);
			piece.aL = tileSet % piece.ad();
			// i % 2 * 2 - 1 gives -1, 1, -1, 1: the pieces land 40 pixels left, 55 right, 70 left
			// and 85 right.
			piece.a(new org.andengine.c.a.k(x, x + (i % 2 * 2 - 1) * (40 + i * 15), org.andengine.g.g.a.d.a()));
			// Peaks at 60, 50, 40 and 30 pixels above y, then falls to y - 500; the last listener
			// hides the piece.
			piece.a(new org.andengine.c.a.p(new l(0.25f, y, y + 60 - i * 10), new l(0.6f, y + 60 - i * 10, y - 500,
					new org.andengine.c.a.h.a_2() {
						@Override
						public void a(Object item) {
						}

						@Override
						public void a(org.andengine.g.g.g modifier, Object item) {
							piece.b(false);
						}
					})));
			scene.addEntity(piece);
		}
	}

	/** Time out: the timer stops at 0 and the player dies. */
	static void timeOut(GameScene scene, boolean timeUp, boolean dies) {
		if (timeUp)
			scene.timeLeft = 0;
		if (dies)
			scene.killPlayer();
	}

	/** The player dies (fall, time out, boss); the level starts again after 2.5 s. */
	public void killPlayer() {
		// Repeat calls do nothing, and a finished level can no longer kill the player.
		if (player.dead || levelStatus.complete)
			return;
		player.die();
		b(hurryTimer);
		if (game.audio.currentMusic != null)
			game.audio.currentMusic.f();
		if (game.deathSound != null)
			game.deathSound.e();
		a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b timer) {
				// Unloaded before the level is shown again so this scene's music and physics end
				// first.
				unload();
				SceneManager.getInstance().showLevel(engine, level);
			}
		}));
	}

	/** The finish reached or the boss beaten: the level complete screen over the level. */
	public void completeLevel() {
		// Runs once; a dead player cannot finish.
		if (levelStatus.complete || player.dead)
			return;
		levelStatus.complete = true;
		game.inputLocked = true;
		player.left = player.right = player.jump = false;
		b(hurryTimer);
		if (game.audio.currentMusic != null)
			game.audio.currentMusic.f();
		new LevelCompleteScene2(vertexBufferManager).onLevelComplete(this, camera, level, score, maxScore, coinCount,
				boss != null && boss.dead ? 1 : 0, blocksDestroyed, hiddenBlocksFound);
	}

	/** The pause button, the back key and the activity pausing: the level stops under the pause menu. */
	public void pause() {
		if (paused || levelStatus.complete || player.dead)
			return;
		paused = true;
		player.left = player.right = player.jump = false;
		if (game.audio.currentMusic != null)
			game.audio.currentMusic.h();
		game.overlayOpen = true;
		a(new PauseScene(camera, game, vertexBufferManager, this, engine, level, game.audio.currentMusic), false,
				true, true);
	}

	/** The pause menu's resume: the level runs on (the menu resumes the music). */
	public void resumeGame() {
		paused = false;
	}

	/** The activity resumed: an unpaused level's music goes on. */
	public void resume() {
		if (!paused && !levelStatus.complete && !player.dead && game.audio.currentMusic != null)
			game.audio.currentMusic.g();
	}

	/** Leaving from the pause menu (restart, home). */
	public void reset() {
		paused = false;
		unload();
	}

	/** The level is left: its updates, music, HUD and physics end. */
	public void unload() {
		// killPlayer, reset and onUnloadScene can all get here; only the first call acts.
		if (unloaded)
			return;
		unloaded = true;
		Q();
		if (levelMusic != null)
			levelMusic.f();
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;
		// The same call as in the constructor, back to a 1200 by 704 world.
		camera.a(0, 1200, 704);
		if (game.currentLevel == this)
			game.currentLevel = null;
		game.levelInactive = true;
		game.bossFight = false;
		if (game.bossSound != null)
			game.bossSound.f();
		// Freed once the engine no longer updates this scene.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				physicsWorld.V();
			}
		});
	}

	@Override
	public void onLoadResources() {
		// Built by the constructor, once the level number is known.
	}

	@Override
	public void onBackKeyPressed() {
		if (levelStatus.complete || player.dead)
			return;
		if (!paused)
			pause();
		else if (s() != null) {
			game.removeOverlay(s());
			resumeGame();
			if (game.audio.currentMusic != null)
				game.audio.currentMusic.g();
		}
	}

	@Override
	public void onUnloadScene() {
		unload();
	}

	@Override
	public int getSceneId() {
		return SceneManager.SceneType.GAME;
	}

	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		return false;
	}
}
