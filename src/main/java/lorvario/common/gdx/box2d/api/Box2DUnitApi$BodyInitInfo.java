/*
 * Carries a unit and the world in which its body is created.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.physics.box2d.World;

import lorvario.common.gdx.unit.Unit;

public class Box2DUnitApi$BodyInitInfo {
	public Unit unit;
	public World world;
}
