// Stand-in for the engine's TMX object (Tiled pixels: a, b the top-left corner, y down).
package org.andengine.d.b;

public class d {
	public float a, b, c, d;
	public String f, g;
	public final i<g> e = new i<g>();
}
