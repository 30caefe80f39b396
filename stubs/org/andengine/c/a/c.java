// Stand-in for the engine's DelayModifier: waits, then calls its listener.
package org.andengine.c.a;

public class c extends j {
	public c(float duration) {
		this(duration, null);
	}
	public c(float duration, h.a_2 listener) {
		super(duration, 0, 0, listener);
	}
	void set(org.andengine.c.b_2 e, float v) {}
}
