// Stand-in for the engine's TimerHandler: calls back after its interval, once or repeatedly (auto reset).
package org.andengine.engine.handler.timer;

public class TimerHandler implements org.andengine.b.b.c {
	/** The interval in seconds; a repeating timer may change it from its callback. */
	public float a;
	private float t;
	private final boolean repeat;
	private boolean fired;
	private final ITimerCallback cb;

	public TimerHandler(float seconds, ITimerCallback cb) {
		this(seconds, false, cb);
	}
	public TimerHandler(float seconds, boolean autoReset, ITimerCallback cb) {
		a = seconds;
		repeat = autoReset;
		this.cb = cb;
	}
	@Override
	public void a_(float s) {
		if (repeat) {
			t += s;
			// A zero interval fires once per step here; AndEngine would loop forever.
			if (a <= 0) {
				t = 0;
				cb.onTimePassed(this);
			} else
				while (t >= a && a > 0) {
					t -= a;
					cb.onTimePassed(this);
				}
		} else if (!fired) {
			t += s;
			if (t >= a) {
				fired = true;
				cb.onTimePassed(this);
			}
		}
	}
	@Override
	public void b_() {
		t = 0;
		fired = false;
	}
}
