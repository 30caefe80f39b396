// Stand-in for the engine's FontFactory: fonts from assets under a base path.
package org.andengine.opengl.a;

public class b {
	private static String base = "";

	public static void a(String basePath) { base = basePath; }
	public static a_2 a(c fm, org.andengine.opengl.c.a.a.a_2 texture, android.content.res.AssetManager am, String file) {
		return a(fm, texture, am, file, 32, 0);
	}
	public static a_2 a(c fm, org.andengine.opengl.c.a.a.a_2 texture, android.content.res.AssetManager am, String file, float size, float stroke) {
		return new a_2(base + file, size);
	}
}
