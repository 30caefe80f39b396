/*
 * The play button, at 1080, 120 on the fixed root layer. It opens the store scene over the
 * level-select scene for the page now shown, or plays the click sound on the e() event.
 */
package com.evdaria.scene2;

final class PlayButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;

    PlayButton(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(1080, 120, region, vertexBufferManager);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if(pSceneTouchEvent.f()) {
            // Opens the store scene on top for the current page; the flag then stops onBackKeyPressed
            // from going back to the menu.
            levelSelectScene.a(new StoreScene(levelSelectScene.camera, levelSelectScene.game, levelSelectScene.vertexBufferManager,
                    levelSelectScene, levelSelectScene.engine, false, levelSelectScene.currentPage, null, false),
                    false, true, true);
            // Being static, this flag blocks the back key of any LevelSelectScene until something
            // sets it back to false.
            LevelSelectScene.playing = true;
        } else if (pSceneTouchEvent.e()) {
            if (levelSelectScene.game.clickSound != null)
                levelSelectScene.game.clickSound.e();
        }
        return true;
    }
}
