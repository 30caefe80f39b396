// Stand-in for the engine's sine in-out ease function.
package org.andengine.g.g.a;

public class d {
	private static final d INSTANCE = new d();

	public static d a() { return INSTANCE; }
	/** The eased share (0..1) of a run at share p (0..1). */
	public float a(float p) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * p));
	}
}
