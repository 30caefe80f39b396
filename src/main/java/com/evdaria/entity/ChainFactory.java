/*
 * Builds a column of five platforms and recycles them endlessly. A platform whose A() value drops
 * below -50 moves its body one spacing above whichever platform was recycled last. All platforms
 * of a chain share the lastPlatform field: createChain seeds it with the topmost platform before
 * returning, and each recycle passes the role on.
 */
package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.evdaria.scene.GameContext;

public final class ChainFactory {
    private int count = 5;
    private int mode = -1;
    float spacing = 250f;

    /**
     * Read by every platform of the latest chain during recycling, then replaced by the platform
     * just moved.
     */
    KinematicPlatform lastPlatform;

    public final KinematicPlatform[] createChain(final org.andengine.d.b.d bounds,
                                                 final org.andengine.opengl.c.c.c pTextureRegion,
                                                 final org.andengine.opengl.d.e vbo,
                                                 final org.andengine.d.a.a.e physics,
                                                 final FixtureDef pFixtureDef,
                                                 final org.andengine.b.a.a_2 camera,
                                                 final PlayerCharacter owner,
                                                 final int mode) {
        final KinematicPlatform[] chain = new KinematicPlatform[count];
        this.mode = mode;

        // Stack the platforms vertically, spacing apart
        for (int i = 0; i < count; i++) {
            // Every platform gets the x of bounds.a plus half of bounds.c and y = i * 250 + 50, so
            // with the defaults the platforms sit at 50, 300, 550, 800 and 1050.
            final KinematicPlatform stone = new KinematicPlatform(bounds.a + bounds.c / 2, i * spacing + 50,
                    pTextureRegion, vbo,
                    physics, BodyDef.BodyType.KinematicBody,
                    pFixtureDef,
                    camera,
                    owner
            ) {
                @Override
                protected final void a(final float pSecondsElapsed) {
                    super.a(pSecondsElapsed);

                    // Fell below the bottom: move it above the last platform
                    if (this.A() < -50) {
                        // spacing / 32f converts the 250 pixel gap into 7.8125 body units, so
                        // recycled platforms keep the same gap as the first stack; rotation is
                        // reset to 0.
                        this.body.setTransform(
                                this.body.getPosition().x,
                                lastPlatform.body.getPosition().y + spacing / 32f,
                                0
                        );

                        // Setting this after the move means the next platform to be recycled
                        // stacks on top of this one.
                        lastPlatform = this;
                    }
                }
            };

            chain[i] = stone;

            // Only a positive mode sets aL here; otherwise it stays at the 0 set by the
            // KinematicPlatform constructor until launch.
            if (mode > 0) {
                if (GameContext.getInstance().config.highQuality)
                    stone.aL = 3;
                else
                    stone.aL = 4;

            }
        }
        lastPlatform = chain[chain.length - 1];
        return chain;
    }
}
