// Stand-in for the engine's AlphaModifier.
package org.andengine.c.a;

public class a_2 extends j {
	public a_2(float duration, float from, float to) {
		this(duration, from, to, null);
	}
	public a_2(float duration, float from, float to, h.a_2 listener) {
		super(duration, from, to, listener);
	}
	void set(org.andengine.c.b_2 e, float v) { e.h(v); }
}
