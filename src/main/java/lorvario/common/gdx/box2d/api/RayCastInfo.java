/*
 * Describes one ray cast: the segment ends, an optional ContactInfo whose group and bit fields
 * filter fixtures, and whether to clip to the closest hit or collect every hit.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.math.Vector2;

import lorvario.common.gdx.box2d.model.info.ContactInfo;

public class RayCastInfo {

	public static enum RayCastMode {
		CLOSEST, MULTIPLE
	}

	public ContactInfo filter;
	public Vector2 from;
	public Vector2 to;

	public RayCastMode mode = RayCastMode.MULTIPLE;	

}
