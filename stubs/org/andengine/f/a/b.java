// Stand-in for the engine's BaseGameActivity: onCreate runs options, engine, content view, resources, scene, populate.
package org.andengine.f.a;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import java.io.IOException;

public abstract class b extends android.app.Activity {
	protected org.andengine.b.a_2 i_3;
	protected org.andengine.opengl.e.e j;
	private final org.andengine.opengl.c.d textures = new org.andengine.opengl.c.d();
	private final org.andengine.opengl.a.c fonts = new org.andengine.opengl.a.c();

	public abstract org.andengine.b.c.c a();
	public org.andengine.b.a_2 a(org.andengine.b.c.c options) {
		return new org.andengine.b.a_2(options);
	}
	protected void d() {
		j = new org.andengine.opengl.e.e(this);
		j.a(i_3, this);
		setContentView(j, m());
	}
	public abstract void a(org.andengine.f.a_2.a_3 cb) throws IOException;
	public abstract void a(org.andengine.f.a_2.b cb) throws IOException;
	public abstract void a(org.andengine.f.a_2.c cb) throws IOException;

	public org.andengine.opengl.c.d k() { return textures; }
	public org.andengine.opengl.a.c l() { return fonts; }
	public org.andengine.opengl.d.e j() { return i_3.getVertexBufferObjectManager(); }
	public org.andengine.b.a_2 getEngine() { return i_3; }
	public static FrameLayout.LayoutParams m() {
		return new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		i_3 = a(a());
		d();
		try {
			// All three start-up callbacks run at once inside onCreate here; AndEngine runs them
			// only after its GL surface is created.
			a((org.andengine.f.a_2.a_3) () -> a((org.andengine.f.a_2.b) scene -> {
				i_3.setScene(scene);
				a((org.andengine.f.a_2.c) () -> {});
			}));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
