/*
 * Callback contract that receives a float time value together with a list of units.
 */
package lorvario.common.gdx.unit;

import java.util.List;

public interface TimeShiftListener {

	void timeShifted(float time, List<Unit> units);

}
