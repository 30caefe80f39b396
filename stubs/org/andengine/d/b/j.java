// Stand-in for the engine's TMX tile (global tile id, 0 for none; row 0 at the top).
package org.andengine.d.b;

public class j {
	public final int a, b, c;

	public j(int gid, int row, int col) {
		a = gid;
		b = row;
		c = col;
	}
}
