// Stand-in for the engine's TextureRegion: a part of an atlas with the size of its image.
package org.andengine.opengl.c.c;

public class b {
	public final org.andengine.opengl.c.a.a.a_2 atlas;
	public final String path;
	final float w, h;

	public b(org.andengine.opengl.c.a.a.a_2 atlas, String path, float w, float h) {
		this.atlas = atlas;
		this.path = path;
		this.w = w;
		this.h = h;
	}
	public float b() { return w; }
	public float c() { return h; }
}
