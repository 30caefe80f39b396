// Stand-in for the engine's TMX property list (properties in file order).
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T extends g> extends ArrayList<T> {
	/** The value of the first property with this name, or null. */
	public String a(String name) {
		for (T p : this)
			if (p.a.equals(name))
				return p.b;
		return null;
	}
}
