// Stand-in for the engine's VertexBufferObjectManager (no buffers without GL).
package org.andengine.opengl.d;

public class e {
	public e g() { return this; }
}
