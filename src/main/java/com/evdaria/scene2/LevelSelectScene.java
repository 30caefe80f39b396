/*
 * Builds the paged level-select screen: one 1200-wide page per world of up to 20 levels, laid side
 * by side in pagesLayer and shifted by multiples of 1200 to show a page. The back and play buttons
 * sit in rootLayer outside pagesLayer, so they stay put while pages scroll. Each level button is
 * locked or opened from the "levels" preferences, where "points"+world holds a ';'-separated list
 * with one entry per finished level; worlds after the first also need a world_unlocked flag. The
 * scene stores itself in game.levelSelectScene, which the buttons clear before releasing it.
 */
package com.evdaria.scene2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.evdaria.base.BaseScene;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;
import com.evdaria.levelcomplete.IapHelper;

import org.andengine.c.f.b_2;
import org.evdaria.story.R;

public final class LevelSelectScene extends BaseScene {
    /**
     * Holds, per world, the button of that world's first level (row 0, column 0).
     */
    private org.andengine.c.e.c[] levelButtons;
    org.andengine.c.a_2 pagesLayer;
    /**
     * Index of the page now shown; the page buttons change it by one, and onLoadResources sets it
     * from the chosen world.
     */
    public int currentPage;
    private org.andengine.c.a_2 rootLayer;
    private IapHelper iapHelper;
    private org.andengine.c.e.e worldBackground;
    /**
     * Static, so shared by every instance; PlayButton sets it while its store scene is open, and
     * the back key then does nothing.
     */
    public static boolean playing = false;
    boolean pageTurnAllowed = true;

    /**
     * The "in_app_billing_prefs" store. onLoadResources shadows it with a local holding the
     * "levels" store, so code there reaches this one only as this.prefs.
     */
    private SharedPreferences prefs;

    @Override
    public void onBackKeyPressed() {
        if (!playing) {
            if (game.clickSound != null)
                game.clickSound.e();
            GameContext.getInstance().beforeSceneLoad();
            SceneManager.getInstance().showHome(engine);
        }
    }

    @Override
    public int getSceneId() {
        return SceneManager.SceneType.RESULT;
    }

    @Override
    public void onUnloadScene() {
    }

    @Override
    public void onLoadResources() {
        prefs = game.activity.getSharedPreferences("in_app_billing_prefs", Activity.MODE_PRIVATE);
        currentPage = 0;
        game.levelSelectShown = true;

        rootLayer = new org.andengine.c.a_2();
        iapHelper = new IapHelper(vertexBufferManager, this, rootLayer);
        worldBackground = new WorldBackground(this, game.backgroundRegion, vertexBufferManager);
        c(worldBackground);

        pagesLayer = new org.andengine.c.a_2();

            // Back button.
        BackButton backButton = new BackButton(this, game.backButtonRegion, vertexBufferManager);
        // Back and play go into rootLayer rather than pagesLayer, so shifting the pages does not
        // move them.
        rootLayer.c(backButton);
        a((org.andengine.c.c.d)backButton);


            // Play button.
        PlayButton playButton = new PlayButton(this, game.playButtonRegion, vertexBufferManager);
        rootLayer.c(playButton);
        a((org.andengine.c.c.d) playButton);

        // From here on, prefs means the "levels" store and the billing store is this.prefs.
        SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences("levels", Activity.MODE_PRIVATE);

        // 20 Levels in a world.
        int numLevels = Integer.parseInt(game.activity.getString(R.string.show_levels_count));
        // World count rounds up: 45 levels give 45 / 20 = 2, plus one for the remainder of 5, so 3
        // worlds.
        int numWorlds = numLevels / 20;
        // If there are no exactly 20 levels in the last world,
        // add one world.
        if (numLevels % 20 > 0) {
            numWorlds++;
        }
        levelButtons = new org.andengine.c.e.c[numWorlds];

        boolean unlockAllLevels = game.activity.getString(R.string.unlock_all_levels).equals("true");
        int currentWorld = 0;

        for (int world = 0; world < numWorlds; world++) {
            if (world > 0) {
                // Add a previous page button on every page but the first.
                PreviousPageButton previousPageButton = new PreviousPageButton(this, 80 + world*1200, game.arrowRegion, vertexBufferManager);
                pagesLayer.c(previousPageButton);
                a((org.andengine.c.c.d)previousPageButton);
            }
            if (world < numWorlds - 1) {
                // Add a next page button on every page but the last.
                NextPageButton nextPageButton = new NextPageButton(this, 1120 + world*1200, game.arrowRegion, vertexBufferManager);
                nextPageButton.d(true);
                pagesLayer.c(nextPageButton);
                a((org.andengine.c.c.d)nextPageButton);
            }

            b_2 worldText = new b_2(385 + world*1200, 640, game.levelFont, (1 + 20*world) + " - " + (20 + 20*world), vertexBufferManager);
            worldText.g(0.75f);

            String pointsStr = prefs.getString("points" + world, "");

            // A missing key yields "", and splitting "" gives one empty entry; the lock and star
            // tests below treat that as no progress.
            String[] pointsArray = pointsStr.split(";");

            // currentWorld advances only while no world is preselected, this is not the last world
            // and this one has at least 20 entries. It ends on the first world after the last full
            // one; e.g. world 0 full and world 1 with 5 entries gives 1.
            currentWorld = (world  != numWorlds-1 &&
                    game.selectedWorld < 0 && pointsArray.length >= 20) ? world+1 : currentWorld;

            // baseY position of first level row.
            int baseY = 590;
            // The change in the x/y coordinates between two levels.
            int levelDistance = 150;
            for (int currentRow = 0; currentRow < 4; currentRow++) {
                for (int currentCol = 0; currentCol < 5; currentCol++) {
                    // numLevels drops once per button, so the last world gets only the remainder;
                    // with 45 levels the third world gets row 0 only.
                    if (numLevels > 0) {
                        LevelButton levelButton = new LevelButton(this, world*1200 + 300 + currentCol*levelDistance, baseY-currentRow*levelDistance, game.levelButtonRegion, vertexBufferManager, world, currentCol, currentRow);
                        if (currentRow == 0 && currentCol == 0)
                            levelButtons[world] = levelButton;
                        pagesLayer.c(levelButton);

                        // A button is locked when any of three things holds. The world has no
                        // saved entries and this is not its first level. Or the level lies more
                        // than one past the world's entry count: with 3 entries, level 4 opens and
                        // level 5 stays locked. Or, beyond world 0, neither store holds
                        // world_unlocked for the world. unlockAllLevels overrides all three.
                        if ((world*20 + (currentCol+1) + currentRow*5 != world*20 + 1 &&
                                        pointsArray.length == 1 && pointsArray[0].equals("") && !unlockAllLevels && world*20 + (currentCol+1) + currentRow*5 > 0) ||
                                (pointsArray.length + world*20 + 1 < world*20 + (currentCol+1) + currentRow*5 &&
                                        !unlockAllLevels && world*20 + (currentCol+1) + currentRow*5 > 0) ||
                                (world != 0 && !prefs.getBoolean("world_unlocked" + world, false)
                                        && !this.prefs.getBoolean("world_unlocked" + world, false) && !unlockAllLevels)) {
                            // Locked buttons skip a(...) and get aL 2, which refreshWorldLocks
                            // later tests to find them.
                            levelButton.aL = 2;
                        } else {
                            a((org.andengine.c.c.d)levelButton);

                            // Show level number on button.
                            if ((world*20 + (currentCol+1) + currentRow*5) % 20 == 0 || (world*20 + (currentCol+1) + currentRow*5) % 20 == 10) {
                                org.andengine.c.e.e star2 = new org.andengine.c.e.e(levelButton.z(), levelButton.A(), game.specialLevelRegion, vertexBufferManager);
                                pagesLayer.c(star2);
                            } else {
                                b_2 text = new b_2(levelButton.z(), levelButton.A() - 5,
                                    game.levelFont, String.valueOf(world*20 + (currentCol+1) + currentRow*5), vertexBufferManager);
                                text.g(0.75f);
                                pagesLayer.c(text);
                            }
                            // Stars appear only for levels with a saved entry. The entry index
                            // currentRow*5 + currentCol is the level's place in its world, and its
                            // second comma field, "1" to "3", maps to aL 0 to 2.
                            if (pointsArray.length+(20*world) >= world*20 + (currentCol+1) + currentRow*5 && !pointsArray[0].equals("")) {
                                org.andengine.c.e.f starAnim;
                                starAnim = new org.andengine.c.e.f(levelButton.z(), levelButton.A()-50,
                                        game.starsRegion, vertexBufferManager);
                                String points = pointsArray[currentRow * 5 + currentCol].split(",")[1];
                                if (points.equals("1")) {
                                    starAnim.aL = 0;
                                } else if (points.equals("2")) {
                                    starAnim.aL = 1;
                                } else if (points.equals("3")) {
                                    starAnim.aL = 2;
                                }
                                pagesLayer.c(starAnim);
                            }
                        }
                        numLevels--;
                    }
                }
            }
        }

        // If no world is preselected, scroll to the furthest world reached.
        if (game.selectedWorld < 0) {
            pagesLayer.b(pagesLayer.z() - currentWorld*1200);
            currentPage = currentWorld;
        } else if (game.selectedWorld >= 0) {
            pagesLayer.b(pagesLayer.z() - game.selectedWorld*1200);
            currentPage = game.selectedWorld;
        }
        // Reset, so the next load falls back to the furthest world unless a caller selects one
        // again.
        game.selectedWorld = -1;

        rootLayer.c(pagesLayer);
        c(rootLayer);
        aF = true;

        // This unlock is attempted on every load while the client is connected.
        if (GameContext.getInstance().googleApiClient != null && GameContext.getInstance().googleApiClient.isConnected()) {
            Games.Achievements.unlock(GameContext.getInstance().googleApiClient,
                    GameContext.getInstance().activity.getString(R.string.achievement_world_1_unlocked));
        }
        // Set last; BackButton and LevelButton clear it before releasing this scene.
        game.levelSelectScene = LevelSelectScene.this;
    }


    @Override
    public boolean handleKey(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Opens the first level of worlds 1 to 3 once their world_unlocked flag appears in the billing
     * store, labelling it 21, 41 or 61 (world*20 + 1). It indexes levelButtons[1] to [3], so at
     * least four worlds must have been built. The aL == 2 test stops a repeat call from adding a
     * second label.
     */
    public void refreshWorldLocks() {
        if (prefs.getBoolean("world_unlocked" + 1, false) && levelButtons[1].aL == 2) {
            levelButtons[1].aL = 0;
            a((org.andengine.c.c.d)levelButtons[1]);

            b_2 text = new b_2(levelButtons[1].z(), levelButtons[1].A() - 5,
                    game.levelFont, String.valueOf(21), vertexBufferManager);
            text.g(0.75f);
            pagesLayer.c(text);
        }

        if (prefs.getBoolean("world_unlocked" + 2, false) && levelButtons[2].aL == 2) {
            levelButtons[2].aL = 0;
            a((org.andengine.c.c.d)levelButtons[2]);

            b_2 text = new b_2(levelButtons[2].z(), levelButtons[2].A() - 5,
                    game.levelFont, String.valueOf(41), vertexBufferManager);
            text.g(0.75f);
            pagesLayer.c(text);
        }

        if (prefs.getBoolean("world_unlocked" + 3, false) && levelButtons[3].aL == 2) {
            levelButtons[3].aL = 0;
            a((org.andengine.c.c.d)levelButtons[3]);

            b_2 text = new b_2(levelButtons[3].z(), levelButtons[3].A() - 5,
                    game.levelFont, String.valueOf(61), vertexBufferManager);
            text.g(0.75f);
            pagesLayer.c(text);
        }
    }
}
