// Stand-in for the engine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.c.a;

public class p implements h {
	private final h[] mods;
	private final h.a_2 li;
	private int i;
	private boolean started, finished;

	public p(h... mods) {
		this(null, mods);
	}
	public p(h.a_2 listener, h... mods) {
		// An empty list is accepted here; AndEngine's SequenceModifier throws on an empty list.
		this.mods = mods;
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
		while (i < mods.length) {
			left -= mods[i].step(left, item);
			if (!mods[i].done())
				break;
			i++;
		}
		if (i >= mods.length) {
			finished = true;
			if (li != null)
				li.a(this, item);
		}
		return s - left;
	}
	public boolean done() { return finished; }
	public void restart() {
		for (h m : mods)
			m.restart();
		i = 0;
		started = finished = false;
	}
}
