// Stand-in for the engine's audio manager base: the master volume of its sounds or music.
package org.andengine.a;

public class b_2 {
	private float master = 1;

	public void a(float volume) { master = volume; }
	public float getMasterVolume() { return master; }
}
