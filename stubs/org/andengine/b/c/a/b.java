// Stand-in for the engine's FillResolutionPolicy (nothing to resolve without a surface).
package org.andengine.b.c.a;

public class b {
}
