/*
 * Base unit renderer whose reset returns false, which keeps it out of UnitView's renderer pool
 * unless a subclass overrides reset.
 */
package lorvario.common.gdx.unit.view;

public abstract class AbstractUnitRenderer extends AbstractRenderer implements UnitRenderer {

	@Override
	public boolean reset() {
		return false;
	}
}
