/*
 * Platform that waits until z() minus camera.m() enters a window, then launches once at a random
 * speed. For moving directions it also registers an update handler that bounces it between two
 * bounds. The side field tells the handler which bound to watch, so each bound fires once per
 * pass. In vertical mode the top reversal pauses for 0.02 seconds and carries a standing rider
 * along. onStep runs on every update, whether or not the platform has started.
 */
package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.andengine.d.a.a.b;
import com.evdaria.scene.GameContext;

/**
 * A platform that slides horizontally or vertically inside a range.
 */
public abstract class SlidingPlatform extends org.andengine.c.e.a_2 {

    /**
     * +1 while heading toward the far bound (start plus rangeLength), -1 while heading back to the
     * start; it begins at +1 to match the first launch.
     */
    private int side;
    private float startX;
    private float startY;
    /**
     * Travel in pixels at 32 per tile, so a pWidth of 4 gives 128.
     */
    private float rangeLength;

    public boolean moving;
    private int spawnMode = -1;
    private int direction;
    /**
     * Makes the launch one-shot; nothing in this class resets it.
     */
    private boolean triggered;

    private org.andengine.b.a.a_2 camera;
    private BodyDef.BodyType bodyType;
    /**
     * Player whose velocity is matched at the top reversal whenever isStandingOn reports it on
     * this platform.
     */
    private PlayerCharacter rider;

    public float launchSpeed;
    public Body body;

    //---------------------------------------------
    // CTOR
    //---------------------------------------------

    /**
     * @param pWorldPhysics Physics world
     * @param pX            X spawn location
     * @param pY            Y spawn location
     * @param pTextureRegion
     * @param pVertexBufferObjectManager
     * @param pType         Phyisics Body type.
     * @param pFixtureDef   Fixture DEF
     * @param camera        The camera (its centre X starts the platform)
     * @param pDirection    1 = Vertical, 2 = Stationary, 0 = Horizontal
     * @param owner         Player to apply velocity to
     * @param pWidth        Travel distance in tiles
     */
    public SlidingPlatform(final float pX, final float pY, org.andengine.opengl.c.c.c pTextureRegion,
                           org.andengine.opengl.d.e pVertexBufferObjectManager,
                           org.andengine.d.a.a.e pWorldPhysics, BodyDef.BodyType pType, FixtureDef pFixtureDef,
                           org.andengine.b.a.a_2 camera, int pDirection,
                           PlayerCharacter owner, float pWidth, int spawnMode) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.direction = pDirection;
        this.camera = camera;
        this.bodyType = pType;
        this.spawnMode = spawnMode;
        // A positive spawnMode sets aL immediately; otherwise aL changes only at launch, and then
        // only to 3 under highQuality.
        if (spawnMode > 0) {
            if (GameContext.getInstance().config.highQuality)
                this.aL = 3;
            else
                this.aL = 4;
        }

        this.triggered = false;
        this.moving = false;
        this.side = 1;
        this.aE = false;

        // Range
        this.startX = pX;
        // Vertical travel runs between the Y spawn coordinate and startY + rangeLength.
        this.startY = pY;

        // Body
        this.body = org.andengine.d.a.a.d.a(pWorldPhysics, this, pType, pFixtureDef);
        this.v();
        pWorldPhysics.a(new b(this, this.body));
        this.body.setUserData("ground");

        // Owner
        this.rider = owner;

        // Range
        this.rangeLength = 32.0f * pWidth;
    }

    //---------------------------------------------
    // UPDATE
    //---------------------------------------------

    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Start once within range
        if (GameContext.getInstance().config.spawnEnabled) {
            // Triggers only once, when the camera's X lies within -600 to 704 pixels of the
            // platform's X.
            if ((!this.triggered) && (this.z() - this.camera.m() < 704f) && (this.z() - this.camera.m() > -600)) {

                this.triggered = true;
                this.body.setType(this.bodyType);
                if (GameContext.getInstance().config.highQuality)
                    this.aL = 3;
                this.moving = true;

                // Direction 2 gets no velocity and no handler, so it only has its body type
                // reapplied. Any value other than 0, 1 or 2 also gets no initial velocity but
                // still gets the handler, whose else branch treats it as horizontal.
                if (this.direction != 2) {
                    // Launch
                    this.launchSpeed = ((new Random().nextFloat() * 2.0f) + 6.0f);
                    // launchSpeed lies in [6, 8): nextFloat gives [0, 1), which is doubled and
                    // shifted by 6, so 0.25 gives 6.5. A new Random is made at launch, and the
                    // same speed is reused for every later reversal.
                    if (this.direction == 1)
                        this.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, launchSpeed));
                    else if (this.direction == 0)
                        this.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(launchSpeed, 0));

                    // Registered at most once per platform because triggered blocks a second
                    // launch; the reversing flag belongs to this handler alone.
                    this.a(new org.andengine.b.b.c() {
                        boolean reversing = true;

                        @Override
                        public final void b_() {

                        }

                        @Override
                        public final void a_(final float pSecondsElapsed) {
                            if (direction == 1) {
                                // Vertical travel reverses when Y reaches startY + rangeLength;
                                // side prevents the check from firing again on every frame.
                                if ((SlidingPlatform.this.A() >= startY + rangeLength) && (side == 1)) {
                                    // reversing limits the stop step to once per top visit; it is
                                    // cleared here and set again only at the bottom reversal.
                                    if (this.reversing) {
                                        // Stopping first leaves the platform still for the 0.02
                                        // second delay before it heads down. A rider standing on
                                        // it has its vertical speed zeroed so both halt together.
                                        SlidingPlatform.this.body.setLinearVelocity(0, 0);
                                        if (rider.isStandingOn(SlidingPlatform.this))
                                            rider.body.setLinearVelocity(rider.body.getLinearVelocity().x, 0);
                                        this.reversing = false;
                                    }
                                    // A new timer is made on each top reversal. Setting side to -1
                                    // right after makes the next frame fail the side == 1 test, so
                                    // no second timer is made. Example: startY 300 and pWidth 4
                                    // reverse once A() reaches 428.
                                    a(new org.andengine.b.b.b.b(0.02f, new org.andengine.b.b.b.a_2() {
                                        @Override
                                        public final void a(final org.andengine.b.b.b.b pTimerHandler) {
                                            SlidingPlatform.this.b(pTimerHandler);
                                            SlidingPlatform.this.body.setLinearVelocity(
                                                    new com.badlogic.gdx.math.Vector2(0, -launchSpeed));
                                            // The rider gets the same downward speed only if
                                            // isStandingOn is true when the timer fires, not when
                                            // the platform stopped.
                                            if (rider.isStandingOn(SlidingPlatform.this))
                                                rider.body.setLinearVelocity(rider.body.getLinearVelocity().x, -launchSpeed);
                                        }
                                    }));
                                    side = -1;
                                } else if ((SlidingPlatform.this.A() < startY) && (side == -1)) {
                                    // At the bottom, A() below startY, there is no pause and the
                                    // rider is left alone; reversing is re-armed for the next top
                                    // visit.
                                    this.reversing = true;
                                    SlidingPlatform.this.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, launchSpeed));
                                    side = 1;
                                }
                            } else {

                                // Horizontal travel runs between startX and startX +
                                // rangeLength, and side decides which bound is checked.
                                if ((SlidingPlatform.this.z() < startX) && (side == -1)) {
                                    // Example: startX 500 and pWidth 3 turn back once z() reaches
                                    // 596 and forward again once it drops below 500, always at the
                                    // same launchSpeed.
                                    SlidingPlatform.this.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(launchSpeed, 0));
                                    side = 1;
                                } else if ((SlidingPlatform.this.z() >= startX + rangeLength) && (side == 1)) {
                                    SlidingPlatform.this.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-launchSpeed, 0));
                                    side = -1;
                                }
                            }
                        }
                    });

                }
            }
        }
        // Runs on every update, including before launch, while spawnEnabled is false, and for
        // direction 2.
        onStep();
    }

    public abstract void onStep();
}
