// Stand-in for the engine's SoundManager (the engine's c()).
package org.andengine.a.c;

public class c extends org.andengine.a.b_2 {
}
