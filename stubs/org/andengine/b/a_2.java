// Stand-in for the engine's Engine (short names): update handlers, sound and music managers.
package org.andengine.b;

public class a_2 extends org.andengine.engine.Engine {
	public a_2(org.andengine.b.c.c options) {
		super(options);
	}
	public void a(org.andengine.b.b.c u) { registerUpdateHandler(u); }
	public void b(org.andengine.b.b.c u) { unregisterUpdateHandler(u); }
	public org.andengine.a.c.c c() { return getSoundManager(); }
	public org.andengine.a.b.c d() { return getMusicManager(); }
	public org.andengine.b.a.b e() { return getCamera(); }
}
