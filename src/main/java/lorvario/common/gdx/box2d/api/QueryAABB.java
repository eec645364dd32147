/*
 * Gathers bodies for a rectangle query. queryBodies hands this callback and the rectangle corners,
 * from (x, y) to (x + w, y + h), to world.a, and reportFixture collects the body of each reported
 * fixture. The result is either those bodies or every other body from world.b(). Both lists are
 * reused, so release must run between queries, as asserted.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lorvario.util.math.RectFloat;

class QueryAABB implements QueryCallback {

	private final ArrayList<Body> reportedBodies = new ArrayList<Body>(64);

	private final ArrayList<Body> outsideBodies = new ArrayList<Body>(64);

	public boolean reportFixture(Fixture fixture) {
		Body body = fixture.d();
		// The duplicate scan is skipped when body.p() has exactly one element; returning true
		// keeps the query going.
		if ((body.p().size() == 1)
				|| !reportedBodies.contains(body)) {			
			reportedBodies.add(body);
		} 
		return true;
	}

	public List<Body> queryBodies(World world, RectFloat r, boolean inside) {
		assert reportedBodies.isEmpty() && outsideBodies.isEmpty()
				: "call release() before!";
		world.a(this, r.x, r.y, r.x + r.w, r.y + r.h);
		if (!inside) {
			Iterator<Body> it = world.b();
			while (it.hasNext()) {
				Body body = it.next();
				if (!reportedBodies.contains(body)) {
					outsideBodies.add(body);
				}
			}
		}
		return inside ? reportedBodies : outsideBodies;
	}

	public void release() {
		if (reportedBodies.size() > 0) {
			reportedBodies.clear();
		}
		if (outsideBodies.size() > 0) {
			outsideBodies.clear();
		}
	}
}
