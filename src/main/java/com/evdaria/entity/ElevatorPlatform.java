package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.p;
import org.andengine.b.b.b.b;

/**
 * A platform with two static bodies; {@link #bump(boolean)} briefly
 * activates the hidden body and either bounces the sprite or hides it and
 * disables the platform body.
 */
public abstract class ElevatorPlatform extends PhysicsSprite {

    /**
     * -999 is a sentinel meaning not yet captured; the sprite's Y is recorded on the first
     * bump call.
     */
    public float startY = -999;
    public int tileSet;
    public Body platformBody;
    public Body hiddenBody;
    public float restY;

    //---------------------------------------------
    // CTOR
    //---------------------------------------------

    public ElevatorPlatform(final float pX, final float pY,
                             final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vbo,
                             final org.andengine.d.a.a.e worldPhysics,
                             final FixtureDef pFixtureDef) {
        super(pX, pY, textureRegion, vbo);
        this.v();

        // Main elevator body
        this.platformBody = org.andengine.d.a.a.d.a(
                worldPhysics, this, BodyDef.BodyType.StaticBody, pFixtureDef);
        this.platformBody.setUserData("ground");

        // Hidden support body
        this.hiddenBody = org.andengine.d.a.a.d.a(
                worldPhysics, this, BodyDef.BodyType.StaticBody, pFixtureDef);
        this.hiddenBody.setUserData("ground");
        this.hiddenBody.setActive(false);

        // Spawn Y of the platform body; the hidden body is always reset to this value, not to its
        // raised Y.
        this.restY = this.platformBody.getPosition().y;
    }

    //---------------------------------------------
    // SETTERS
    //---------------------------------------------

    /**
     * With {@code false} the sprite bounces; with {@code true} the sprite is
     * hidden and the platform body is deactivated shortly after.
     */
    public final void bump(final boolean pBreaks) {
        // Captured only once so that repeated bounces start from the original Y and do not drift.
        if (this.startY == -999)
            this.startY = this.A();

        if (!pBreaks) {
            // Pop the hidden body up while the sprite bounces
            this.hiddenBody.setActive(true);
            this.hiddenBody.setTransform(
                    this.hiddenBody.getPosition().x,
                    this.hiddenBody.getPosition().y + 0.3125f,
                    0);

            // A 0.1 s rise of 20 pixels and a 0.1 s return; the hidden body is reset only when the
            // return ends.
            this.a(new p(

                    new org.andengine.c.a.l(0.1f, startY, startY + 20),

                    new org.andengine.c.a.l(0.1f, startY + 20, startY,
                            new org.andengine.c.a.h.a_2() {

                                @Override
                                public final void a(
                                        final org.andengine.g.g.g pTickedEntityModifier,
                                        final Object pTickedEntity) {
                                    hiddenBody.setTransform(
                                            hiddenBody.getPosition().x,
                                            restY, 0);
                                    hiddenBody.setActive(false);
                                }

                                @Override
                                public final void a(final Object pReferenceItem) {
                                }
                            })

            ));
        } else {
            // Hide the sprite, pop the hidden body up, then deactivate the platform body after a delay
            this.b(false);
            this.hiddenBody.setActive(true);
            this.hiddenBody.setTransform(
                    this.hiddenBody.getPosition().x,
                    this.hiddenBody.getPosition().y + 0.46875f,
                    0);

            // After 0.1 s the hidden body is reset and deactivated, and a 0.2 s timer then
            // disables the platform body, 0.3 s after the call in all.
            this.a(new org.andengine.c.a.c(0.1f,
                    new org.andengine.c.a.h.a_2() {

                        @Override
                        public final void a(
                                final org.andengine.g.g.g pTickedEntityModifier,
                                final Object pTickedEntity) {

                            hiddenBody.setTransform(
                                    hiddenBody.getPosition().x,
                                    restY, 0);

                            ElevatorPlatform.this.a(new b(0.2f,
                                    new org.andengine.b.b.b.a_2() {
                                        @Override
                                        public final void a(final b pTimerHandler) {
                                            platformBody.setActive(false);
                                        }
                                    }));

                            hiddenBody.setActive(false);
                        }

                        @Override
                        public final void a(final Object pReferenceItem) {
                        }
                    }));
        }
    }

    //---------------------------------------------
    // UPDATE
    //---------------------------------------------

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        onArrive();
    }

    public abstract void onArrive();
}
