/*
 * Click listener whose clicked method runs the abstract a(), plus static helpers that build such
 * listeners and attach them to actors. The helpers wire clicks to consumers, Selectable selection,
 * popup display, page scrolling of an ItemsList and bringing an actor to the front; one more adds
 * mouse-wheel scrolling to an ItemsList.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.util.Functions;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.link.HasModel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsList;

public abstract class e extends ClickListener {
	
	/**
	 * Shared instance whose click asks the ScreenApi service to go back.
	 */
	private static final e b_3 = new e() {
		public void a() {
			AppCore.getService(ScreenApi.class).back();
		}
	};
	
	public static void a(final ItemsList list) {
		
		ClickListener scrollByWheelListener = new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Taking scroll focus on press makes the stage route later wheel events to this
                // list.
                list.getStage().setScrollFocus(list);
				
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
				// Each wheel unit scrolls 300; the int cast truncates, so amountY 0.5 gives 150
				// and 0.002 gives 0.
				list.scrollY((int) (amountY * 300));
				return super.scrolled(event, x, y, amountX, amountY);
			}
		};
		
		list.addListener(scrollByWheelListener);
	}
	
	public abstract void a();
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		a();
	}
	
	/**
	 * getModel is read on every click rather than when the listener is added, so a model swapped
	 * later is what reaches the consumer.
	 */
	public static  <V, T extends Actor & HasModel<V>> void a(final Functions.Consumer<V> callable, T... items) {
		for(final T v : items) {
			v.addListener(new e() {
				public void a() {
					callable.call(v.getModel());
				};
			});
		}
	}
	
	public static <V, T extends Actor & HasModel<V>> void b(final Functions.Consumer<T> callable, T... items) {
		for(final T v : items) {
			v.addListener(new e() {
				public void a() {
					callable.call(v);
				};
			});
		}
	}
	
	public static <T extends Actor> void c(final Functions.Consumer<T> callable, T... items) {
		for(final T t : items) {
			t.addListener(new e() {
				public void a() {
					callable.call(t);
				};
			});
		}
	}
	
	public static e a(final Popup p) {
		return new e() {
			@Override
			public void a() {
				p.hide(); 
			}
		};
	}
	
	/**
	 * One listener instance is shared by all given actors.
	 */
	public static void a(ClickListener listener, Actor ... actors) {
		for(Actor a : actors) {
			a.addListener(listener);
		}
	}
	
	public static e b(final ItemsList<?> scroll) {
		return new e() {
			@Override
			public void a() {
				scroll.getScrollPane().moveToPreviousPage();
			}
		};
	}
	
	public static e c(final ItemsList<?> scroll) {
		return new e() {
			@Override
			public void a() {
				scroll.getScrollPane().moveToNextPage();
			}
		};
	}
	
	public static <T extends Actor & Selectable> void a(T ... actors) {
		for(T actor : actors) {
			actor.addListener(new e() {
				@Override
				public void a() {
					Selections.selectOnly((Selectable) actor, (Selectable[]) actors);
				}
			});
		}
	}
	
	public static <T extends Actor & Selectable> void a(T actor) {
		actor.addListener(new e() {
			@Override
			public void a() {
				Selections.toggle((Selectable) actor);
			}
		});
	}
	
	public static <T extends Actor & Selectable> void d(final Functions.Consumer<T> call, final T ... actors) {
		
		ClickListener selectedClick = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A single listener serves every actor, so the clicked one is recovered from the
				// event; its selection update runs before the consumer is called.
				T listenerActor = (T) event.getListenerActor();
				Selections.selectOnly((Selectable) listenerActor, (Selectable[]) actors);
				call.call(listenerActor);
			}
			
		};
		for(T actor : actors){
			actor.addListener(selectedClick);
		}
	}
	
	public static void a(final Class<? extends Popup> popup, Actor ... button) {
		// The check runs only with assertions enabled and builds an instance just to discard it;
		// each click then builds a fresh popup, and a click does nothing if construction fails.
		assert newInstanceOrNull(popup) != null : "Cannot instantinate " + popup;
		for(int i = 0; i < button.length; i++) {
			button[i].addListener(new e() {
				@Override
				public void a() {
					Popup newInstance = newInstanceOrNull(popup);
					if(newInstance != null) {
						AppCore.getService(ScreenApi.class).showPopup(newInstance);
						
					}
				}
			});
		}
	}
	
	/**
	 * Any exception from construction, such as a missing accessible no-argument constructor,
	 * becomes null.
	 */
	private static <T> T newInstanceOrNull(Class<T> type) {
		try {
			return type.newInstance();
		} catch (Exception ex) {
			return null;
		}
	}

	public static void b(Actor[] actors) {
		for(final Actor actor : actors) {
			actor.addListener(new e() {
				@Override
				public void a() {
					UiHelper.addToFront(actor);
				}
			});
		}
	}
}
