// Stand-in for the engine's TiledSprite: a sprite showing one tile (aL) of a tiled region.
package org.andengine.c.e;

public class f extends e {
	/** The current tile index. */
	public int aL;

	public f(float x, float y, org.andengine.opengl.c.c.b r, org.andengine.opengl.d.e vbo) {
		super(x, y, r, vbo);
	}
	/** The tile count (a plain region is one tile). */
	public int ad() {
		return region instanceof org.andengine.opengl.c.c.c ? ((org.andengine.opengl.c.c.c) region).d() : 1;
	}
}
