// Stand-in for the engine's BitmapTextureAtlas under its plain name.
package org.andengine.opengl.texture.atlas.bitmap;

public class BitmapTextureAtlas extends org.andengine.opengl.c.a.a.a_2 {
	public BitmapTextureAtlas(org.andengine.opengl.c.d tm, int w, int h, org.andengine.opengl.c.f options) {
		super(tm, w, h, options);
	}
}
