/*
 * Names the four Box2D contact callbacks: begin, pre-solve, post-solve and end.
 */
package lorvario.common.gdx.box2d.api;

public enum Box2DUnitApi$ContactPhase {
	BEGIN, PRE_SOLVE, POST_SOLVE, END
}
