// Stand-in for the engine's ButtonSprite: a tiled sprite whose touches are consumed (tiles are left to the caller).
package org.andengine.c.e;

public class c extends f {
	public c(float x, float y, org.andengine.opengl.c.c.b r, org.andengine.opengl.d.e vbo) {
		super(x, y, r, vbo);
	}
	@Override
	public boolean a(org.andengine.e.b.a_2 ev, float x, float y) {
		// No click is reported here; AndEngine's ButtonSprite calls its click listener on action
		// up.
		return true;
	}
}
