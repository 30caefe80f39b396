// Stand-in for the engine's TiledTextureRegion: an image cut in cols x rows tiles; b()/c() give one tile's size.
package org.andengine.opengl.c.c;

public class c extends b {
	public final int cols, rows;

	public c(org.andengine.opengl.c.a.a.a_2 atlas, String path, float w, float h, int cols, int rows) {
		super(atlas, path, w, h);
		// Clamped to 1; AndEngine does not clamp zero.
		this.cols = Math.max(1, cols);
		this.rows = Math.max(1, rows);
	}
	@Override
	public float b() { return w / cols; }
	@Override
	public float c() { return h / rows; }
	public int d() { return cols * rows; }
}
