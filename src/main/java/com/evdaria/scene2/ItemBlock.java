/*
 * Reveals a hidden block and spawns the item named by the first entry of its item data. onTrigger
 * runs through a chain of early returns, and the first call that clears them sets triggered and
 * clears the scene-wide boxReady flag. While boxReady stays false, every other ItemBlock of the
 * scene returns at its first check. A reveal then claims grid cells or self-destructs, counts the
 * find, activates the physics body and may unlock a one-time achievement.
 */
package com.evdaria.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.evdaria.scene.GameContext;
import com.evdaria.entity.TimedTrap;
import com.evdaria.entity.item.CoinSprite;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.evdaria.story.R;

/**
 * Hidden block. When the player hits it from below it reveals the item named in its properties:
 * a coin, a star, a diamond, a mushroom or power-up, or a balloon.
 */
final class ItemBlock extends TimedTrap {
    /**
     * The scene whose player, grid, counters, layers and sounds onTrigger reads or updates.
     */
    final GameScene gameScene;
    /**
     * row and column are the top-left cell of the 2×2 area this block claims in
     * gameScene.blockGrid, so row + 1 and column + 1 must also lie inside the grid.
     */
    final int row;
    final int column;
    /**
     * Only the first entry of its e list is read, and that entry's a string picks the item to
     * spawn.
     */
    final org.andengine.d.b.d itemData;

    /**
     * Set once the reveal runs, so any later call returns at the second check.
     */
    private boolean triggered = false;

    ItemBlock(GameScene gameScene, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld, final FixtureDef fixtureDef, int row, int column, org.andengine.d.b.d itemData) {
        super(pX, pY, pTextureRegion, vertexBufferObjectManager, physicsWorld, fixtureDef);
        this.gameScene = gameScene;
        this.row = row;
        this.column = column;
        this.itemData = itemData;

    }

    @Override
    public void onTrigger() {
        // boxReady is shared by the whole scene; while an earlier reveal has left it false, this
        // block returns here.
        if (a(gameScene.camera) || !gameScene.boxReady)
            return;
        if (triggered)
            return;
        // Requires overlap with the player and returns while the player body's vertical velocity
        // is negative.
        if (!gameScene.player.overlaps(ItemBlock.this) || gameScene.player.body.getLinearVelocity().y < 0)
            return;
        if (gameScene.player.A() - gameScene.player.D() / 2 + gameScene.player.D() / 3 * gameScene.player.I() >= A() - 32)
            return;
        // The z() values of player and block must lie within 16 of each other; e.g. 100 against
        // 118 differs by 18 and returns.
        if (Math.abs(gameScene.player.z() - ItemBlock.this.z()) > 16)
            return;
        if (gameScene.player.dead)
            return;
        triggered = true;
        // Cleared together with triggered, so the other ItemBlocks of this scene stop at the first
        // check.
        gameScene.boxReady = false;

        // With the grid enabled, the block writes itself into all four cells and is passed to
        // addBlock. With it disabled, the block destroys itself at the end instead.
        if (!gameScene.gridDisabled) {
            gameScene.blockGrid[row][column] = ItemBlock.this;
            gameScene.blockGrid[row][column + 1] = ItemBlock.this;
            gameScene.blockGrid[row + 1][column] = ItemBlock.this;
            gameScene.blockGrid[row + 1][column + 1] = ItemBlock.this;
            gameScene.addBlock(ItemBlock.this, true);
        }

        ItemBlock.this.aE = false;
        ItemBlock.this.aL = ad() - 1;
        ItemBlock.this.b(true);

        org.andengine.d.b.i<org.andengine.d.b.g> items = itemData.e;

        // An empty item list spawns nothing, yet the find is still counted and the body activated
        // below.
        if (items.size() != 0) {
            if (items.get(0).a.equals("coin")) {
                // A coin is counted, shown, sounded and scored (50 points) at once rather than
                // waiting to be picked up. Its sprite is placed above the block: half the block's
                // D(), plus 20, plus half the coin region's c().
                gameScene.coinCount++;
                gameScene.updateCoins();
                if (gameScene.game.coinSound != null) gameScene.game.coinSound.e();
                MirrorItemSoundListener itemSoundListener = new MirrorItemSoundListener(ItemBlock.this);
                ItemBlock.this.a(new org.andengine.b.b.b.b(0.1f, itemSoundListener));
                gameScene.c(new CoinSprite(ItemBlock.this.z(), ItemBlock.this.A() + ItemBlock.this.D() / 2 + 20 + gameScene.game.coinRegion.c() / 2, gameScene.game.coinRegion, gameScene.vertexBufferManager));
                gameScene.addScore(50);
            } else {
                // Every non-coin item plays the coin sound first, then its own sound where that
                // sound exists.
                if (gameScene.game.coinSound != null) gameScene.game.coinSound.e();
                if (items.get(0).a.equals("star")) {
                    if (gameScene.game.pickupSound != null) gameScene.game.pickupSound.e();

                    FixtureDef starFixture = org.andengine.d.a.a.d.a(0, 1, 0, false, (short) 4, (short) (0x0001 | 0x0080));
                    MirrorStarSprite star = new MirrorStarSprite(this, ItemBlock.this.z(), ItemBlock.this.A() + 11, gameScene.game.starRegion, gameScene.vertexBufferManager);
                    gameScene.itemLayer.c(star);

                } else if (items.get(0).a.equals("diamond")) {
                    if (gameScene.game.pickupSound != null) gameScene.game.pickupSound.e();
                    FixtureDef diamondFixture =  org.andengine.d.a.a.d.a(0, 0.6f, 0, false, (short) 4, (short) (0x0001 | 0x0080));
                    MirrorDiamondSprite diamond = new MirrorDiamondSprite(this, ItemBlock.this.z() + 1, ItemBlock.this.A() + ItemBlock.this.D() / 2 + 20, gameScene.game.diamondRegion, gameScene.vertexBufferManager);
                    gameScene.c(diamond);
                } else if (items.get(0).a.equals("mush")) {
                    if (gameScene.game.mushroomSound != null) gameScene.game.mushroomSound.e();
                    // At powerLevel 0 the player gets the mushroom, built with the physics world
                    // and a fixture; at any other level the player gets the power-up sprite, built
                    // without either.
                    if (gameScene.player.powerLevel == 0) {
                        FixtureDef mushFixture =  org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 4, (short) (0x0001 | 0x0080));
                         MirrorMushroomSprite mirrorMushroom = new MirrorMushroomSprite(this, ItemBlock.this.z(), ItemBlock.this.A() + 10, gameScene.game.mushroomRegion, gameScene.vertexBufferManager, gameScene.physicsWorld, mushFixture);
                        gameScene.itemLayer.c(mirrorMushroom);
                    } else {
                        MirrorPowerUpSprite powerUp = new MirrorPowerUpSprite(this, ItemBlock.this.z(), ItemBlock.this.A() + 11, gameScene.game.powerRegion, gameScene.vertexBufferManager);
                        gameScene.itemLayer.c(powerUp);
                    }
                } else if (items.get(0).a.equals("baloon")) {
                    org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800, gameScene.game.balloonRegion, gameScene.vertexBufferManager);
                    balloon.J();
                    if (gameScene.game.balloonSound != null)
                        gameScene.game.balloonSound.e();
                    // Balloon Animation
                    float fromY = balloon.A();
                    // The target is 160 above this block's A(). When the l modifier calls back
                    // through moveListener, a BalloonSpawnHandler is attached that lets the player
                    // grab the balloon.
                    float toY = A() + 160;
                    BalloonMoveListener moveListener = new BalloonMoveListener(this, balloon);
                    l balloonMove = new l(2, fromY, toY, moveListener);
                    balloon.a(balloonMove);
                    // The two o modifiers mirror each other (0.95 to 1.05, then 1.05 to 0.95), so
                    // each pass of the sequence ends on the value it started from.
                    org.andengine.c.a.h[] shrinks = {
                            new o(1, 0.95f, 1.05f),
                            new o(1, 1.05f, 0.95f),
                    };
                    p seq = new p(shrinks);
                    org.andengine.c.a.i loop = new org.andengine.c.a.i(seq);
                    balloon.a(loop);
                    gameScene.c(balloon);
                }
            }
        }
        // Counted for every reveal, including one whose item list is empty.
        gameScene.hiddenBlocksFound++;
        // The Box2D body is made active only now, so it takes part in the simulation from the
        // reveal on.
        body.setActive(true);

        // The hiddenFound preference limits the unlock to one run, and commit writes the flag
        // synchronously. The flag is stored only when the client is connected, so a reveal without
        // a connection leaves the unlock to a later one.
        if (!gameScene.prefs.getBoolean("hiddenFound",false) && gameScene.game.googleApiClient != null && gameScene.game.googleApiClient.isConnected()) {
            Games.Achievements.unlock(GameContext.getInstance().googleApiClient,
                    GameContext.getInstance().activity.getString(R.string.achievement_first_hidden_block_found));
            gameScene.prefs.edit().putBoolean("hiddenFound", true).commit();
        }
        // In grid-disabled mode the block removes itself once its item has been spawned.
        if (gameScene.gridDisabled)
            destroy();
    }
}
