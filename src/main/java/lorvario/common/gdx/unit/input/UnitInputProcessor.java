/*
 * Adapts libGDX touch callbacks for a unit-based scene. Each raw screen event is converted by
 * getTouchPoint into a y-up point, optionally clamped by a PointFilter, and passed to overridable
 * point-based touch methods that do nothing here. Subclasses can use the per-pointer state slots
 * to record which unit a touch started on and whether it was dragged. The hitTest helpers find
 * that unit by delegating to the injected UnitHitTest. Collaborators arrive through setters, so
 * unitHitTest must be set before any hitTest call.
 */
package lorvario.common.gdx.unit.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

import java.util.List;

import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitManager;
import lorvario.common.gdx.unit.view.UnitHitTest;
import lorvario.common.gdx.unit.view.UnitSpaceMapper;
import lorvario.common.gdx.util.Point2DFloat;
import lorvario.common.gdx.util.Point2DInt;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class UnitInputProcessor implements InputProcessor {

	// ////////////////////////////////////////////////////////////////

	protected PointFilter touchPointFilter;

	/**
	 * Optional; when the filter is null, touch points pass through without clamping.
	 */
	public PointFilter getTouchPointFilter() {
		return touchPointFilter;
	}

	public void setTouchPointFilter(PointFilter touchPointFilter) {
		this.touchPointFilter = touchPointFilter;
	}

	// ////////////////////////////////////////////////////////////////

	protected UnitManager unitManager;
	
	public UnitManager getUnitManager() {
		return unitManager;
	}
	
	public void setUnitManager(UnitManager unitManager) {
		this.unitManager = unitManager;
	}

	// ////////////////////////////////////////////////////////////////

	protected UnitHitTest unitHitTest;
	
	public UnitHitTest getUnitHitTest() {
		return unitHitTest;
	}
	
	public void setUnitHitTest(UnitHitTest unitHitTest) {
		this.unitHitTest = unitHitTest;
	}

	// ////////////////////////////////////////////////////////////////

	protected UnitSpaceMapper unitSpaceMapper;
	
	public UnitSpaceMapper getUnitSpaceMapper() {
		return unitSpaceMapper;
	}
	
	public void setUnitSpaceMapper(UnitSpaceMapper unitSpaceMapper) {
		this.unitSpaceMapper = unitSpaceMapper;
	}

	// ////////////////////////////////////////////////////////////////

	protected transient Log log = LogFactory.getLog(getClass());

	/**
	 * Upper bound on pointer indices: pointerStates has this many slots, and indexing it with a
	 * pointer of 8 or more throws.
	 */
	private static final int MAX_POINTERS = 8;

	/**
	 * Per-pointer record of a touch in progress; slots are reused across touches, and a null
	 * touchDownUnit marks an idle slot.
	 */
	protected static class PointerState {

		final UnitInputProcessor inputProcessor;

		protected PointerState(UnitInputProcessor inputProcessor) {
			this.inputProcessor = inputProcessor;
		}

		public int pointer;

		public Unit touchDownUnit;

		public int touchDownX;

		public int touchDownY;

		public boolean dragged;
	}

	/**
	 * Filled lazily per pointer index, so a slot stays null until the first touch on that pointer.
	 */
	private PointerState[] pointerStates = new PointerState[MAX_POINTERS];

	protected Point2DFloat sharedPoint = Point2DFloat.shared;

	/**
	 * Single reusable instance returned by getTouchPoint; each new event overwrites it, so callers
	 * must copy any values they keep.
	 */
	private Point2DInt touchPoint = new Point2DInt();

	// ////////////////////////////////////////////////////////////////////////

	public UnitInputProcessor() {

	}

	// ////////////////////////////////////////////////////////////////////////

	public boolean touchDown(Point2DInt touchPoint, int pointer, int button) {
		// By default the touch is ignored; subclasses override these three point-based methods
		// rather than the final int-based ones.
		return false;

	}

	public boolean touchDragged(Point2DInt touchPoint, int pointer) {
		return false;
	}

	public boolean touchUp(Point2DInt touchPoint, int pointer, int button) {
		return false;
	}

	// ///////////////////////////////////////////////////////////////////

	@Override
	final public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return touchDown(getTouchPoint(screenX, screenY), pointer, button);
	}

	@Override
	final public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return touchUp(getTouchPoint(screenX, screenY), pointer, button);
	}

	@Override
	final public boolean touchDragged(int screenX, int screenY, int pointer) {
		return touchDragged(getTouchPoint(screenX, screenY), pointer);
	}

	// ///////////////////////////////////////////////////////////////////

	final public boolean touchMoved(int screenX, int screenY) {
		return false;
	}

	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	// ///////////////////////////////////////////////////////////////////

	protected PointerState createPointerState(int touchDownX, int touchDownY, int pointer, Unit touchDownUnit) {
		// With a null unit, getPointerState would treat the slot just filled as idle.
		assert (touchDownUnit != null);

		// Reuses an existing slot instead of allocating, and resets every touch field including
		// dragged.
		PointerState s = pointerStates[pointer];
		if (s == null) {
			s = pointerStates[pointer] = new PointerState(this);
			s.pointer = pointer;
		}
		s.touchDownX = touchDownX;
		s.touchDownY = touchDownY;
		s.touchDownUnit = touchDownUnit;
		s.dragged = false;
		return s;
	}

	protected PointerState createPointerState(Point2DInt point, int pointer, Unit touchDownUnit) {
		return createPointerState(point.x, point.y, pointer, touchDownUnit);
	}

	/**
	 * Returns null both for a slot that was never used and for one cleared by clearPointerState.
	 */
	protected PointerState getPointerState(int pointer) {
		PointerState s = pointerStates[pointer];
		if (s == null || s.touchDownUnit == null) {
			return null;
		}
		return s;
	}

	/**
	 * Keeps the slot object for reuse and returns it, or returns null if the pointer was never
	 * used; the dragged flag is left unchanged.
	 */
	protected PointerState clearPointerState(int pointer) {
		PointerState s = pointerStates[pointer];
		if (s != null) {
			s.touchDownUnit = null;
			s.touchDownX = 0;
			s.touchDownY = 0;
		}
		return s;
	}

	// ///////////////////////////////////////////////////

	protected Unit hitTest(int touchX, int touchY, List<Unit> siblings) {
		// Returns the first sibling, in list order, that passes the hit test, or null when none
		// does or the list is empty.
		for (int i = 0, count = siblings.size(); i < count; ++i) {
			Unit u = siblings.get(i);
			if (unitHitTest.hitTest(touchX, touchY, u)) {
				return u;
			}
		}
		return null;
	}

	protected Unit hitTest(Point2DInt touchPoint, List<Unit> siblings) {
		return hitTest(touchPoint.x, touchPoint.y, siblings);
	}

	protected boolean hitTest(int touchX, int touchY, Unit u) {
		return unitHitTest.hitTest(touchX, touchY, u);
	}

	protected boolean hitTest(Point2DInt touchPoint, Unit u) {
		return unitHitTest.hitTest(touchPoint.x, touchPoint.y, u);
	}

	// ///////////////////////////////////////////////////////////////////

	protected Point2DInt getTouchPoint(int touchX, int touchY) {
		touchPoint.x = touchX;
		// Screen input counts y downward from the top, so y is flipped: with a height of 480,
		// touchY 100 becomes y 380.
		touchPoint.y = Gdx.graphics.getHeight() - touchY;
		// Clamping happens after the flip, so the filter bounds are in y-up coordinates.
		if (touchPointFilter != null) {
			touchPointFilter.filter(touchPoint);
		}
		return touchPoint;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

}
