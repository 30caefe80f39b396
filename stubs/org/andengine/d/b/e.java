// Stand-in for the engine's TMX object group.
package org.andengine.d.b;

import java.util.ArrayList;

public class e {
	public String a;
	public final ArrayList<d> b = new ArrayList<d>();
	public final i<g> c = new i<g>();
}
