package lorvario.common.gdx.api.box2d.impl.info;

/**
 * Circle fixture; its center offset comes from the inherited x and y.
 */
public class CircleFixtureInfo extends FixtureInfo {

	public float radius;

}
