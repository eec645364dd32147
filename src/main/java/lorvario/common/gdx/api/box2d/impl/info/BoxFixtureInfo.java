/*
 * Rectangle fixture, given by its full width and height, which are halved for setAsBox.
 */
package lorvario.common.gdx.api.box2d.impl.info;

public class BoxFixtureInfo extends FixtureInfo {

	/**
	 * If this or x or y is set, the box is placed with the offset overload of setAsBox.
	 */
	public Float angle;

	public float
		width,
		height;
	
}
