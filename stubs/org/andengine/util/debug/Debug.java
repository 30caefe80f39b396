// Stand-in for the engine's Debug log under its plain name.
package org.andengine.util.debug;

public class Debug extends org.andengine.g.d.a_2 {
}
