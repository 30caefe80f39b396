// Stand-in for the engine's IEntityModifier and its listener (a(item) on start, a(modifier, item) on finish).
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
	interface a_2 {
		void a(Object item);
		void a(org.andengine.g.g.g modifier, Object item);
	}
}
