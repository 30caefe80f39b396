// Stand-in for the engine's scene Background (a colour; drawing is a no-op).
package org.andengine.c.c.a;

public class a_2 {
	public final org.andengine.g.a.c.a_2 color;

	public a_2(org.andengine.g.a.c.a_2 color) {
		this.color = color;
	}
}
