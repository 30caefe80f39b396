// Stand-in for the engine's BoundCamera: a 1200x704 camera whose centre can be kept inside bounds.
package org.andengine.b.a;

public class a_2 extends b {
	private boolean on;
	private float x0, y0, x1, y1;

	public a_2() {
		super(0, 0, 1200, 704);
	}
	/** setBoundsEnabled */
	public void a(boolean enabled) {
		on = enabled;
		keepInBounds();
	}
	/** setBounds: x from xMin to xMax, y from 0 to yMax. */
	public void a(float xMin, float xMax, float yMax) { a(xMin, 0, xMax, yMax); }
	public void a(float xMin, float yMin, float xMax, float yMax) {
		x0 = xMin;
		y0 = yMin;
		x1 = xMax;
		y1 = yMax;
		keepInBounds();
	}
	public boolean isBoundsEnabled() { return on; }

	@Override
	void keepInBounds() {
		if (!on)
			return;
		float hw = i() / 2, hh = j() / 2, x = m(), y = n();
		x = x1 - x0 < 2 * hw ? (x0 + x1) / 2 : Math.max(x0 + hw, Math.min(x1 - hw, x));
		y = y1 - y0 < 2 * hh ? (y0 + y1) / 2 : Math.max(y0 + hh, Math.min(y1 - hh, y));
		if (x != m() || y != n())
			a(x, y);
	}
}
