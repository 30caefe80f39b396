// Stand-in for the engine's Debug log.
package org.andengine.g.d;

public class a_2 {
	public static void b() {
		android.util.Log.e("AndEngine", "error", new Exception());
	}
}
