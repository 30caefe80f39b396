// Stand-in for the engine's Sound (state only).
package org.andengine.a.c;

public class a_2 extends org.andengine.a.a_2 {
	public a_2(c manager, String path) {
		super(manager, path);
	}
}
