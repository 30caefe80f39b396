/*
 * A level button for one cell of the five-by-four grid on a level-select page. It reacts only when
 * event 1 comes after event 0 on the same button. It then releases the level-select scene and
 * loads the level computed from its world, column and row.
 */
package com.evdaria.scene2;

import com.evdaria.scene.SceneManager;

final class LevelButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;
    final int world;
    final int column;
    final int row;

    /**
     * Set by event 0 and never cleared here, so once the button is pressed, every later event 1
     * starts the level.
     */
    boolean pressed = false;

    LevelButton(LevelSelectScene levelSelectScene, float x, float y, org.andengine.opengl.c.c.c textureReg, org.andengine.opengl.d.e vertBufObjMan, int world, int column, int row) {
        super(x, y, textureReg, vertBufObjMan);
        this.levelSelectScene = levelSelectScene;
        this.world = world;
        this.column = column;
        this.row = row;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        switch (pSceneTouchEvent.d()) {
            case 0:
                if (levelSelectScene.game.clickSound != null)
                    levelSelectScene.game.clickSound.e();
                pressed = true;
                return true;
            case 1:
                if (pressed) {
                    levelSelectScene.game.levelSelectScene = null;
                    levelSelectScene.game.releaseScene(levelSelectScene);
                    // The level number is world*20 + column + 1 + row*5; e.g. world 1, column 2,
                    // row 3 gives 20 + 3 + 15 = 38.
                    levelSelectScene.game.selectedLevel = (((world*20)+(column+1))+(row*5));
                    SceneManager.getInstance().loadLevel(levelSelectScene.engine, ((world*20)+(column+1))+(row*5));
                }
                return true;
            // Any other event value is left unhandled by returning false.
            default:
                return false;
        }
    }
}
