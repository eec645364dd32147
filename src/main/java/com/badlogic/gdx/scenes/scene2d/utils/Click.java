package com.badlogic.gdx.scenes.scene2d.utils;

import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.link.HasModel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsList;

/**
 * Click listener whose click runs click(). The statics attach the project's common clicks to actors.
 */
public abstract class Click extends ClickListener {

	public abstract void click();

	@Override
	public void clicked(InputEvent event, float x, float y) {
		click();
	}

	/**
	 * Desktop only: touching the list gives it the scroll focus, and each wheel step scrolls 300
	 * units.
	 */
	public static void setScrollByWheel(final ItemsList list) {
		list.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				list.getStage().setScrollFocus(list);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
				list.scrollY((int) (amountY * 300));
				return super.scrolled(event, x, y, amountX, amountY);
			}
		});
	}

	/**
	 * Each item gets its own listener that reports the item's model, read at click time.
	 */
	public static <V, T extends Actor & HasModel<V>> void setCallableClick(final Callable.CP<V> callable, T... items) {
		for (final T v : items) {
			v.addListener(new Click() {
				@Override
				public void click() {
					callable.call(v.getModel());
				}
			});
		}
	}

	public static <V, T extends Actor & HasModel<V>> void setCallableClick(final Callback<V> callable, T... items) {
		setCallableClick((Callable.CP<V>) callable::call, items);
	}

	/**
	 * Each item gets its own listener that reports the clicked item itself.
	 */
	public static <V, T extends Actor & HasModel<V>> void setItemsClickCallable(final Callable.CP<T> callable, T... items) {
		for (final T v : items) {
			v.addListener(new Click() {
				@Override
				public void click() {
					callable.call(v);
				}
			});
		}
	}

	public static <V, T extends Actor & HasModel<V>> void setItemsClickCallable(final Callback<T> callable, T... items) {
		setItemsClickCallable((Callable.CP<T>) callable::call, items);
	}

	public static <T extends Actor> void setClick(final Callable.CP<T> callable, T... items) {
		for (final T t : items) {
			t.addListener(new Click() {
				@Override
				public void click() {
					callable.call(t);
				}
			});
		}
	}

	public static <T extends Actor> void setClick(final Callback<T> callable, T... items) {
		setClick((Callable.CP<T>) callable::call, items);
	}

	public static Click hidePopupClick(final Popup p) {
		return new Click() {
			@Override
			public void click() {
				p.hide();
			}
		};
	}

	/**
	 * The same listener instance is added to every actor.
	 */
	public static void setListener(ClickListener listener, Actor... actors) {
		for (Actor a : actors) {
			a.addListener(listener);
		}
	}

	public static Click gotoPrevPage(final ItemsList<?> scroll) {
		return new Click() {
			@Override
			public void click() {
				scroll.getScrollPane().moveToPreviousPage();
			}
		};
	}

	public static Click gotoNextPage(final ItemsList<?> scroll) {
		return new Click() {
			@Override
			public void click() {
				scroll.getScrollPane().moveToNextPage();
			}
		};
	}

	/**
	 * Clicking one actor selects it and deselects the rest of the group.
	 */
	public static <T extends Actor & Selectable> void setSelectedClick(final T... actors) {
		for (T actor : actors) {
			actor.addListener(new Click() {
				@Override
				public void click() {
					Selections.selectOnly((Selectable) actor, (Selectable[]) actors);
				}
			});
		}
	}

	/**
	 * Clicking the actor flips its selection.
	 */
	public static <T extends Actor & Selectable> void setInverseSelectionClick(final T actor) {
		actor.addListener(new Click() {
			@Override
			public void click() {
				Selections.toggle((Selectable) actor);
			}
		});
	}

	/**
	 * One listener is shared by all actors: the clicked actor is selected (the rest deselected) and
	 * then reported, so the callback sees the new selection.
	 */
	public static <T extends Actor & Selectable> void setSelectedClick(final Callable.CP<T> call, final T... actors) {
		ClickListener selectedClick = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				T listenerActor = (T) event.getListenerActor();
				Selections.selectOnly((Selectable) listenerActor, (Selectable[]) actors);
				call.call(listenerActor);
			}
		};
		for (T actor : actors) {
			actor.addListener(selectedClick);
		}
	}

	public static <T extends Actor & Selectable> void setSelectedClick(final Callback<T> call, final T... actors) {
		setSelectedClick((Callable.CP<T>) call::call, actors);
	}

	/**
	 * Each click shows a new instance of the popup class. If creation fails, the click does nothing.
	 */
	public static void setPopupClick(final Class<? extends Popup> popup, Actor... button) {
		// Runs only with assertions enabled; the instance built here is thrown away.
		assert newPopup(popup) != null : "Cannot instantinate " + popup;
		for (int i = 0; i < button.length; i++) {
			button[i].addListener(new Click() {
				@Override
				public void click() {
					Popup newInstance = newPopup(popup);
					if (newInstance != null) {
						App.get(ScreenApi.class).showPopup(newInstance);
					}
				}
			});
		}
	}

	/**
	 * Clicking an actor brings it to the front of its parent.
	 */
	public static void setToFrontClick(Actor... actors) {
		for (final Actor actor : actors) {
			actor.addListener(new Click() {
				@Override
				public void click() {
					UiHelper.addToFront(actor);
				}
			});
		}
	}

	private static Popup newPopup(Class<? extends Popup> popup) {
		try {
			return popup.newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}
