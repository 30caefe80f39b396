package com.evdaria.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Static helpers for creating ground bodies.
 */
public final class GroundFactory {

    //---------------------------------------------
    // PUBLIC
    //---------------------------------------------

    /**
     * Creates a horizontal ground line on the given tile row between two tile columns.
     */
    public static Body createGroundBody(int row, int startColumn, int endColumn, final org.andengine.d.a.a.e physics,
                                 final FixtureDef pFixtureDef) {
        // Row 0 lies at Y 706 and each row is 32 pixels lower in Y; for example, row 2 from column
        // 1 to 3 runs from (32,642) to (96,642).
        final Body pGroundBody = org.andengine.d.a.a.d.a(physics,
                startColumn * 32,
                704 - (row * 32) + 2,
                endColumn * 32,
                704 - (row * 32) + 2,
                pFixtureDef);
        pGroundBody.setUserData("ground");
        return pGroundBody;
    }

}
