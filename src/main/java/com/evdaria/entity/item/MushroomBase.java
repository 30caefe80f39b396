package com.evdaria.entity.item;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * The mushroom: it rises out of its block during the spawn delay (0.8 s unless setSpawnDelay says
 * otherwise), then walks on its own body, turning back at walls, and is gone once it falls out of
 * the level.
 */
public abstract class MushroomBase extends Pickup {
	/** Walking speed in metres per second. */
	private static final float SPEED = 3;
	private final org.andengine.d.a.a.e physicsWorld;
	private final Body body;
	private float spawnDelay = 0.8f;
	private boolean moving;
	private int direction = 1;

	public MushroomBase(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(x, y, region, vertexBufferManager);
		this.physicsWorld = physicsWorld;
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
		body.setFixedRotation(true);
		// Inactive while rising, so the body neither collides nor falls.
		body.setActive(false);
		// Uses the delay at construction (0.8). A later setSpawnDelay changes when walking starts,
		// not how long the rise takes.
		rise(spawnDelay);
	}

	/** Seconds until the mushroom starts walking; 0 starts it at once, where it is. */
	public void setSpawnDelay(float seconds) {
		spawnDelay = seconds;
	}

	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);
		if (isConsumed())
			return;
		if (!moving) {
			spawnDelay -= secondsElapsed;
			if (spawnDelay > 0)
				return;
			moving = true;
			R();
			// The body is placed where the sprite has risen to.
			body.setTransform(z() / org.andengine.d.a.a.e.a, A() / org.andengine.d.a.a.e.a, 0);
			body.setActive(true);
			// The sprite is tied to the body only now, so the body cannot move it during the rise.
			physicsWorld.a(new org.andengine.d.a.a.b(this, body, true, false));
		} else if (Math.abs(body.getLinearVelocity().x) < SPEED / 2)
			direction = -direction;
		body.setLinearVelocity(direction * SPEED, body.getLinearVelocity().y);
		// Once consumed, the early return above skips every later frame.
		if (A() < -D())
			consume();
	}

	@Override
	public void consume() {
		super.consume();
		physicsWorld.a(body);
	}
}
