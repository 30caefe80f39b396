/*
 * A page-turn button placed at the caller's previousButtonX, with 370 as the second constructor
 * value. The f() event lowers currentPage, clears pageTurnAllowed and starts a k modifier on
 * pagesLayer from its z() to z() + 1200. The e() event plays the click sound.
 */
package com.evdaria.scene2;

import org.andengine.c.a.k;

final class PreviousPageButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;

    PreviousPageButton(LevelSelectScene levelSelectScene, float previousButtonX, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(previousButtonX, 370, region, vertexBufferManager);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
                float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.f()) {
            // The offset mirrors NextPageButton: page 1 at -1200 returns to page 0 at 0.
            levelSelectScene.currentPage--;
            levelSelectScene.pageTurnAllowed = false;
            levelSelectScene.pagesLayer.a(new k(
                levelSelectScene.pagesLayer.z(),
                levelSelectScene.pagesLayer.z() + 1200, org.andengine.g.g.a.d.a()));
        } else if (pSceneTouchEvent.e()) {
            if (levelSelectScene.game.clickSound != null)
                levelSelectScene.game.clickSound.e();
        }
        return true;
    }
}
