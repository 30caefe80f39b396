// Stand-in for the engine's TMX tile layer (tiles by [row][col]).
package org.andengine.d.b;

public class a {
	public String a;
	public final int b, c;
	public final j[][] d;
	public final i<g> e = new i<g>();

	public a(String name, int width, int height) {
		a = name;
		b = width;
		c = height;
		d = new j[height][width];
	}
}
