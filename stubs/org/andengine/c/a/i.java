// Stand-in for the engine's LoopEntityModifier: repeats its modifier a number of times, or forever.
package org.andengine.c.a;

public class i implements h {
	private final h mod;
	private final int count;
	private final h.a_2 li;
	private int n;
	private boolean started, finished;

	public i(h mod) {
		this(mod, -1, null);
	}
	public i(h mod, int count) {
		this(mod, count, null);
	}
	public i(h mod, int count, h.a_2 listener) {
		this.mod = mod;
		this.count = count;
		li = listener;
	}
	public float step(float s, Object item) {
		if (finished)
			return 0;
		if (!started) {
			started = true;
			if (li != null)
				li.a(item);
		}
		float left = s;
		while (true) {
			float used = mod.step(left, item);
			left -= used;
			if (!mod.done())
				break;
			if (count >= 0 && ++n >= count) {
				finished = true;
				if (li != null)
					li.a(this, item);
				break;
			}
			mod.restart();
			if (used <= 0)
				break;
		}
		return s - left;
	}
	public boolean done() { return finished; }
	public void restart() {
		mod.restart();
		n = 0;
		started = finished = false;
	}
}
