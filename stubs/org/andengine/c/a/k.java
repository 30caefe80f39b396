// Stand-in for the engine's MoveXModifier as the game builds it: from x to x over 0.5 s with an ease.
package org.andengine.c.a;

public class k extends j {
	public k(float fromX, float toX, org.andengine.g.g.a.d ease) {
		// Duration fixed at 0.5 s here; AndEngine's MoveXModifier takes it as its first argument.
		super(0.5f, fromX, toX, null);
		this.ease = ease;
	}
	void set(org.andengine.c.b_2 e, float v) { e.b(v); }
}
