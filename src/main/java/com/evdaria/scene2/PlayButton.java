package com.evdaria.scene2;

final class PlayButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;

    PlayButton(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.c c, org.andengine.opengl.d.e e) {
        super(1080, 120, c, e);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if(pSceneTouchEvent.f()) {
            new StringBuilder().append(levelSelectScene.currentPage);
            // Opens the store scene on top for the current page; the flag then stops onBackKeyPressed
            // from going back to the menu.
            levelSelectScene.a(new StoreScene(levelSelectScene.camera, levelSelectScene.game, levelSelectScene.vertexBufferManager,
                    levelSelectScene, levelSelectScene.engine, false, levelSelectScene.currentPage, null, false),
                    false, true, true);
            LevelSelectScene.playing = true;
        } else if (pSceneTouchEvent.e()) {
            if (levelSelectScene.game.clickSound != null)
                levelSelectScene.game.clickSound.e();
        }
        return true;
    }
}
