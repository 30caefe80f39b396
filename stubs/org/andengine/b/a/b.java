// Stand-in for the engine's Camera: centre, size, HUD and a chased entity.
package org.andengine.b.a;

public class b {
	private float cx, cy;
	private final float w, h;
	/** The HUD (camera-relative scene) and the chased entity. */
	public org.andengine.b.a.a.a_2 o;
	public org.andengine.c.b_2 p;

	public b(float x, float y, float w, float h) {
		this.w = w;
		this.h = h;
		cx = x + w / 2;
		cy = y + h / 2;
	}
	public float m() { return cx; }
	public float n() { return cy; }
	public float i() { return w; }
	public float j() { return h; }
	public void a(float x, float y) {
		cx = x;
		cy = y;
		keepInBounds();
	}
	public void a(org.andengine.b.a.a.a_2 hud) { o = hud; }
	public void a(org.andengine.c.b_2 chase) { p = chase; }
	void keepInBounds() {}
	public float getXMin() { return cx - w / 2; }
	public float getXMax() { return cx + w / 2; }
	public float getYMin() { return cy - h / 2; }
	public float getYMax() { return cy + h / 2; }

	/** Per tick: follow the chased entity, then update the HUD. */
	public void tick(float s) {
		if (p != null) {
			float[] c = p.sceneCenter();
			a(c[0], c[1]);
		}
		if (o != null)
			o.tickTree(s);
	}
}
