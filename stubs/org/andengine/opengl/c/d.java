// Stand-in for the engine's TextureManager (the activity's k()); without GL it holds nothing.
package org.andengine.opengl.c;

public class d {
}
