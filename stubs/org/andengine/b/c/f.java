// Stand-in for the engine's ScreenOrientation.
package org.andengine.b.c;

public enum f { LANDSCAPE_FIXED, PORTRAIT_FIXED }
