// Stand-in for the engine's Rectangle (drawing is a no-op).
package org.andengine.c.b;

public class b extends org.andengine.c.d.a_2 {
	public b(float x, float y, float w, float h, org.andengine.opengl.d.e vbo) {
		super(x, y, w, h, vbo);
	}
}
