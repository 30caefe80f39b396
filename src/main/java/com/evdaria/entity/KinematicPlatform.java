/*
 * Platform sprite with a physics body that waits until z() minus camera.m() falls inside a window,
 * then launches. At launch it reapplies its stored body type and gets a constant velocity of (0,
 * -6). The moving flag is never cleared in this class, so each instance launches at most once.
 * Subclasses, such as the platforms in ChainFactory, override the update and call super first.
 */
package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.d.a.a.b;
import com.evdaria.scene.GameContext;

/**
 * Starts moving downward once it comes within range.
 */
public abstract class KinematicPlatform extends org.andengine.c.e.a_2 {

    private float tileSize;
    private BodyDef.BodyType bodyType;
    private org.andengine.b.a.a_2 camera;
    private int layer = 1;
    /**
     * Starts false and becomes true at launch, together with moving.
     */
    public boolean active;
    /**
     * One-shot guard for the launch.
     */
    private boolean moving;
    public Body body;

    private PlayerCharacter owner;

    private float originX;
    private float originY;

    public KinematicPlatform(final float pX, final float pY,
                      final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e vbo,
                      final org.andengine.d.a.a.e physics,
                      final BodyDef.BodyType pType,
                      final FixtureDef fixtureDef,
                      final org.andengine.b.a.a_2 camera,
                      final PlayerCharacter owner) {
        super(pX, pY, pTextureRegion, vbo);

        this.camera = camera;
        this.bodyType = pType;
        this.moving = false;
        this.active = false;
        this.aE = false;
        this.aL = 0;

        // Range
        this.originX = pX;
        this.originY = pY;

        // Body
        this.body = org.andengine.d.a.a.d.a(physics, this, pType, fixtureDef);
        this.v();
        physics.a(new b(this, this.body));
        // Carries the same "ground" user data string as the other platform bodies in this package.
        this.body.setUserData("ground");

        // Owner
        this.owner = owner;

        // range
        this.tileSize = 32;

    }

    /**
     * Both window bounds are strict: a difference of exactly 704 or -600 does not launch, while
     * 703.9 does.
     */
    @Override
    protected void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Start once within range
        if (GameContext.getInstance().config.spawnEnabled) {
            // Starts only once, when the camera's X lies within -600 to 704 pixels of the
            // platform's X.
            if ((!this.moving) && (this.z() - this.camera.m() < 704f) && (this.z() - this.camera.m() > -600)) {
                this.moving = true;
                // The body was already created with this type, so this only reapplies it at
                // launch.
                this.body.setType(this.bodyType);
                if (GameContext.getInstance().config.highQuality)
                    this.aL = 3;
                // The launch velocity has no x part. For a kinematic body, as ChainFactory uses,
                // Box2D applies no gravity, so this speed stays constant until other code changes
                // it.
                this.active = true;

                // Launch
                this.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, -6.0f));
            }
        }


    }


}
