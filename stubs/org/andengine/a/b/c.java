// Stand-in for the engine's MusicManager (the engine's d()).
package org.andengine.a.b;

public class c extends org.andengine.a.b_2 {
}
