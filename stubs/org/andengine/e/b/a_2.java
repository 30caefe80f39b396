// Stand-in for the engine's TouchEvent: scene point and MotionEvent action (0 down, 1 up, 2 move, 3 cancel, 4 outside).
package org.andengine.e.b;

public class a_2 {
	private final float x, y;
	private final int action;

	public a_2(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}
	public float a() { return x; }
	public float b() { return y; }
	public int d() { return action; }
	public boolean e() { return action == 0; }
	public boolean f() { return action == 1; }
	public boolean g() { return action == 2; }
	public boolean h() { return action == 3; }
	public boolean i() { return action == 4; }
}
