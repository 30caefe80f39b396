// Stand-in for the engine's Color (r, g, b, a in 0..1).
package org.andengine.g.a.c;

public class a_2 {
	public static final a_2 a = new a_2(1, 1, 1), b_3 = new a_2(0, 0, 0), i = new a_2(0, 0, 0, 0);
	public final float red, green, blue, alpha;

	public a_2(float r, float g, float b) {
		this(r, g, b, 1);
	}
	public a_2(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}
}
