/*
 * Shows a loading screen: a background built with 600, 352, 1200 and 704, and the localized
 * loading text at the same 600, 352, while the back key is ignored.
 */
package com.evdaria.scene2;

import android.view.KeyEvent;

import com.evdaria.base.BaseScene;
import com.evdaria.scene.SceneManager;

import org.andengine.c.f.b_2;
import org.evdaria.story.R;

public final class LoadingScene extends BaseScene {
    org.andengine.c.e.e loadingBackground;

    /**
     * Left empty, so a back press during loading does nothing.
     */
    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public int getSceneId() {
        return SceneManager.SceneType.GAME;
    }

    @Override
    public void onUnloadScene() {
    }

    @Override
    public void onLoadResources() {
        // Like WorldBackground, this anonymous subclass calls pGL.c() right after the inherited
        // b(...) step.
        loadingBackground = new org.andengine.c.e.e(600, 352, 1200, 704, game.backgroundRegion, vertexBufferManager) {
            @Override
            protected void b(org.andengine.opengl.util.c pGL, org.andengine.b.a.b pCamera) {
                super.b(pGL, pCamera);
                pGL.c();
            }
        };
        c(loadingBackground);

        b_2 loadingText = new b_2(600, 352, game.loadingFont, activity.getString(R.string.loading), vertexBufferManager);
        c(loadingText);
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent keyEvent) {
        return false;
    }
}
