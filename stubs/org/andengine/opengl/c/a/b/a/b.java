// Stand-in for the engine's ITextureAtlasBuilder and its TextureAtlasBuilderException (never thrown here).
package org.andengine.opengl.c.a.b.a;

public interface b {
	class a_2 extends RuntimeException {}
}
