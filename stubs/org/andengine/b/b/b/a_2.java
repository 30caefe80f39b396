// Stand-in for the engine's ITimerCallback (short name).
package org.andengine.b.b.b;

public interface a_2 {
	void a(b handler);
}
