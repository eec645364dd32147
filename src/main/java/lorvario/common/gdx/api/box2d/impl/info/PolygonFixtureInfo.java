/*
 * Convex polygon fixture whose vertex list is passed to PolygonShape.set.
 */
package lorvario.common.gdx.api.box2d.impl.info;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class PolygonFixtureInfo extends FixtureInfo {
	
	public List<Vector2> vertices;
	
}
