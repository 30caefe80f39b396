// Stand-in for the engine's RectangularShape: a sized entity that is a touch area and can overlap others (drawing is a no-op).
package org.andengine.c.d;

public abstract class a_2 extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	private final org.andengine.opengl.d.e vbo;
	private boolean fh, fv;

	protected a_2(float x, float y, float w, float h, org.andengine.opengl.d.e vbo) {
		super(x, y);
		a(w, h);
		this.vbo = vbo;
	}
	/** collidesWith: the two boxes overlap (edges touching count) in scene coordinates. */
	public boolean a(a_2 o) {
		// This compares enclosing axis-aligned boxes; AndEngine tests the rotated rectangles
		// themselves.
		float[] p = sceneBox(), q = o.sceneBox();
		return p[0] <= q[2] && q[0] <= p[2] && p[1] <= q[3] && q[1] <= p[3];
	}
	/** onAreaTouched, with the touch in this shape's local coordinates. */
	public boolean a(org.andengine.e.b.a_2 ev, float x, float y) {
		return false;
	}
	public boolean contains(float x, float y) {
		float[] l = sceneToLocal(x, y);
		return l[0] >= 0 && l[1] >= 0 && l[0] <= B() && l[1] <= D();
	}
	public void d(boolean f) { fh = f; }
	public void e(boolean f) { fv = f; }
	public boolean isFlippedHorizontal() { return fh; }
	public void a(org.andengine.opengl.util.c g, org.andengine.b.a.b c) {}
	public org.andengine.opengl.d.e d_() { return vbo; }
}
