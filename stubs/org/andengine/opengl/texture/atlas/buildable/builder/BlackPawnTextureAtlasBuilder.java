// Stand-in for the engine's BlackPawnTextureAtlasBuilder under its plain name.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder extends org.andengine.opengl.c.a.b.a.a_2 {
	public BlackPawnTextureAtlasBuilder(int sourcePadding, int sourceSpacing) {
		super(sourcePadding, sourceSpacing);
	}
}
