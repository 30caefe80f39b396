// Stand-in for the engine's TextureOptions under its plain name.
package org.andengine.opengl.texture;

public class TextureOptions extends org.andengine.opengl.c.f {
}
