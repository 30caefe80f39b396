// Stand-in for the engine's Engine: scene, update handlers, audio managers; the driver ticks it (advance) and touches it.
package org.andengine.engine;

import java.util.ArrayList;

public class Engine {
	private final org.andengine.b.a.b cam;
	private org.andengine.c.c.e scene;
	private final ArrayList<org.andengine.b.b.c> hs = new ArrayList<>();
	private final ArrayList<Runnable> queue = new ArrayList<>();
	private final org.andengine.a.c.c sounds = new org.andengine.a.c.c();
	private final org.andengine.a.b.c music = new org.andengine.a.b.c();
	private final org.andengine.opengl.d.e vbo = new org.andengine.opengl.d.e();

	public Engine(org.andengine.b.c.c options) {
		cam = options.camera;
	}
	public void setScene(org.andengine.c.c.e s) { scene = s; }
	public org.andengine.c.c.e getScene() { return scene; }
	public org.andengine.b.a.b getCamera() { return cam; }
	public org.andengine.opengl.d.e getVertexBufferObjectManager() { return vbo; }
	public org.andengine.a.c.c getSoundManager() { return sounds; }
	public org.andengine.a.b.c getMusicManager() { return music; }
	public void registerUpdateHandler(org.andengine.b.b.c u) { hs.add(u); }
	public void unregisterUpdateHandler(org.andengine.b.b.c u) { hs.remove(u); }
	/** Runs r at the start of the next advance. */
	public void runOnUpdateThread(Runnable r) { queue.add(r); }

	/** DRIVER: one tick: queued runnables, engine update handlers, the scene tree, the camera and its HUD. */
	public void advance(float s) {
		Runnable[] q = queue.toArray(new Runnable[0]);
		queue.clear();
		for (Runnable r : q)
			r.run();
		for (org.andengine.b.b.c u : hs.toArray(new org.andengine.b.b.c[0]))
			if (hs.contains(u))
				u.a_(s);
		if (scene != null)
			scene.tickTree(s);
		cam.tick(s);
	}

	/** DRIVER: a MotionEvent action (0 down, 1 up, 2 move) at a point of the screen (camera-sized, y down). */
	public boolean touch(int action, float screenX, float screenY) {
		float x = screenX, y = cam.j() - screenY;
		if (cam.o != null && cam.o.a(new org.andengine.e.b.a_2(x, y, action)))
			return true;
		return scene != null && scene.a(new org.andengine.e.b.a_2(cam.getXMin() + x, cam.getYMin() + y, action));
	}

	/** DRIVER: the screen point of an entity's centre (in the HUD or in the scene), to aim touch(). */
	public float[] screenOf(org.andengine.c.b_2 e) {
		float[] p = e.sceneCenter();
		if (e.root() != cam.o) {
			p[0] -= cam.getXMin();
			p[1] -= cam.getYMin();
		}
		return new float[] { p[0], cam.j() - p[1] };
	}
}
