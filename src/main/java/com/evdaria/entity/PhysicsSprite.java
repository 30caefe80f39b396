package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Base for all world objects that have both a sprite and a Box2D body.
 */
public class PhysicsSprite extends org.andengine.c.e.a_2 {

    public int kind;

    public int level;

    /**
     * Physics body link for the concrete entity.
     */
    public Body body;

    /**
     * Position and rendering are handled entirely by the base sprite; kind, level and body are
     * left unset here and must be assigned by the caller.
     */
    public PhysicsSprite(final float pX, final float pY,
                         final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vbo) {
        super(pX, pY, textureRegion, vbo);
    }

    /**
     * Takes the object out of the level: its body leaves the physics world, the sprite its parent.
     */
    public void destroy() {
        if (body != null)
            body.getWorld().destroyBody(body);
        body = null;
        N();
    }
}
