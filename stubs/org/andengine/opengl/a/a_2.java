// Stand-in for the engine's Font: a font file at a size; c() loads it (state only).
package org.andengine.opengl.a;

public class a_2 {
	private final String path;
	private final float size;
	private boolean loaded;

	public a_2(String path, float size) {
		this.path = path;
		this.size = size;
	}
	public void c() { loaded = true; }
	public float getSize() { return size; }
	public String getPath() { return path; }
	public boolean isLoaded() { return loaded; }
}
