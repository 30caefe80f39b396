// Stand-in for the engine's audio entity (Sound and Music base): play state only, nothing is heard.
package org.andengine.a;

public class a_2 {
	private final b_2 manager;
	private final String path;
	private boolean playing, looping;
	private int plays;

	public a_2(b_2 manager, String path) {
		this.manager = manager;
		this.path = path;
	}
	/** play: a looping track keeps playing until stopped or paused; a one-shot only counts the play. */
	public void e() {
		plays++;
		playing = looping;
	}
	public void f() { playing = false; }
	public void g() { playing = true; }
	public void h() { playing = false; }
	/** Back to the start. */
	public void k() {}
	public void a(boolean loop) { looping = loop; }
	public boolean isPlaying() { return playing; }
	public boolean isLooping() { return looping; }
	public float getVolume() { return manager == null ? 1 : manager.getMasterVolume(); }
	public int getPlayCount() { return plays; }
	public String getPath() { return path; }
}
