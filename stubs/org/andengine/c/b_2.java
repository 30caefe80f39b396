// Stand-in for the engine's IEntity/Entity base: tree, transform, colour, update handlers and modifiers (drawing is a no-op).
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {
	private float x, y, w, h, rot, sx = 1, sy = 1, al = 1, cr = 1, cg = 1, cb = 1;
	private boolean vis = true, ign, cul, gone;
	private int zi;
	private b_2 par;
	private final ArrayList<b_2> kids = new ArrayList<>();
	private final ArrayList<org.andengine.b.b.c> hs = new ArrayList<>();
	private final ArrayList<org.andengine.c.a.h> ms = new ArrayList<>();

	protected b_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float z() { return x; }
	public float A() { return y; }
	public void b(float v) { x = v; }
	public void c(float v) { y = v; }
	public void b(float x, float y) { this.x = x; this.y = y; }
	public float B() { return w; }
	public float D() { return h; }
	public float C() { return w * sx; }
	public float E() { return h * sy; }
	public void a(float w, float h) { this.w = w; this.h = h; }
	public void d(float r) { rot = r; }
	public float F() { return rot; }
	public void e(float s) { sx = s; }
	public void f(float s) { sy = s; }
	public void g(float s) { sx = sy = s; }
	public float G() { return sx; }
	public float I() { return sy; }
	public void a(org.andengine.g.a.c.a_2 c) { a(c.red, c.green, c.blue); al = c.alpha; }
	public void a(float r, float g, float b) { cr = r; cg = g; cb = b; }
	public float[] getColor() { return new float[] { cr, cg, cb, al }; }
	public void h(float a) { al = a; }
	public float H() { return al; }
	public void b(boolean v) { vis = v; }
	public boolean K() { return vis; }
	public boolean isVisible() { return vis; }
	public void c(boolean v) { cul = v; }
	public void J() { cul = true; }
	public void i(boolean v) { ign = v; }
	public boolean L() { return ign; }
	public boolean isDisposed() { return gone; }

	/**
	 * In this stub, attaching an entity that already has a parent first detaches it from that
	 * parent and then adds it here. AndEngine's attachChild instead throws IllegalStateException
	 * when the entity already has a parent.
	 */
	public void c(b_2 k) {
		if (k.par != null)
			k.par.d(k);
		k.par = this;
		kids.add(k);
	}
	public boolean d(b_2 k) {
		if (k == null || k.par != this)
			return false;
		k.par = null;
		return kids.remove(k);
	}
	public void P() {
		for (b_2 k : kids)
			k.par = null;
		kids.clear();
	}
	public boolean N() { return par != null && par.d(this); }
	public void V() { gone = true; }
	public b_2 M() { return par; }
	public b_2 getParent() { return par; }
	public int O() { return kids.size(); }
	public List<b_2> getChildren() { return kids; }
	public void i(int z) { zi = z; }
	public int T() { return zi; }
	public void S() { kids.sort((p, q) -> p.zi - q.zi); }

	public void a(org.andengine.b.b.c u) { hs.add(u); }
	public void b(org.andengine.b.b.c u) { hs.remove(u); }
	public void Q() { hs.clear(); }
	public void a(org.andengine.c.a.h m) { ms.add(m); }
	public void b(org.andengine.c.a.h m) { ms.remove(m); }
	public void R() { ms.clear(); }

	/** One tick of this entity and its subtree (the engine calls it on the scene). */
	public final void tickTree(float s) {
		if (!ign)
			a(s);
	}
	/** onManagedUpdate: modifiers, update handlers, then children. */
	protected void a(float s) {
		if (!ms.isEmpty())
			for (org.andengine.c.a.h m : ms.toArray(new org.andengine.c.a.h[0]))
				if (ms.contains(m)) {
					m.step(s, this);
					if (m.done())
						ms.remove(m);
				}
		if (!hs.isEmpty())
			for (org.andengine.b.b.c u : hs.toArray(new org.andengine.b.b.c[0]))
				if (hs.contains(u))
					u.a_(s);
		if (!kids.isEmpty())
			for (b_2 k : kids.toArray(new b_2[0]))
				if (k.par == this)
					k.tickTree(s);
	}
	public void a_(org.andengine.opengl.util.c g, org.andengine.b.a.b c) {}
	protected void b(org.andengine.opengl.util.c g, org.andengine.b.a.b c) {}

	/** isCulled: the entity's box lies wholly outside the camera's view. */
	public boolean a(org.andengine.b.a.b c) {
		float[] q = sceneBox();
		return q[2] < c.getXMin() || q[0] > c.getXMax() || q[3] < c.getYMin() || q[1] > c.getYMax();
	}

	/** Local coordinates have their origin at the bottom-left corner; the position is the centre. */
	public float[] localToScene(float lx, float ly) {
		float dx = (lx - w / 2) * sx, dy = (ly - h / 2) * sy;
		double r = Math.toRadians(rot);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		float px = x + dx * c + dy * s, py = y - dx * s + dy * c;
		return par == null ? new float[] { px, py } : par.localToScene(px, py);
	}
	public float[] sceneToLocal(float px, float py) {
		if (par != null) {
			float[] p = par.sceneToLocal(px, py);
			px = p[0];
			py = p[1];
		}
		float dx = px - x, dy = py - y;
		double r = Math.toRadians(rot);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		return new float[] { (dx * c - dy * s) / (sx == 0 ? 1 : sx) + w / 2, (dx * s + dy * c) / (sy == 0 ? 1 : sy) + h / 2 };
	}
	public float[] sceneCenter() { return localToScene(w / 2, h / 2); }
	/** The axis-aligned box {minX, minY, maxX, maxY} around the entity in scene coordinates. */
	public float[] sceneBox() {
		float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < 4; i++) {
			float[] p = localToScene(i % 2 * w, i / 2 * h);
			b[0] = Math.min(b[0], p[0]);
			b[1] = Math.min(b[1], p[1]);
			b[2] = Math.max(b[2], p[0]);
			b[3] = Math.max(b[3], p[1]);
		}
		return b;
	}
	public b_2 root() { return par == null ? this : par.root(); }
}
