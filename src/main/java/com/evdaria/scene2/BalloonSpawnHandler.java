package com.evdaria.scene2;

import org.andengine.b.b.c;
import org.andengine.c.a.l;

/**
 * Update handler attached to the balloon once it has risen. When the player touches the balloon
 * above its lower half, the balloon flies up and takes the player along.
 */
final class BalloonSpawnHandler implements c {

    final BalloonMoveListener balloonMoveListener;
    boolean grabbed;

    BalloonSpawnHandler(BalloonMoveListener balloonMoveListener) {
        this.balloonMoveListener = balloonMoveListener;
        this.grabbed = false;
    }

    @Override
    public final void a_(float pSecondsElapsed) {
        // The grabbed flag makes this fire once; after it, later frames return at once. The player
        // must overlap the balloon, sit above its vertical midpoint, and be active.
        if (grabbed
                || !balloonMoveListener.balloon.a(balloonMoveListener.itemBlock.gameScene.player)
                || balloonMoveListener.itemBlock.gameScene.player.A() <= balloonMoveListener.balloon.A() - balloonMoveListener.balloon.D()/2
                || balloonMoveListener.itemBlock.gameScene.player.dead)
            return;
        grabbed = true;

        // Carries the balloon from its current Y to 900 over 2 seconds.
        final l balloonMove = new l(2, balloonMoveListener.balloon.A(), 900);
        balloonMoveListener.balloon.a(balloonMove);
        balloonMoveListener.itemBlock.gameScene.player.grabBalloon(balloonMoveListener.balloon, balloonMoveListener.itemBlock.gameScene.moveLeftButton, balloonMoveListener.itemBlock.gameScene.moveRightButton, balloonMoveListener.itemBlock.gameScene.jumpButton);
    }

    @Override
    public final void b_() {
    }
}
