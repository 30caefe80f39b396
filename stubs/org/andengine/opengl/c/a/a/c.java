// Stand-in for the engine's BuildableBitmapTextureAtlas: regions are placed when a(builder) builds it.
package org.andengine.opengl.c.a.a;

public class c extends a_2 {
	private boolean built;

	public c(org.andengine.opengl.c.d tm, int w, int h, org.andengine.opengl.c.f options) {
		super(tm, w, h, options);
	}
	/** build (placement has no effect without GL) */
	public void a(org.andengine.opengl.c.a.b.a.a_2 builder) {
		// Never throws for regions that don't fit, unlike AndEngine.
		built = true;
	}
	public boolean isBuilt() { return built; }
}
