// Stand-in for the engine's TimerHandler (short name): the plain TimerHandler with a short callback.
package org.andengine.b.b.b;

public class b extends org.andengine.engine.handler.timer.TimerHandler {
	public b(float seconds, a_2 cb) {
		this(seconds, false, cb);
	}
	public b(float seconds, boolean autoReset, a_2 cb) {
		super(seconds, autoReset, h -> cb.a((b) h));
	}
}
