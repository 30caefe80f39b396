package com.evdaria.enemy.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.evdaria.entity.PlayerCharacter;
import com.evdaria.entity.Projectile;
import com.evdaria.scene.GameContext;
import com.evdaria.scene2.GameScene;

import java.util.ArrayList;

/**
 * The boss of a boss level (enemyId = level / 10). Walkers and jumpers get a dynamic body, the
 * flyers (5, 6) a kinematic one; the shooters (7 to 12) throw Shots at the player. Once its death
 * frames have run, the level is complete.
 */
public final class Boss extends Enemy {
	private final GameScene scene;
	private final ArrayList<Shot> shots = new ArrayList<>();
	private final int enemyId;
	private float lastSpeed, dashSpeed;
	private boolean ended;

	public Boss(GameScene scene, float x, float y, int enemyId) {
		super(x, y, GameContext.getInstance().bossRegion, scene.vertexBufferManager, scene.physicsWorld, type(enemyId), fixture(false),
				GameContext.getInstance().camera, enemyId, scene.player, scene);
		this.scene = scene;
		this.enemyId = enemyId;
	}

	private static BodyDef.BodyType type(int enemyId) {
		// Only 5 and 6 are kinematic, so gravity does not pull them. Every other id gets a dynamic
		// body.
		return enemyId == 5 || enemyId == 6 ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.DynamicBody;
	}

	/** No friction, so a dash keeps its speed; a sensor touches without pushing. */
	static FixtureDef fixture(boolean sensor) {
		FixtureDef def = new FixtureDef();
		def.density = 1;
		def.friction = 0;
		def.isSensor = sensor;
		return def;
	}

	/** The dashers (types 1 and 2) turn back when something stops them, at their dash speed. */
	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);
		float speed = body.getLinearVelocity().x;
		// dashSpeed only ever grows. It holds the fastest horizontal speed seen so far.
		dashSpeed = Math.max(dashSpeed, Math.abs(speed));
		// A dasher that was moving and has dropped below half its top speed counts as stopped.
		// With dashSpeed 6, a speed under 3 flips it to 6 in the opposite direction of lastSpeed.
		// lastSpeed 0 (the first frame) never flips.
		if ((enemyId == 1 || enemyId == 2) && !dead && lastSpeed != 0 && Math.abs(speed) < dashSpeed / 2) {
			speed = lastSpeed < 0 ? dashSpeed : -dashSpeed;
			body.setLinearVelocity(speed, body.getLinearVelocity().y);
			d(speed > 0);
		}
		// Keeps the flipped speed, so the next frame compares against the new direction.
		lastSpeed = speed;
	}

	/** Throws a shot (a free one again, else a new one) at the player. */
	@Override
	public void performAttack() {
		if (dead)
			return;
		Shot shot = null;
		// The last free shot in the list is reused. The list and the scene only gain a shot when
		// none is free.
		for (Shot s : shots)
			if (!s.flying && s.active)
				shot = s;
		if (shot == null) {
			shot = new Shot(this);
			shots.add(shot);
			scene.addEntity(shot);
		}
		// -1 when the player is on the boss's lower-x side.
		float side = scene.player.z() < z() ? -1 : 1;
		shot.g(1);
		shot.aL = 0;
		shot.b(true);
		// Starts a quarter of B() toward the player and a quarter of D() off the centre. Dividing
		// by 32 gives the body's metre units.
		shot.body.setTransform((z() + side * B() / 4) / 32, (A() + D() / 4) / 32, 0);
		shot.body.setActive(true);
		// 7 toward the player and 8 on y, the same sign the player's jump speed uses.
		shot.body.setLinearVelocity(side * 7, 8);
		shot.flying = true;
		// attackSound is only loaded for the boss levels from 70 on, so it may be null.
		if (GameContext.getInstance().attackSound != null)
			GameContext.getInstance().attackSound.e();
	}

	/** After the death frames: the fight is over and the level is complete. */
	@Override
	public void onPhaseEnd() {
		// ended makes sure completeLevel() runs only once, however often this is called.
		if (ended)
			return;
		ended = true;
		// Both the shared flag and the scene's own flag are cleared.
		GameContext.getInstance().bossFight = false;
		scene.bossActive = false;
		body.setActive(false);
		b(false);
		scene.completeLevel();
	}

	/** The boss's thrown shot: it flies through everything and hurts the player it touches. */
	public static final class Shot extends Projectile {
		private final Boss boss;
		/** Thrown and not yet burst or gone. */
		public boolean flying;

		Shot(Boss boss) {
			super(GameContext.getInstance().projectileRegion, boss.scene.vertexBufferManager, boss.scene.physicsWorld, fixture(true));
			this.boss = boss;
		}

		@Override
		public void onHit() {
			// A shot that has burst or fallen ignores further calls.
			if (!flying)
				return;
			PlayerCharacter player = boss.scene.player;
			if (player.overlaps(this) && !player.dead) {
				// flying is cleared before the hit, so one shot hurts the player at most once.
				flying = false;
				player.hit();
				fire();
			} else if (A() < -D()) {
				flying = false;
				body.setActive(false);
				b(false);
			}
		}
	}
}
