// Stand-in for the engine's ITouchArea: what a scene hit-tests and hands touches to.
package org.andengine.c.c;

public interface d {
	boolean contains(float sceneX, float sceneY);
	float[] sceneToLocal(float sceneX, float sceneY);
	boolean a(org.andengine.e.b.a_2 ev, float localX, float localY);
}
