package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.p;

/**
 * A floor trap made of two static bodies: an active body and a hidden body
 * that is only enabled while the trap is triggered.
 */
public abstract class TimedTrap extends PhysicsSprite {

    public Body activeBody;
    public Body hiddenBody;
    public float baseY;

    //---------------------------------------------
    // CTOR
    //---------------------------------------------

    public TimedTrap(final float pX, final float pY,
                     final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vbo,
                     final org.andengine.d.a.a.e physics,
                     final FixtureDef fixtureDef) {
        super(pX, pY, textureRegion, vbo);

        this.v();
        // Four 110 ms frames, then a 1000 ms hold, then a zero-length final frame.
        long[] frameDurations = {110, 110, 110, 110, 1000, 0};
        this.a(frameDurations, null);

        // Active body - visible part
        this.activeBody = org.andengine.d.a.a.d.a(
                physics, this, BodyDef.BodyType.StaticBody, fixtureDef);
        // Both bodies are tagged "ground" so contact handling treats either one as floor.
        this.activeBody.setUserData("ground");

        // Hidden body - inactive until the trap is triggered
        this.hiddenBody = org.andengine.d.a.a.d.a(
                physics, this, BodyDef.BodyType.StaticBody, fixtureDef);
        this.hiddenBody.setUserData("ground");
        // Starts inactive so only the active body collides until activate() runs.
        this.hiddenBody.setActive(false);

        // Y of the active body at spawn, read before anything moves; the hidden body is returned
        // here after each activation.
        baseY = this.activeBody.getPosition().y;
    }

    //---------------------------------------------
    // ANIMATION
    //---------------------------------------------

    /**
     * Pushes the hidden body up and plays a short vertical bounce of the sprite.
     */
    public final void activate() {
        // The sprite's Y when the bounce starts, so the bounce always returns to where it began.
        final float startY = this.A();

        // The hidden body must be active before it is raised so that it collides at once.
        this.hiddenBody.setActive(true);

        final org.andengine.c.a.h.a_2 hide = new org.andengine.c.a.h.a_2() {

            @Override
            public final void a(
                    final org.andengine.g.g.g pTickedEntityModifier,
                    final Object pTickedEntity) {
                ((org.andengine.c.b_2) pTickedEntity).c(true);
                hiddenBody.setTransform(
                        hiddenBody.getPosition().x, baseY, 0);
                hiddenBody.setActive(false);
            }

            @Override
            public final void a(final Object pReferenceItem) {
                // On completion the trap reverts: the active body and sprite are re-enabled, with
                // aE cleared and aL set to 5.
                aE = false;
                activeBody.setActive(true);
                b(true);
                aL = 5;
            }
        };

        // Slide the hidden body up into place.
        this.hiddenBody.setTransform(
                this.hiddenBody.getPosition().x,
                this.hiddenBody.getPosition().y + 0.46875f,
                0);
        // A 0.1 s move up by 20 pixels, then a 0.1 s move back; the callback runs when the second
        // move ends.
        this.a(new p(
                new org.andengine.c.a.l(0.1f, startY, startY + 20),
                new org.andengine.c.a.l(0.1f, startY + 20, startY, hide)));
    }

    //---------------------------------------------
    // UPDATE
    //---------------------------------------------

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        onTrigger();
    }

    public abstract void onTrigger();
}
