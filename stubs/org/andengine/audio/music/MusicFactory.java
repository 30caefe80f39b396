// Stand-in for the engine's MusicFactory under its plain name.
package org.andengine.audio.music;

public class MusicFactory extends org.andengine.a.b.b {
	public static void setAssetBasePath(String basePath) { a(basePath); }
	public static org.andengine.a.b.a_2 createMusicFromAsset(org.andengine.a.b.c manager, android.content.Context ctx, String file) throws java.io.IOException {
		return a(manager, ctx, file);
	}
}
