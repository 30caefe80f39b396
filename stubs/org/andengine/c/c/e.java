// Stand-in for the engine's Scene: touch areas, child scenes and scene touch dispatch.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
	/** The background, whether it is drawn, and touch-area binding on action down. */
	public org.andengine.c.c.a.a_2 aD = new org.andengine.c.c.a.a_2(org.andengine.g.a.c.a_2.b_3);
	public boolean aE = true, aF;
	private final ArrayList<d> areas = new ArrayList<>();
	private e child, parent;
	private boolean modalUpdate, modalTouch;
	private d bound;

	public void a(d t) { areas.add(t); }
	public boolean b(d t) { return areas.remove(t); }
	public void W() { areas.clear(); }
	public List<d> getTouchAreas() { return areas; }

	/** setChildScene */
	public void a(e c, boolean modalDraw, boolean modalUpd, boolean modalTch) {
		q();
		child = c;
		c.parent = this;
		// modalDraw is not kept here; AndEngine uses it to skip drawing this scene while such a
		// child scene is set.
		modalUpdate = modalUpd;
		modalTouch = modalTch;
	}
	/** clearChildScene */
	public void q() {
		if (child != null)
			child.parent = null;
		child = null;
	}
	public e s() { return child; }
	public e r() { return parent; }
	public e getChildScene() { return child; }

	@Override
	protected void a(float s) {
		e c = child;
		if (c == null || !modalUpdate)
			super.a(s);
		if (c != null)
			c.tickTree(s);
	}

	/** onSceneTouchEvent: child scene first, then the touch areas, last registered first. */
	public boolean a(org.andengine.e.b.a_2 ev) {
		if (child != null) {
			if (child.a(ev))
				return true;
			if (modalTouch)
				return false;
		}
		float x = ev.a(), y = ev.b();
		if (bound != null && !ev.e()) {
			d t = bound;
			if (!ev.g())
				bound = null;
			float[] l = t.sceneToLocal(x, y);
			return t.a(ev, l[0], l[1]);
		}
		d[] all = areas.toArray(new d[0]);
		for (int i = all.length - 1; i >= 0; i--)
			if (all[i].contains(x, y)) {
				float[] l = all[i].sceneToLocal(x, y);
				if (all[i].a(ev, l[0], l[1])) {
					if (aF && ev.e())
						bound = all[i];
					return true;
				}
			}
		return false;
	}
}
