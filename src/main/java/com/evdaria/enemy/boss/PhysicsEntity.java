package com.evdaria.enemy.boss;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.evdaria.scene.GameContext;

/**
 * An animated sprite with a body and health. start() runs once its centre comes into the
 * camera's view, and each hit() takes one health.
 */
public abstract class PhysicsEntity extends org.andengine.c.e.a_2 {
	public Body body;
	public int health;
	/** grounded: resting on something (no vertical speed); blinking: the hit blink runs. */
	public boolean grounded, dead, blinking;
	/** 4 while in the air after leaving the ground, 0 once it rests again. */
	public int moveState;
	private final org.andengine.b.a.a_2 camera;
	private boolean started;

	public PhysicsEntity(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager,
			int health, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 camera) {
		super(x, y, region, vertexBufferManager);
		this.health = health;
		this.camera = camera;
		// Called from this constructor, before subclass fields are assigned. createBody() may only
		// use its arguments and fields set in this class.
		createBody(physicsWorld, fixtureDef);
	}

	/** Creates the body (the constructor calls it). */
	public abstract void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef);

	/** Starts the entity's behaviour. */
	public abstract void start();

	/** A hit: one health less. */
	public void hit() {
		// Not bounded: health can go below zero.
		health--;
	}

	/** The feedback of a hit that counts: the hit sound. */
	public void playHitSound() {
		if (GameContext.getInstance().bumpSound != null)
			GameContext.getInstance().bumpSound.e();
	}

	@Override
	protected void a(float secondsElapsed) {
		// The contact solver leaves a resting body a vertical speed of a few millionths: that is none.
		if (body != null && Math.abs(body.getLinearVelocity().y) < 0.001f)
			body.setLinearVelocity(body.getLinearVelocity().x, 0);
		// The snap above runs first, so the grounded test below can see an exact 0.
		super.a(secondsElapsed);
		// started makes start() run at most once, the first frame this test passes.
		if (!started && Math.abs(z() - camera.m()) < camera.i() / 2) {
			started = true;
			start();
		}
		// grounded is only set here, never cleared. A body that is not active never becomes
		// grounded.
		if (body != null && body.isActive() && !grounded && body.getLinearVelocity().y == 0) {
			grounded = true;
			moveState = 0;
		}
	}
}
