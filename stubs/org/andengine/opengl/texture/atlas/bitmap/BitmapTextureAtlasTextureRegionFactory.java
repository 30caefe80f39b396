// Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory under its plain name.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

public class BitmapTextureAtlasTextureRegionFactory extends org.andengine.opengl.c.a.a.b {
	public static void setAssetBasePath(String basePath) { a(basePath); }
	/**
	 * Reads just the image size; AndEngine also loads the pixels.
	 */
	public static org.andengine.opengl.c.c.b createFromAsset(org.andengine.opengl.c.a.a.a_2 atlas, Context ctx, String file) {
		return a(atlas, ctx, file);
	}
	public static org.andengine.opengl.c.c.c createTiledFromAsset(org.andengine.opengl.c.a.a.a_2 atlas, Context ctx, String file, int cols, int rows) {
		return a(atlas, ctx, file, cols, rows);
	}
}
