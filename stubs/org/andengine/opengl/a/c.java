// Stand-in for the engine's FontManager (the activity's l()); without GL it holds nothing.
package org.andengine.opengl.a;

public class c {
}
