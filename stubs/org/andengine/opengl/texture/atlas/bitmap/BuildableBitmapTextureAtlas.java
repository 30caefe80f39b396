// Stand-in for the engine's BuildableBitmapTextureAtlas under its plain name.
package org.andengine.opengl.texture.atlas.bitmap;

public class BuildableBitmapTextureAtlas extends org.andengine.opengl.c.a.a.c {
	public BuildableBitmapTextureAtlas(org.andengine.opengl.c.d tm, int w, int h, org.andengine.opengl.c.f options) {
		super(tm, w, h, options);
	}
	public void build(org.andengine.opengl.c.a.b.a.a_2 builder) { a(builder); }
}
