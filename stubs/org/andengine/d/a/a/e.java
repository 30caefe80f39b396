// Stand-in for the engine's PhysicsWorld on the real Box2D: an update handler that steps the world and its connectors.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class e implements org.andengine.b.b.c {
	/** Pixels to the metre. */
	public static final float a = 32f;
	private static final float STEP = 1 / 60f;
	private final World w;
	private final ArrayList<b> connectors = new ArrayList<b>();
	private final ArrayList<Body> doomed = new ArrayList<Body>();

	static {
		Box2D.init();
	}

	public e(Vector2 gravity, boolean allowSleep) {
		w = new World(gravity, allowSleep);
	}

	/** Steps the world (in steps of at most 1/60 s), then moves the connected shapes. */
	@Override
	public void a_(float seconds) {
		// The tick is split into sub-steps here; AndEngine's PhysicsWorld steps once by the whole
		// elapsed time.
		for (int n = Math.max(1, (int) Math.ceil(seconds / STEP - 1e-4f)), k = 0; k < n; k++)
			w.step(seconds / n, 8, 8);
		for (Body x : doomed)
			a(x);
		doomed.clear();
		for (b c : new ArrayList<b>(connectors))
			c.a_(seconds);
	}

	@Override
	public void b_() {
	}

	public void a(b connector) {
		connectors.add(connector);
	}

	public void b(b connector) {
		connectors.remove(connector);
	}

	public Body a(BodyDef def) {
		return w.createBody(def);
	}

	public Joint a(JointDef def) {
		return w.createJoint(def);
	}

	/** Destroys the body (after the step when called from a contact callback) and drops its connectors. */
	public void a(Body body) {
		// AndEngine destroys the body at once and leaves its connectors registered; this stub
		// defers the destroy and drops them.
		connectors.removeIf(c -> c.b == body);
		Array<Body> all = new Array<Body>();
		w.getBodies(all);
		if (w.isLocked()) {
			if (!doomed.contains(body))
				doomed.add(body);
		} else if (all.contains(body, true))
			w.destroyBody(body);
	}

	public void a(ContactListener listener) {
		w.setContactListener(listener);
	}

	public void a(Vector2 gravity) {
		w.setGravity(gravity);
	}

	public Vector2 d() {
		return w.getGravity();
	}

	/** Removes every body, joint and connector. */
	public void c() {
		Array<Body> all = new Array<Body>();
		w.getBodies(all);
		for (Body x : all)
			w.destroyBody(x);
		connectors.clear();
		doomed.clear();
	}

	public void V() {
		w.dispose();
	}

	public World g() {
		return w;
	}
}
