/*
 * A splash scene that, on load, assigns a new object to aD and adds a single background sprite
 * built from splashRegion at 600,352. The back key and handleKey do nothing, and unloading calls
 * N() and V() on the sprite before calling them on the scene itself.
 */
package com.evdaria.scene2;

import android.view.KeyEvent;

import com.evdaria.base.BaseScene;
import com.evdaria.scene.SceneManager;

public final class SplashScene extends BaseScene {
	
    @Override
    public final void onLoadResources() {
    	SplashScene.this.aD = new org.andengine.c.c.a.a_2(org.andengine.g.a.c.a_2.a);
    	background = new org.andengine.c.e.e(600, 352, this.game.splashRegion, this.vertexBufferManager) {
                	
    			@Override
                protected final void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
                	super.b(pGLState, pCamera);
                	pGLState.c();
                }};
        
    	SplashScene.this.c(background);
    	
    }

    @Override
    public final void onBackKeyPressed() {
    }

    @Override
    public final int getSceneId() {
        return SceneManager.SceneType.SPLASH;
    }


    @Override
    public final void onUnloadScene() {
    	background.N();
    	background.V();
    	SplashScene.this.N();
    	SplashScene.this.V();
    }
    
    private org.andengine.c.e.e background;

	/**
	 * Returns false for every key code, so this scene never claims a key.
	 */
	@Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		return false;
		
	}
}
