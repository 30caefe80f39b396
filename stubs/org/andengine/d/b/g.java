// Stand-in for the engine's TMX property (a name and its value).
package org.andengine.d.b;

public class g {
	public final String a;
	public final String b;

	public g(String name, String value) {
		a = name;
		b = value;
	}
}
