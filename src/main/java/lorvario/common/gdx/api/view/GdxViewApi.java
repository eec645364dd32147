/*
 * Declares UI-thread-aware binding of held values to libGDX labels, optionally through a formatter
 * that turns each value into text, and unbinding by view.
 */
package lorvario.common.gdx.api.view;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import lorvario.common.api.view.UiThreadAdapter;
import lorvario.util.lang.Callable;
import lorvario.util.lang.HolderView;

public interface GdxViewApi extends UiThreadAdapter {
	<T> void bindDataView(HolderView<T> data, Label view);

	<T> void bindDataView(HolderView<T> data, Label view, Callable.CRP<String, T> formatter);

	<V> void unbindDataView(V view);

}
