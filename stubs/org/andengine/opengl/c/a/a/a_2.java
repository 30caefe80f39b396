// Stand-in for the engine's BitmapTextureAtlas: f() loads it, g() unloads it (state only).
package org.andengine.opengl.c.a.a;

public class a_2 {
	public final int width, height;
	private boolean loaded;

	public a_2(org.andengine.opengl.c.d tm, int w, int h, org.andengine.opengl.c.f options) {
		width = w;
		height = h;
	}
	public void f() { loaded = true; }
	public void g() { loaded = false; }
	public boolean isLoaded() { return loaded; }
}
