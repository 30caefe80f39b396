// Stand-in for the engine's TMX tiled map.
package org.andengine.d.b;

import java.util.ArrayList;

public class m {
	/** Width and height in tiles, tile width and height in pixels. */
	public int a, b, c, d;
	public final i<g> e = new i<g>();
	public final ArrayList<a> f = new ArrayList<a>();
	public final ArrayList<e> g = new ArrayList<e>();
}
