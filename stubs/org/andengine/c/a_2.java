// Stand-in for the engine's Entity: a plain node of the entity tree (size 0).
package org.andengine.c;

public class a_2 extends b_2 {
	public a_2() {
		super(0, 0);
	}
	public a_2(float x, float y) {
		super(x, y);
	}
}
