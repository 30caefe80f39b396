package com.evdaria.entity.item;

/**
 * An item the player takes by touching it: onContact() runs every frame until consume() takes the
 * item out of the scene. Tiled items loop through their frames.
 */
public abstract class Pickup extends org.andengine.c.e.a_2 {
	private boolean consumed;

	public Pickup(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		if (ad() > 1)
			a(100L);
	}

	/** Rises by its own height plus 8 over the given seconds: out of the block it came from. */
	protected final void rise(float seconds) {
		// A 32-pixel-tall item rises 40 pixels over the given seconds.
		a(new org.andengine.c.a.l(seconds, A(), A() + D() + 8));
	}

	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);
		// onContact() stops once consumed. Subclasses still keep their own done flags.
		if (!consumed)
			onContact();
	}

	protected final boolean isConsumed() {
		return consumed;
	}

	/** Checks the player's touch and pays the reward; runs every frame until consumed. */
	public abstract void onContact();

	/** Takes the item out of the scene; it is never paid again. */
	public void consume() {
		// Set first, so no later frame runs onContact(). A second call repeats the hiding but pays
		// nothing.
		consumed = true;
		b(false);
		N();
	}
}
