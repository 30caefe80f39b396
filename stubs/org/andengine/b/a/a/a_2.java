// Stand-in for the engine's HUD: a scene in camera-relative coordinates, updated with the camera.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
	public a_2() {
		aE = false;
	}
}
