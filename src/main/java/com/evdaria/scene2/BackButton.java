/*
 * Handles touches on the back button of the level-select screen. The e() event plays the click
 * sound. The f() event tears the level-select scene down and shows the home scene. Every event
 * returns true.
 */
package com.evdaria.scene2;

import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;

final class BackButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;

    BackButton(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(120, 120, region, vertexBufferManager);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.f()) {
            GameContext.getInstance().beforeSceneLoad();
            // The game's reference to this scene is cleared before releaseScene, so nothing keeps
            // pointing at a released scene; showHome comes last, once the scene is gone.
            levelSelectScene.game.levelSelectScene = null;
            levelSelectScene.game.releaseScene(levelSelectScene);

            SceneManager.getInstance().showHome(levelSelectScene.engine);
        } else if (pSceneTouchEvent.e()) {
            if (levelSelectScene.game.clickSound != null)
                levelSelectScene.game.clickSound.e();
        }
        return true;

    }
}
