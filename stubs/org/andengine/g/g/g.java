// Stand-in for the engine's IModifier: stepped by its entity until done.
package org.andengine.g.g;

public interface g {
	/** Advances by up to s seconds on item; returns the seconds used. */
	float step(float s, Object item);
	boolean done();
	void restart();
}
