// Stand-in for the engine's PhysicsConnector: each step puts the shape at its body's centre and angle.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b implements org.andengine.b.b.c {
	public final org.andengine.c.d.a_2 a;
	public final Body b;
	public final boolean c, d;

	public b(org.andengine.c.d.a_2 shape, Body body) {
		this(shape, body, true, true);
	}

	public b(org.andengine.c.d.a_2 shape, Body body, boolean updatePosition, boolean updateRotation) {
		a = shape;
		b = body;
		c = updatePosition;
		d = updateRotation;
	}

	@Override
	public void a_(float seconds) {
		if (c) {
			Vector2 p = b.getPosition();
			a.b(p.x * e.a, p.y * e.a);
		}
		if (d)
			a.d((float) -Math.toDegrees(b.getAngle()));
	}

	@Override
	public void b_() {
	}
}
