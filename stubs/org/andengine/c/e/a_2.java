// Stand-in for the engine's AnimatedSprite: steps the tile index through frame durations, looping or once, with a listener.
package org.andengine.c.e;

public class a_2 extends f {
	/** IAnimationListener: a() started, a(frame) frame changed, b() a loop finished, c() a once-animation finished. */
	public interface a_3 {
		void a();
		void b();
		void a(int frame);
		void c();
	}

	/** True while an animation runs; set it false to stop. */
	public boolean aE;
	private long[] du;
	private int first, fr, run;
	private boolean loop, started;
	private float ms;
	private a_3 li;

	public a_2(float x, float y, org.andengine.opengl.c.c.b r, org.andengine.opengl.d.e vbo) {
		super(x, y, r, vbo);
	}
	/** Animates tiles 0..n-1 with these durations (ms), looping. */
	public void a(long[] d, a_3 l) { go(d, 0, true, l); }
	/** Animates tiles 0..n-1 with these durations (ms) once, ending on the last. */
	public void b(long[] d, a_3 l) { go(d, 0, false, l); }
	public void a(long frameMs) {
		long[] d = new long[ad()];
		java.util.Arrays.fill(d, frameMs);
		go(d, 0, true, null);
	}
	public void a(long[] d, int firstTile, int lastTile, boolean loop) {
		// The durations are cut or zero-padded to the tile range; AndEngine throws when the two
		// lengths differ.
		go(java.util.Arrays.copyOf(d, lastTile - firstTile + 1), firstTile, loop, null);
	}
	/** stopAnimation */
	public void v() { aE = false; }

	private void go(long[] d, int f0, boolean lp, a_3 l) {
		du = d;
		first = f0;
		loop = lp;
		li = l;
		fr = 0;
		ms = 0;
		started = false;
		run++;
		aL = f0;
		aE = d.length > 0;
	}

	@Override
	protected void a(float s) {
		super.a(s);
		if (!aE || du == null)
			return;
		int r = run;
		if (!started) {
			started = true;
			if (li != null)
				li.a();
			if (r != run || !aE)
				return;
		}
		long total = 0;
		for (long d : du)
			total += d;
		ms += s * 1000;
		while (aE && r == run && ms >= du[fr]) {
			ms -= du[fr];
			if (fr + 1 < du.length) {
				aL = first + ++fr;
				if (li != null)
					li.a(aL);
			} else if (loop && total > 0) {
				if (li != null)
					li.b();
				if (r != run || !aE)
					return;
				fr = 0;
				aL = first;
				if (li != null)
					li.a(aL);
			} else {
				aE = false;
				if (li != null)
					li.c();
			}
		}
	}
}
