/*
 * Holds three separate key/value parameter sets for one BaseScreen: current, next and open. Each
 * setter replaces its whole set with the given varargs entries. The getters return all entries, or
 * a single value by key.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.KeyValues;

public final class ScreenDataStore implements ScreenStore {
	final BaseScreen	screen;
	final KeyValues		currentParams;
	final KeyValues		nextParams;
	final KeyValues		openParams;

	/* #################################################################
	 * CONSTRUCTORS
	 * #################################################################*/
	public ScreenDataStore(final BaseScreen screen) {
		this.screen = screen;

		currentParams = new KeyValues();
		nextParams = new KeyValues();
		openParams = new KeyValues();
	}

	/* #################################################################
	 * GETTERS / SETTERS
	 * #################################################################*/
	public final <T> T getOpenParam(final String key) {
		// The value is cast to whatever type the caller expects, so a wrong type shows up as a
		// ClassCastException at the call site.
		return openParams.get(key);
	}

	@Override
	public final void setNextParams(final Object... params) {
		nextParams.setEntries(params);
	}

	/* #################################################################
	 * INTERFACE IMPLEMENTATIONS
	 * #################################################################*/
	@Override
	public final Object[] getCurrentParams() {
		return currentParams.getEntries();
	}

	public final <T> T getCurrentParam(final String key) {
		return currentParams.get(key);
	}

	@Override
	public final void setCurrentParams(final Object... params) {
		currentParams.setEntries(params);
	}

	@Override
	public final Object[] getNextParams() {
		return nextParams.getEntries();
	}

	@Override
	public final void setOpenParams(final Object... params) {
		openParams.setEntries(params);
	}
}
