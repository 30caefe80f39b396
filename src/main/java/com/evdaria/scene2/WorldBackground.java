/*
 * The level-select background, built with 600, 352, 1200 and 704; it calls pGL.c() right after the
 * inherited b(...) step, matching LoadingScene's background.
 */
package com.evdaria.scene2;

final class WorldBackground extends org.andengine.c.e.e {
    final LevelSelectScene levelSelectScene;

    WorldBackground(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager) {
        super(600, 352, 1200, 704, region, vertexBufferManager);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    protected void b(org.andengine.opengl.util.c pGL, org.andengine.b.a.b pCamera) {
        super.b(pGL, pCamera);
        pGL.c();
    }
}
