// Stand-in for the engine's IGameInterface: the three start-up callbacks.
package org.andengine.f;

public interface a_2 {
	interface a_3 {
		void a() throws java.io.IOException;
	}
	interface b {
		void a(org.andengine.c.c.e scene) throws java.io.IOException;
	}
	interface c {
		void a() throws java.io.IOException;
	}
}
