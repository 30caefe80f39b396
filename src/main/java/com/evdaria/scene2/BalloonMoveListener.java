/*
 * Listener handed to the balloon's l modifier in ItemBlock; its two-argument callback attaches a
 * fresh BalloonSpawnHandler to that balloon, and its one-argument callback does nothing.
 */
package com.evdaria.scene2;

import org.andengine.c.a.h;
import org.andengine.c.e.e;

final class BalloonMoveListener implements h.a_2 {

    final ItemBlock itemBlock;
    final e balloon;

    BalloonMoveListener(ItemBlock itemBlock, e balloon) {
        this.itemBlock = itemBlock;
        this.balloon = balloon;
    }

    @Override
    public final void a(org.andengine.g.g.g pModifier, Object pItem) {
        balloon.a(new BalloonSpawnHandler(this));
    }

    @Override
    public final void a(Object pItem) {
    }
}
