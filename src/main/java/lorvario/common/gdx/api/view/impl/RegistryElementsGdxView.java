/*
 * Shows a registry of element views as cells of a libGDX table. When an element view is added, its
 * actor is mapped back to it and given a shared click listener; removal undoes both. After each
 * change the table is cleared and rebuilt from the registry in order. A clicked actor is resolved
 * to its element view, which is passed to the onClick hook and then to the configured click
 * callback.
 */
package lorvario.common.gdx.api.view.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.api.view.impl.RegistryElementsView;
import lorvario.context.impl.annotations.Configured;
import lorvario.util.lang.Callable;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.reflect.ReflectHelper;

public class RegistryElementsGdxView<M, EM, EV extends ModelAwareGdxView<EM>>
		extends RegistryElementsView<Table, M, EM, EV> {

	@Configured
	public Callable.CP<EV> elementClickListener;

	@Configured
	public Class<EV> elementViewType;

	/**
	 * Kept in step with the add and remove hooks so the single click listener can tell which
	 * element was clicked.
	 */
	final Map<Actor, EV> viewMap = new HashMap();

	@Configured
	public Integer columns = null;

	ClickListener clickListener = new ClickListener() {

		@Override
		public void clicked(final InputEvent event, final float x, final float y) {
			final Actor lv = event.getListenerActor();
			final EV view = viewMap.get(lv);
			onClick(view);
			if (elementClickListener != null) {
				elementClickListener.call(view);
			}
		}

	};

	protected void addElementView(RegistryView<EV> registry, EV view, int index) {
		assert isUiThread();
		buildLayout(registry);
	}

	@Override
	protected final void afterElementViewAdd(RegistryView<EV> registry, EV elementView, int index) {
		assert isUiThread();
		final Actor actor = elementView.getView();
		assert !viewMap.containsKey(actor);
		assert !viewMap.containsValue(elementView);
		viewMap.put(actor, elementView);
		actor.addListener(clickListener);
		addElementView(registry, elementView, index);
	}

	@Override
	protected final void beforeElementViewRemove(RegistryView<EV> registry, EV elementView, int index) {
		assert isUiThread();
		final Actor actor = elementView.getView();
		assert viewMap.get(actor) == elementView;
		viewMap.remove(actor);
		removeElementView(registry, elementView, index);
		((Table) getView()).removeActor(actor);
		actor.removeListener(clickListener);
	}

	protected void buildLayout(RegistryView<EV> registry) {
		assert isUiThread();

		final Table table = (Table) getView();
		table.clear();
		int cur = 0;
		for (final EV view : registry) {
			final Actor actor = view.getView();
			table.add(actor);
			cur++;
			if (columns != null) {
				// Example: with columns 3, a new row starts after the third and sixth actors. When
				// columns is null, every actor stays in one row.
				if (cur % columns == 0) {
					table.row();
				}
			}
		}

	}

	public Cell<?> defaults() {
		return ((Table) getView()).defaults();
	}

	@Override
	protected Class<EV> getElementViewType() {
		if (elementViewType == null) {
			// When no type is configured, it is resolved by reflection from generic argument
			// position 2.
			elementViewType = ReflectHelper.getGenericType(this, 2);
			assert elementViewType != null;
		}
		return elementViewType;
	}

	@Override
	public void init() {
		super.init();
		// The table exists only from here on, so layout and defaults need init to have run.
		setView(new Table());
	}

	protected void onClick(EV view) {
	};

	protected void removeElementView(RegistryView<EV> registry, EV view, int index) {
		assert isUiThread();
		buildLayout(registry);
	}

}
