// Stand-in for the engine's fixed-rate Engine that the game creates (same as the plain one here).
package org.andengine.b;

public class b_2 extends a_2 {
	public b_2(org.andengine.b.c.c options) {
		super(options);
	}
}
