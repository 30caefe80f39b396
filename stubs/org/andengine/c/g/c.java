// Stand-in for the engine's FPSLogger: counts the frames and seconds it sees.
package org.andengine.c.g;

public class c implements org.andengine.b.b.c {
	private int frames;
	private float seconds;

	public void a_(float s) {
		frames++;
		seconds += s;
	}
	public void b_() {
		frames = 0;
		seconds = 0;
	}
	public float getFPS() { return seconds > 0 ? frames / seconds : 0; }
}
