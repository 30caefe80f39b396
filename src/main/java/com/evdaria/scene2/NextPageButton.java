/*
 * A page-turn button placed at the caller's nextButtonX, with 370 as the second constructor value.
 * The e() event plays the click sound. The f() event advances currentPage, clears pageTurnAllowed
 * and starts a k modifier on pagesLayer from its z() to z() - 1200, one page width.
 */
package com.evdaria.scene2;

import org.andengine.c.a.k;

final class NextPageButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;

    NextPageButton(LevelSelectScene levelSelectScene, float nextButtonX, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(nextButtonX, 370, region, vertexBufferManager);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
                                 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.f()) {
            // currentPage and the layer offset move together, so they stay in step: page 0 at z 0
            // becomes page 1 at -1200.
            levelSelectScene.currentPage++;
            levelSelectScene.pageTurnAllowed = false;
            levelSelectScene.pagesLayer.a(new k(
                    levelSelectScene.pagesLayer.z(),
                    levelSelectScene.pagesLayer.z() - 1200, org.andengine.g.g.a.d.a()));
        } else if (pSceneTouchEvent.e()) {
            if (levelSelectScene.game.clickSound != null)
                levelSelectScene.game.clickSound.e();
        }
        return true;
    }
}
