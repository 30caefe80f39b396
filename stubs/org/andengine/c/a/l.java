// Stand-in for the engine's MoveYModifier.
package org.andengine.c.a;

public class l extends j {
	public l(float duration, float fromY, float toY) {
		this(duration, fromY, toY, null);
	}
	public l(float duration, float fromY, float toY, h.a_2 listener) {
		super(duration, fromY, toY, listener);
	}
	void set(org.andengine.c.b_2 e, float v) { e.c(v); }
}
