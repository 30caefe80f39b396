// Stand-in for the engine's Sprite: a shape sized by its texture region (drawing is a no-op).
package org.andengine.c.e;

public class e extends org.andengine.c.d.a_2 {
	final org.andengine.opengl.c.c.b region;

	public e(float x, float y, org.andengine.opengl.c.c.b r, org.andengine.opengl.d.e vbo) {
		// A null region gives size 0 here; AndEngine's Sprite dereferences the region.
		this(x, y, r == null ? 0 : r.b(), r == null ? 0 : r.c(), r, vbo);
	}
	public e(float x, float y, float w, float h, org.andengine.opengl.c.c.b r, org.andengine.opengl.d.e vbo) {
		super(x, y, w, h, vbo);
		region = r;
	}
	public org.andengine.opengl.c.c.b getRegion() { return region; }
}
