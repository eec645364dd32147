/*
 * Collects bodies hit between info.from and info.to. queryBodies stores the request in fields that
 * reportRayFixture reads during world.a, so one instance serves one cast at a time.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

class RayCast implements RayCastCallback {

	private RayCastInfo info;

	private List<Body> rayCastedBodies;

	private List<Vector2> rayCastedPoints;

	public float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
		Body body = fixture.d();

		// When info.filter is set, a fixture is skipped unless a non-zero groupIndex equal to
		// filter.c is positive. Failing that group match, the fixture is kept when maskBits shares
		// a bit with filter.a and filter.b shares a bit with categoryBits.
		boolean skip = info.filter != null;
		
		if (info.filter != null) {
			Filter filter = fixture.c();
			if (info.filter.groupIndex != 0 && info.filter.groupIndex == filter.c) {
				skip = info.filter.groupIndex < 0;
			} else if ((info.filter.maskBits & filter.a) != 0 && (filter.b & info.filter.categoryBits) != 0) {
				skip = false;
			}
		}		

		if (!skip) {
			if (!rayCastedBodies.contains(body)) {
				rayCastedBodies.add(body);
			}
			if (rayCastedPoints != null) {
				rayCastedPoints.add(new Vector2(point));
			}
		}

		// Following the RayCastCallback contract, -1 ignores this fixture. In CLOSEST mode the
		// fraction clips the ray to this hit; in MULTIPLE mode 1 keeps the full ray.
		fraction = skip ? -1 : RayCastInfo.RayCastMode.CLOSEST == info.mode ? fraction : 1;
		return fraction;
	}
	
	public List<Body> queryBodies(World world, RayCastInfo info, List<Body> result, List<Vector2> normals) {
	
		this.info = info;
		this.rayCastedBodies = result != null ? result : new ArrayList<Body>();
		this.rayCastedPoints = normals;
		
		world.a(this, info.from, info.to);
		
		return rayCastedBodies;
	}
}
