package com.evdaria.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.evdaria.scene.GameContext;
import com.evdaria.scene2.GameScene;

/**
 * The player: a dynamic body the HUD buttons run and jump (left, right and jump are held), his
 * power level (0 small, 1 big, 2 big and powered), the star's protection and the balloon ride.
 */
public final class PlayerCharacter extends PhysicsSprite {
	/** Run and jump speeds in metres (32 pixels) per second. */
	static final float RUN = 6f, JUMP = 14.5f;

	public boolean dead, left, right, jump;
	public int powerLevel;
	/** Solid fixtures the feet sensor touches, and the body it last landed on. */
	public int footContacts;
	public Body ground;
	/** Horizontal speed a moving platform lends the player this frame. */
	public float carrySpeed;
	private float starTime, hurtTime, runTime, restTime;
	private org.andengine.c.e.e balloon;
	private org.andengine.c.e.c[] buttons;
	private final GameScene scene;

	public PlayerCharacter(GameScene scene, float x, float y, org.andengine.opengl.c.c.c region,
			org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physics) {
		super(x, y, region, vbo);
		this.scene = scene;
		body = org.andengine.d.a.a.d.a(physics, this, BodyDef.BodyType.DynamicBody, org.andengine.d.a.a.d.a(1, 0, 0));
		// Keeps the player's box upright whatever it hits.
		body.setFixedRotation(true);
		body.setUserData("player");
		shape();
		physics.a(new org.andengine.d.a.a.b(this, body, true, false));
	}

	/** The body's box (narrower and a little shorter than the sprite) and the feet sensor under it, by power. */
	private void shape() {
		// Every old fixture goes first, so a resize never leaves the old box or feet sensor
		// behind.
		while (body.getFixtureList().size > 0)
			body.destroyFixture(body.getFixtureList().first());
		// A 32-pixel-wide sprite at scale 1.25 gives hw = 0.3 * 32 * 1.25 / 32 = 0.375 m.
		float scale = powerLevel > 0 ? 1.25f : 1, hw = 0.3f * B() * scale / 32, hh = 0.4f * D() * scale / 32;
		// The bottom corners are bevelled, so the player slides over the lip where two surfaces meet.
		float bevel = 0.3f;
		PolygonShape box = new PolygonShape();
		// Six corners, with the two bottom ones cut by bevel. bevel must stay below hw and hh, or
		// the corners cross.
		box.set(new float[] { -hw, -hh + bevel, -hw + bevel, -hh, hw - bevel, -hh, hw, -hh + bevel, hw, hh, -hw, hh });
		FixtureDef def = new FixtureDef();
		def.shape = box;
		def.density = 1;
		def.filter.categoryBits = 2;
		body.createFixture(def);
		// The sensor is 90% of the box's width and reaches 0.15 m either side of the box's bottom
		// edge. The FixtureDef and shape are reused for it.
		box.setAsBox(hw * 0.9f, 0.15f, new Vector2(0, -hh), 0);
		def.isSensor = true;
		body.createFixture(def).setUserData("feet");
		// createFixture copies the shape, so it can be disposed once both fixtures exist.
		box.dispose();
		g(scale);
		// The count starts again at 0 for the new sensor.
		footContacts = 0;
	}

	@Override
	protected void a(float seconds) {
		super.a(seconds);
		if (dead)
			return;
		// Both timers run down together and may go negative. The alpha flips between 0.5 and 1
		// every 0.1 s of runTime: 0.25 s gives (int) 2.5 = 2, even, so 0.5. Once both timers are
		// spent, it is set back to 1.
		if (starTime > 0 || hurtTime > 0) {
			starTime -= seconds;
			hurtTime -= seconds;
			h(starTime > 0 || hurtTime > 0 ? (int) (runTime * 10) % 2 * 0.5f + 0.5f : 1);
		}
		runTime += seconds;
		// While hanging, the return below skips input, jumping and the fall-out check.
		if (balloon != null) {
			// Hangs under the balloon until it has flown off the top of the screen.
			body.setTransform(balloon.z() / 32, (balloon.A() - balloon.D() / 2 - D() / 2) / 32, 0);
			// The balloon is done: gravity and the buttons that grabBalloon hid come back.
			if (balloon.A() >= 900) {
				balloon = null;
				body.setGravityScale(1);
				for (org.andengine.c.e.c button : buttons)
					button.b(true);
			}
			return;
		}
		Vector2 v = body.getLinearVelocity();
		// restTime counts how long the vertical speed has stayed under 0.01. isStanding() uses it.
		restTime = Math.abs(v.y) < 0.01f ? restTime + seconds : 0;
		// Holding left and right together gives 0.
		float vx = (right ? RUN : 0) - (left ? RUN : 0), vy = v.y;
		if (vx != 0)
			d(vx < 0);
		// Holding jump jumps again on landing. The 0.5 limit stops a second jump while still
		// rising.
		if (jump && isStanding() && vy <= 0.5f) {
			vy = JUMP;
			if (GameContext.getInstance().playerJumpSound != null)
				GameContext.getInstance().playerJumpSound.e();
		}
		// carrySpeed is added once and then zeroed, so a platform must set it again every frame it
		// carries the player.
		body.setLinearVelocity(vx + carrySpeed, vy);
		carrySpeed = 0;
		// Frame 0 standing, the middle frames running, the last one in the air.
		aL = !isStanding() ? ad() - 1 : vx == 0 ? 0 : 1 + (int) (runTime * 10) % Math.max(1, ad() - 2);
		// Below zero by a full height: out of the level.
		if (A() < -D())
			scene.killPlayer();
	}

	/** On something under the feet, or resting where the feet sensor misses it (a corner, a tilted platform). */
	public boolean isStanding() {
		// 0.05 s at almost no vertical speed counts as standing.
		return footContacts > 0 || restTime > 0.05f;
	}

	/** True while the feet rest on the given platform's body. */
	public boolean isStandingOn(SlidingPlatform platform) {
		return isStanding() && ground == platform.body;
	}

	public boolean overlaps(org.andengine.c.d.a_2 shape) {
		return a(shape);
	}

	/** 0 small, 1 big, 2 big and powered; the body grows or shrinks with the first step. */
	public void setPowerLevel(int level) {
		// Only crossing zero reshapes the body. Going 1 to 2 or 2 to 1 keeps it.
		boolean resize = (level > 0) != (powerLevel > 0);
		powerLevel = level;
		if (resize)
			shape();
	}

	/** The look of the power level: the powered player is tinted. */
	public void refreshPower() {
		if (powerLevel > 1)
			a(1, 0.7f, 0.4f);
		else
			a(1, 1, 1);
	}

	/** Ten seconds in which nothing hurts the player. */
	public void applyStar() {
		// Resets to ten seconds rather than adding to what is left.
		starTime = 10;
	}

	public boolean protectedNow() {
		return starTime > 0 || hurtTime > 0;
	}

	/** Hurt by the boss: a powered player only loses his power (and blinks two seconds), else he dies. */
	public void hit() {
		if (dead || protectedNow())
			return;
		if (powerLevel > 0) {
			setPowerLevel(0);
			refreshPower();
			// The two seconds keep the player from being hit again at once and drive the blink.
			hurtTime = 2;
		} else
			scene.killPlayer();
	}

	/** Thrown up off what he landed on: force up, damping of the run speed, speed added ahead. */
	public void bounceOff(org.andengine.c.b_2 from, float force, float damping, float speed) {
		// With vx 4 and damping 0.5, the player leaves at 2 + speed. A vx of 0 gets +speed.
		float vx = body.getLinearVelocity().x * damping;
		body.setLinearVelocity(vx + (vx < 0 ? -speed : speed), force);
	}

	/** Hangs from the balloon, the buttons hidden, until it has carried him off the top. */
	public void grabBalloon(org.andengine.c.e.e balloon, org.andengine.c.e.c... buttons) {
		this.balloon = balloon;
		this.buttons = buttons;
		// Held buttons are let go, so he does not run on when the ride ends.
		left = right = jump = false;
		// No gravity while hanging. a() places him under the balloon every frame.
		body.setGravityScale(0);
		body.setLinearVelocity(0, 0);
		for (org.andengine.c.e.c button : buttons)
			button.b(false);
	}

	/** Death: the body no longer collides, hops up and falls out of the level. */
	public void die() {
		// dead stops the control code in a(). The sensor fixtures let him fall through the floor.
		dead = true;
		left = right = jump = false;
		// The ride ends, so a death under the balloon is not carried up.
		balloon = null;
		body.setGravityScale(1);
		for (com.badlogic.gdx.physics.box2d.Fixture f : body.getFixtureList())
			f.setSensor(true);
		body.setLinearVelocity(0, 10);
		aL = ad() - 1;
	}
}
