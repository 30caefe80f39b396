// Stand-in for the engine's PhysicsFactory: fixture definitions and bodies made from shapes or pixel coordinates.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public final class d {
	private d() {
	}

	public static FixtureDef a(float density) {
		return a(density, 0, 0);
	}

	public static FixtureDef a(float density, float elasticity, float friction) {
		return a(density, elasticity, friction, false, (short) 1, (short) -1);
	}

	public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask) {
		FixtureDef f = new FixtureDef();
		f.density = density;
		f.restitution = elasticity;
		f.friction = friction;
		f.isSensor = sensor;
		f.filter.categoryBits = category;
		f.filter.maskBits = mask;
		return f;
	}

	/** A box the size of the (scaled) shape, at its scene centre and rotation. */
	public static Body a(e world, org.andengine.c.d.a_2 shape, BodyDef.BodyType type, FixtureDef fixture) {
		float[] c = shape.sceneCenter();
		PolygonShape p = new PolygonShape();
		p.setAsBox(shape.C() / 2 / e.a, shape.E() / 2 / e.a);
		return a(world, c[0], c[1], -shape.F(), type, p, fixture);
	}

	/** A box of w x h pixels centred on x, y. */
	public static Body a(e world, float x, float y, float w, float h, BodyDef.BodyType type, FixtureDef fixture) {
		PolygonShape p = new PolygonShape();
		p.setAsBox(w / 2 / e.a, h / 2 / e.a);
		return a(world, x, y, 0, type, p, fixture);
	}

	/** A circle as wide as the (scaled) shape, at its scene centre. */
	public static Body b(e world, org.andengine.c.d.a_2 shape, BodyDef.BodyType type, FixtureDef fixture) {
		float[] c = shape.sceneCenter();
		CircleShape s = new CircleShape();
		s.setRadius(shape.C() / 2 / e.a);
		return a(world, c[0], c[1], -shape.F(), type, s, fixture);
	}

	/** A polygon at the shape's scene centre; the vertices are in metres around it. */
	public static Body a(e world, org.andengine.c.d.a_2 shape, Vector2[] vertices, BodyDef.BodyType type, FixtureDef fixture) {
		float[] c = shape.sceneCenter();
		PolygonShape p = new PolygonShape();
		p.set(vertices);
		return a(world, c[0], c[1], -shape.F(), type, p, fixture);
	}

	/** A static edge from x1, y1 to x2, y2 (pixels). */
	public static Body a(e world, float x1, float y1, float x2, float y2, FixtureDef fixture) {
		EdgeShape s = new EdgeShape();
		s.set(x1 / e.a, y1 / e.a, x2 / e.a, y2 / e.a);
		return a(world, 0, 0, 0, BodyDef.BodyType.StaticBody, s, fixture);
	}

	private static Body a(e world, float x, float y, float degrees, BodyDef.BodyType type, Shape s, FixtureDef fixture) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x / e.a, y / e.a);
		def.angle = (float) Math.toRadians(degrees);
		Body body = world.a(def);
		fixture.shape = s;
		body.createFixture(fixture);
		fixture.shape = null;
		s.dispose();
		return body;
	}
}
