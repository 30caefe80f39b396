// Stand-in for the engine's IUpdateHandler.
package org.andengine.b.b;

public interface c {
	void a_(float seconds);
	void b_();
}
