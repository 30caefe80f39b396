/*
 * Sprite whose body is hinged by a limited revolute joint to a small static pivot. The constructor
 * does everything in a fixed order: the body first, then the pivot rectangle and chain sprite as
 * children, then the pivot's static body, then the joint, and last the sprite offset of half the
 * height. Each update runs super first and then hands control to onSwing for subclasses.
 */
package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.andengine.d.a.a.b;
import com.evdaria.scene.GameContext;

/**
 * A body swinging on a revolute joint, limited to +/-30 degrees around its pivot.
 */
public abstract class Pendulum extends org.andengine.c.e.a_2 {

    //---------------------------------------------
    // MEMBERS
    //---------------------------------------------

    float anchorX = 200f;
    float height = 130f;
    int phase = 0;
    private boolean ready;
    private int lives = 2;

    public boolean flipped;
    public boolean enabled;
    public Body body;
    private float startX;
    private float startY;
    private float angle;

    private org.andengine.b.a.a_2 camera;
    private PlayerCharacter owner;
    private BodyDef.BodyType bodyType;

    public Pendulum(final float pX, final float pY,
                    final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vbo,
                    final org.andengine.d.a.a.e worldPhysics, final BodyDef.BodyType pType,
                    final FixtureDef pFixtureDef,
                    final org.andengine.b.a.a_2 camera,
                    final PlayerCharacter owner,
                    final int spawnMode) {
        super(pX, pY, textureRegion, vbo);

        this.camera = camera;
        this.bodyType = pType;
        this.ready = false;

        this.enabled = false;
        this.flipped = true;
        this.e(1.4f);

        this.aE = false;
        // Only a positive spawnMode sets aL here. The end of the constructor sets 3 again under
        // highQuality, so the result is 3 with highQuality and, without it, 4 only for a positive
        // spawnMode.
        if (spawnMode > 0) {
            if (GameContext.getInstance().config.highQuality)
                this.aL = 3;
            else
                this.aL = 4;
        }

        // Spawn position
        this.startX = pX;
        this.startY = pY;

        // Swinging body
        this.body = org.andengine.d.a.a.d.a(worldPhysics, this, pType, pFixtureDef);
        // The body is registered with physics before the pivot and joint exist, with true, true as
        // the extra arguments.
        worldPhysics.a(new b(this, this.body, true, true));

        // Anchor pivot body - static, centred on the sprite.
        final org.andengine.c.b.b pivot = new org.andengine.c.b.b(
                B() / 2f, D() / 2f, 5, 5, d_().g());
        pivot.b(false);
        c(pivot);

        final org.andengine.c.e.e chain = new org.andengine.c.e.e(
                B() / 2f, D() / 2f,
                GameContext.getInstance().pendulumTexture, vbo);
        c(chain);
        chain.e(0.61f);
        chain.f(0.9f);

        // The anchor body is built from the pivot rectangle, not from this sprite, with the
        // fixture from d.a(0f); as a static body it keeps the pivot's position from this moment.
        final Body anchorBody = org.andengine.d.a.a.d.a(
                worldPhysics, pivot, BodyDef.BodyType.StaticBody, org.andengine.d.a.a.d.a(0f));

        this.v();
        this.body.setUserData("ground");

        // Revolute joint - restrict the bob to a +/-30 degree arc.
        final RevoluteJointDef jointDef = new RevoluteJointDef();
        // initialize() takes the anchor's world centre as the hinge and stores the current angle
        // between the two bodies as the reference, so the limits count from the pose at
        // construction.
        jointDef.initialize(anchorBody, this.body, anchorBody.getWorldCenter());
        jointDef.enableLimit = true;
        // -30 and +30 degrees become about -0.5236 and 0.5236 radians, the unit Box2D expects;
        // without enableLimit set to true these values would be ignored.
        jointDef.lowerAngle = (float) Math.toRadians(-30);
        jointDef.upperAngle = (float) Math.toRadians(+30);
        worldPhysics.a(jointDef);

        //-----------------------------------
        // Top-level initialization
        //-----------------------------------

        this.owner = owner;
        this.angle = 0;
        // Sets the sprite by half of height (65 pixels) after the joint exists; this does not move
        // the body.
        this.b(this.z() - (height / 2));

        // ready and enabled become true only after the joint has been registered.
        this.ready = true;

        // Reapplies pType, the type the body was already created with, now that the joint exists.
        this.body.setType(pType);

        if (GameContext.getInstance().config.highQuality)
            this.aL = 3;
        this.enabled = true;
    }

    //---------------------------------------------
    // UPDATE
    //---------------------------------------------

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        onSwing();
    }

    /**
     * Called on every update, after super.a.
     */
    public abstract void onSwing();
}
