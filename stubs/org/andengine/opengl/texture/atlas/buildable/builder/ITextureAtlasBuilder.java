// Stand-in for the engine's ITextureAtlasBuilder under its plain name.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder extends org.andengine.opengl.c.a.b.a.b {
	class TextureAtlasBuilderException extends org.andengine.opengl.c.a.b.a.b.a_2 {}
}
