/*
 * Projectile sprite with a dynamic body tagged "bullet". fire() switches the body off and plays a
 * four-frame animation. Its listener clears active in one callback and restores the other values
 * in another. Every update calls onHit first and then adds extra downward pull to any negative
 * vertical velocity.
 */
package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.d.a.a.b;

/**
 * Base for projectiles with a dynamic body that is created inactive and hidden.
 */
public abstract class Projectile extends org.andengine.c.e.a_2 {

    public Body body;
    public float speed;

    /**
     * Cleared while the {@link #fire()} animation runs, set again when it ends.
     */
    public boolean active = true;

    //---------------------------------------------
    // CTOR
    //---------------------------------------------

    public Projectile(final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vbo,
                      final org.andengine.d.a.a.e physics,
                      final FixtureDef pFixtureDef) {
        super(100, 100, textureRegion, vbo);

        this.v();
        this.b(false);

        this.body = org.andengine.d.a.a.d.a(
                physics, this, BodyDef.BodyType.DynamicBody, pFixtureDef);
        this.body.setUserData("bullet");
        this.body.setActive(false);
        // Unlike the platforms, the b here gets true, false as its extra arguments.
        physics.a(new b(this, this.body, true, false));
    }

    //---------------------------------------------
    // PUBLIC - misc
    //---------------------------------------------

    public static void reset() {
    }

    //---------------------------------------------
    // UPDATE
    //---------------------------------------------

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // onHit runs before the velocity change. The change is 1.5 per update call and is not
        // scaled by pSecondsElapsed: a vertical speed of -2 becomes -3.5, then -5. A zero or
        // positive vertical speed is left alone.
        onHit();

        // Falling projectiles speed up
        if (this.body.getLinearVelocity().y < 0)
            this.body.setLinearVelocity(
                    this.body.getLinearVelocity().x,
                    this.body.getLinearVelocity().y - 1.5f);
    }

    //---------------------------------------------
    // ACTIVITY
    //---------------------------------------------

    public final void fire() {
        // Four frames of 0, 100, 100 and 100 ms, 300 ms in total.
        long[] frameDurations = {0, 100, 100, 100};
        // The body is switched off before the animation starts, and nothing in this class switches
        // it on again.
        this.body.setActive(false);
        this.R();
        this.a(frameDurations,
                new org.andengine.c.e.a_2.a_3() {

                    @Override
                    public final void a(final int pFrameIndex) {
                    }

                    @Override
                    public final void c() {
                    }

                    @Override
                    public final void b() {
                        // g(1.0f) here reverses the g(2f) applied in a(), and active returns to
                        // true only after aE, aL and b(false) have been reset.
                        aE = false;
                        aL = 0;
                        Projectile.this.b(false);
                        g(1.0f);
                        active = true;
                    }

                    @Override
                    public final void a() {
                        active = false;
                        g(2f);
                    }
                });
    }

    /**
     * Called on every update, before the vertical velocity is adjusted.
     */
    public abstract void onHit();
}
