// Stand-in for the engine's MusicFactory: music from assets under a base path.
package org.andengine.a.b;

public class b {
	private static String base = "";

	public static void a(String basePath) { base = basePath; }
	public static a_2 a(c manager, android.content.Context ctx, String file) throws java.io.IOException {
		return new a_2(manager, base + file);
	}
}
