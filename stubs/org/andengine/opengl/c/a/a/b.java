// Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory: regions sized by their asset image.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import java.io.InputStream;

public class b {
	private static String base = "";

	public static void a(String basePath) { base = basePath; }
	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context ctx, String file) {
		int[] s = size(ctx, base + file);
		return new org.andengine.opengl.c.c.b(atlas, base + file, s[0], s[1]);
	}
	public static org.andengine.opengl.c.c.c a(a_2 atlas, Context ctx, String file, int cols, int rows) {
		int[] s = size(ctx, base + file);
		return new org.andengine.opengl.c.c.c(atlas, base + file, s[0], s[1], cols, rows);
	}
	/** The image size read from the asset's header; a missing or unreadable image counts as 32x32. */
	static int[] size(Context ctx, String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = ctx.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (Exception e) {
			o.outWidth = 0;
		}
		if (o.outWidth > 0 && o.outHeight > 0)
			return new int[] { o.outWidth, o.outHeight };
		Log.w("AndEngine", "no image size for asset " + path + ", using 32x32");
		return new int[] { 32, 32 };
	}
}
