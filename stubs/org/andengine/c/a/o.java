// Stand-in for the engine's ScaleModifier.
package org.andengine.c.a;

public class o extends j {
	public o(float duration, float from, float to) {
		this(duration, from, to, null);
	}
	public o(float duration, float from, float to, h.a_2 listener) {
		super(duration, from, to, listener);
	}
	void set(org.andengine.c.b_2 e, float v) { e.g(v); }
}
