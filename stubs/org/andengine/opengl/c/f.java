// Stand-in for the engine's TextureOptions presets (filtering has no effect without GL).
package org.andengine.opengl.c;

public class f {
	public static final f b = new f(), d = new f(), f = new f(), i = new f();
}
