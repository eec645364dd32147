/*
 * Collects the bodies found by a Box2D AABB query over a rectangle, or instead every other world
 * body that the query did not report. Results live in two reused lists, and the returned list is
 * one of them, so each queryBodies call must be followed by release before the next one.
 */
package lorvario.common.gdx.api.box2d.impl;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import lorvario.util.math.RectFloat;

public class QueryAABB implements QueryCallback {

	private final ArrayList<Body> reportedBodies = new ArrayList<Body>(64);

	private final ArrayList<Body> outsideBodies = new ArrayList<Body>(64);
	
	public List<Body> queryBodies(World world, RectFloat rect, boolean includedOnly) {		
		assert reportedBodies.isEmpty() && outsideBodies.isEmpty() : "call release() before!";
		
		// The rectangle is passed as its lower corner (x, y) and upper corner (x + w, y + h).
		world.QueryAABB(this, rect.x, rect.y, rect.x + rect.w, rect.y + rect.h);
		
		if (!includedOnly) {
			for (Body body : new Array<Body>(world.a())) {
				if (!reportedBodies.contains(body)) {
					outsideBodies.add(body);
				}
			}
		}
		
		return includedOnly ? reportedBodies : outsideBodies;
	}

	public void release() {
		if (reportedBodies.size() > 0) {
			reportedBodies.clear();
		}
		if (outsideBodies.size() > 0) {
			outsideBodies.clear();
		}
	}
	
	@Override
	public boolean reportFixture(Fixture fixture) {
		Body body = fixture.getBody();
		if ((body.p().b == 1) || !reportedBodies.contains(body)) {
			reportedBodies.add(body);
		}
		// Returning true keeps the query going, so every overlapping fixture is reported.
		return true;
	}
	
}
