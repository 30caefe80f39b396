// Stand-in for the engine's BlackPawnTextureAtlasBuilder (paddings only).
package org.andengine.opengl.c.a.b.a;

public class a_2 {
	public a_2(int sourcePadding, int sourceSpacing) {}
}
