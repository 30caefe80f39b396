// Stand-in for the engine's Music (state only; it plays until stopped).
package org.andengine.a.b;

public class a_2 extends org.andengine.a.a_2 {
	public a_2(c manager, String path) {
		super(manager, path);
	}
	/** Music plays on until stopped or paused. */
	@Override
	public void e() {
		super.e();
		g();
	}
}
