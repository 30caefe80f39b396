// Stand-in for the engine's PathModifier: moves along the path's points at an even speed in 3 s.
package org.andengine.c.a;

public class m extends j {
	/** The path: a(x, y) adds a point; a holds the xs and b the ys. */
	public static class b {
		public float[] a, b;
		int n;

		public b(int capacity) {
			a = new float[capacity];
			b = new float[capacity];
		}
		public b a(float x, float y) {
			a[n] = x;
			b[n++] = y;
			return this;
		}
	}

	private final b path;

	public m(b path, h.a_2 listener) {
		super(3, 0, 1, listener);
		this.path = path;
	}
	void set(org.andengine.c.b_2 e, float p) {
		float[] x = path.a, y = path.b;
		int n = path.n;
		if (n == 0)
			return;
		float total = 0;
		for (int i = 1; i < n; i++)
			total += (float) Math.hypot(x[i] - x[i - 1], y[i] - y[i - 1]);
		float d = p * total;
		for (int i = 1; i < n; i++) {
			float s = (float) Math.hypot(x[i] - x[i - 1], y[i] - y[i - 1]);
			if (d <= s && s > 0) {
				e.b(x[i - 1] + (x[i] - x[i - 1]) * d / s, y[i - 1] + (y[i] - y[i - 1]) * d / s);
				return;
			}
			d -= s;
		}
		e.b(x[n - 1], y[n - 1]);
	}
}
