// Stand-in for the engine's duration-based entity modifier: from/to over a duration, with an optional ease and listener.
package org.andengine.c.a;

public abstract class j implements h {
	private final float dur, from, to;
	private final h.a_2 li;
	private float t;
	private boolean started, finished;
	org.andengine.g.g.a.d ease;

	j(float duration, float from, float to, h.a_2 listener) {
		dur = duration;
		this.from = from;
		this.to = to;
		li = listener;
	}
	/** Applies the value at this point of the run. */
	abstract void set(org.andengine.c.b_2 e, float v);

	public float step(float s, Object item) {
		if (finished)
			return 0;
		org.andengine.c.b_2 e = (org.andengine.c.b_2) item;
		if (!started) {
			started = true;
			if (li != null)
				li.a(item);
		}
		float used = Math.max(0, Math.min(s, dur - t));
		t += used;
		float p = dur <= 0 ? 1 : t / dur;
		set(e, from + (to - from) * (ease == null ? p : ease.a(p)));
		if (t >= dur) {
			finished = true;
			if (li != null)
				li.a(this, item);
		}
		return used;
	}
	public boolean done() { return finished; }
	public void restart() {
		t = 0;
		started = finished = false;
	}
}
