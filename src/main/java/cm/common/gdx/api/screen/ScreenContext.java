/*
 * Poolable record of a screen change: the current and next screen types and the parameters to open
 * the next one with.
 */
package cm.common.gdx.api.screen;

import com.badlogic.gdx.utils.Pool;

import java.util.Arrays;

public final class ScreenContext implements Pool.Poolable {
	public Class<? extends Screen> currentScreenType;
	public Class<? extends Screen> nextScreenType;
	public Object[] openParams;

	@Override
	public final void reset() {
		this.currentScreenType = null;
		this.nextScreenType = null;
		this.openParams = null;
	}

	@Override
	public final String toString() {
		return "ScreenContext [currentScreenType=" + this.currentScreenType + ", nextScreenType="
				+ this.nextScreenType + ", openParams=" + Arrays.toString(this.openParams) + "]";
	}
}
