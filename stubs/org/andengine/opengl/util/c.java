// Stand-in for the engine's GLState: drawing is a no-op, so these calls do nothing.
package org.andengine.opengl.util;

public class c {
	public static class S {
		public void b() {}
		public void c() {}
	}

	public final S v = new S();

	public void c() {}
	public void a(float x, float y) {}
}
