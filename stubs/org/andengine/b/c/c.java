// Stand-in for the engine's EngineOptions: orientation, resolution policy, camera and option flags.
package org.andengine.b.c;

public class c {
	public static class O {
		public boolean a;
	}
	public static class G {
		public final O a = new O(), b = new O();
	}

	public final org.andengine.b.a.b camera;
	public final f orientation;
	public final G g = new G();
	public final O f = new O(), h = new O();
	public i i_3;

	public c(f orientation, org.andengine.b.c.a.b policy, org.andengine.b.a.b camera) {
		// The policy is not kept here, unlike AndEngine's EngineOptions, which returns it from
		// getResolutionPolicy().
		this.orientation = orientation;
		this.camera = camera;
	}
}
