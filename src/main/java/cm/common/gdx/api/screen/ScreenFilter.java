/*
 * A screen plugin that runs applyFilter only when a screen switch passes its type checks. One
 * check looks at the screen being left and one at the screen being entered. It can also register
 * as a notice consumer for given classes through AppHandler.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.app.AppHandler;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

public abstract class ScreenFilter extends ScreenPlugin implements NoticeConsumer {

	protected Class<?>[] consumers;

	protected boolean invokeOnParamsUpdate = false;

	/**
	 * A null list accepts any screen. Otherwise include mode (exclude false) accepts only listed
	 * types, and exclude mode accepts all types except the listed ones.
	 */
	Class<?>[] nextTypes, previousTypes;
	boolean nextExcludeMode, previousExcludeMode;

	{
		nextTypes = null;
		previousTypes = null;
	}

	final void filterScreen(ScreenApi screenApi, ScreenContext context) {
		final Class<?> nextScreenType = context.nextScreenType;
		final Class<?> currentScreenType = context.currentScreenType;

		// For example, with previousTypes = {A} in exclude mode, leaving screen A gives false and
		// leaving screen B gives true. In include mode the results are reversed.
		boolean validPrevious = previousTypes == null ? true : previousExcludeMode;
		if (previousTypes != null) {
			for (Class<?> type : previousTypes) {
				if (type == currentScreenType) {
					validPrevious = !previousExcludeMode;
				}
			}
		}

		boolean validNext = nextTypes == null ? true : nextExcludeMode;
		if (nextTypes != null) {
			for (Class<?> type : nextTypes) {
				if (type == nextScreenType) {
					validNext = !nextExcludeMode;
				}
			}
		}

		if (validPrevious && validNext) {
			applyFilter(screenApi, context);
		}
	}

	@Override
	public void consumeNotice(Notice notice) {
	}

	protected final void consumeNoticeFor(Class<?>... baseClasses) {
		// May be called once per filter, and that rule is checked only by the assertion.
		assert consumers == null;

		consumers = baseClasses;
		AppHandler.consumeEventsFor(this, baseClasses);
	}

	public static void filterAdded() {
	}

	public abstract void applyFilter(ScreenApi screenApi, ScreenContext context);

	/**
	 * ScreenManager runs its plugins on each switch; a filter goes on to applyFilter only when
	 * both screen types match.
	 */
	@Override
	public final void updateScreen(ScreenApi screenApi, ScreenContext context) {
		filterScreen(screenApi, context);
	}

}
