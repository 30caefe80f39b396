// Stand-in for the engine's RenderSurfaceView: a plain View bound to the engine (nothing is rendered).
package org.andengine.opengl.e;

public class e extends android.view.View {
	private org.andengine.b.a_2 engine;

	public e(android.content.Context c) {
		super(c);
	}
	public void a(org.andengine.b.a_2 engine, org.andengine.f.a.b activity) {
		this.engine = engine;
	}
	public org.andengine.b.a_2 getEngine() { return engine; }
}
