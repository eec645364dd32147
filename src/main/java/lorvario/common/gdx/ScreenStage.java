/*
 * Deprecated base screen that is also a scene2d Stage. init copies the game, factories, screen and
 * input managers from the autowired gdxHub, so it must run after injection. show and hide use the
 * shown flag to run showInternal and hideInternal once per transition. async runs model work on
 * the executor and posts view callbacks back through the game's task manager, checking a
 * CancelHolder at every hop. render clears the screen, acts, and draws.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.api.input.InputApi;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.layout.LayoutListener;
import lorvario.util.lang.Callable;
import lorvario.util.lang.IXmlStringView;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventConsumer;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

@Deprecated
public class ScreenStage extends Stage implements com.badlogic.gdx.Screen, LayoutListener, IXmlStringView, Initializing, EventConsumer {
	
	public transient Log log = LogFactory.getLog(getClass()); 

	@Autowired public GdxHub gdxHub;
	
	protected ScheduledExecutorService executor;
	
	public Callable.CRP<Object, Object> beanFactory;
	
	public GdxContextGame game;
	
	public boolean ignoreNextHide;

	public ScreenApi screenManager;

	protected GraphicsApi gdxFactory;

	protected InputApi inputManager;

	public boolean shown;

	protected GdxDebugSettings gdxDebugSettings;
	
	
	public ScreenStage() {
		// GdxHelper.game must already be set, because the viewport size is read from its settings
		// during construction.
		super(new ScalingViewport(Scaling.fill, GdxHelper.game.getSettings().width, GdxHelper.game.getSettings().height));
		
		// The root group is sized to the stage so layouts relative to it cover the whole viewport.
		getRoot().setWidth(getWidth());
		getRoot().setHeight(getHeight());
	}

	
	public void addActorAfter(Actor actor, Actor afterActor) {
		// Group.addActorAfter takes the reference actor first, so the arguments are swapped
		// relative to this method.
		getRoot().addActorAfter(afterActor, actor);		
	}
	
	public void addActorBefore(Actor actor, Actor beforeActor) {
		Group root = getRoot(); 
		root.addActorBefore(beforeActor, actor);		
	}
	
	public <T> void async(Callable.CR<T> modelCall) {
		async(modelCall, null, null, null);
	}

	/**
	 * Executes {@code modelCall} asynchronously and updates a GUI component on success
	 */
	public <T> void async(Callable.CR<T> modelCall, Callable.CP<T> viewCall) {
		async(modelCall, viewCall, null, null);
	}
	
	/**
	 * Executes {@code modelCall} asynchronously and updates a GUI component on success
	 */
	public <T> void async(Callable.CR<T> modelCall, Callable.CP<T> viewCall, CancelHolder holder) {
		async(modelCall, viewCall, null, holder);
	}
	
	public <R> void async(final Callable.CR<R> modelCall, final Callable.CP<R> viewCall, 
			final Callable.CP<Exception> viewCallFailure, final CancelHolder holder) {
		// Cancellation is checked before scheduling, before modelCall, before posting, and before
		// the view callback. Cancelling while modelCall runs does not stop it; it only suppresses
		// delivery of the result.
		if (holder != null && holder.cancel) {
			return;
		}
		assert GdxHelper.isGdxThread();
		Runnable runnable = getRunnable(modelCall, viewCall, viewCallFailure, holder);
		// A zero delay runs the task as soon as an executor thread is free.
		executor.schedule(runnable, 0, TimeUnit.MILLISECONDS);
	}


	@Override
	public void consumeEvent(Event e) {
		
	}

	
	protected void debug(Actor actor) {
		if (log.isDebugEnabled()) {
			log.debug(GdxHelper.toString(actor));
		}		
	}
	

	@Override
	public void destroy() {
		GdxHelper.destroyHierarchy(getRoot());
	}

	public void disableInput() {
		if (inputManager.processors().contains(this)) {
			inputManager.processors().remove(this);
		} 
	}
	
	public void enableInput() {
		// Adds the stage only when it is the current screen, and never adds it twice.
		if (this.equals(screenManager.getScreen())) {
			if (!inputManager.processors().contains(this)) {
				inputManager.processors().add(this, 0);
			}
		}
	}

	protected <T> T getComponent(Class<T> type) {
		return (T) beanFactory.call(type);
	}
	
	protected <T> T getComponent(Class<T> type, String name) {
		// The type argument is ignored; lookup is by name only and the cast is unchecked.
		return (T) beanFactory.call(name);
	}
	
	public <R> Runnable getRunnable(final Callable.CR<R> modelCall, final Callable.CP<R> viewCall,
			final Callable.CP<Exception> viewCallFailure, final CancelHolder holder) {
		return new Runnable() {			
			public void run() {
				assert !GdxHelper.isGdxThread();
				
				if (holder != null && holder.cancel) {
					return;
				}
				
				try {
					final R result = modelCall.call();
					
					if (viewCall != null && (holder == null || !holder.cancel)) {
						game.taskManager().add(new Runnable() {
							public void run() {
								if (holder != null && holder.cancel) {
									return;
								}
								
								assert GdxHelper.isGdxThread();
								viewCall.call(result);
							}
						});
					}
				} catch (final Exception e) {
					// Errors are always logged; the failure callback, if any, receives the
					// exception on the render thread via the task manager.
					log.error("Failed to invoke modelCall for " + modelCall, e);
					
					if (viewCallFailure != null && (holder == null || !holder.cancel)) {
						game.taskManager().add(new Runnable() {
							public void run() {
								if (holder != null && holder.cancel) {
									return;
								}
								assert GdxHelper.isGdxThread();
								viewCallFailure.call(e);
							}
						});
					}
				}
			} 
		};
	}
	
	public Screen getScreen() {
		return screenManager.getScreen();
	}


	@Override
	public final void hide() {
		assert GdxHelper.isGdxThread();
		assert shown;
		// ignoreNextHide absorbs exactly one hide call and keeps shown true, so hideInternal is
		// not run for that call.
		if (ignoreNextHide) {			
			ignoreNextHide = false; 
		} else {
			hideInternal();	
			shown = false;
		}
		
	}
	
	protected void hideInternal() {
		
	}

	@Override
	public void init() {
		game = gdxHub.game;
		gdxFactory = gdxHub.gdxFactory;
		screenManager = gdxHub.screenManager;
		inputManager = gdxHub.inputManager;
		gdxDebugSettings = gdxHub.gdxDebugSettings;
	}

	
	public void layoutCreated(Object layout) {
		
	}
	
	public boolean onBack() {
		if (screenManager.canBack()) {
			// Always returns true. When there is no screen to go back to, the application exits
			// instead.
			screenManager.back();
		} else {
			Gdx.app.exit();
		}
		return true;
	}
		
	public void pause() {
	
	}

	public void prepare() {
		
	}
	
	@Override
	public void render(float delta) {
		// The common method for clearing the screen (16384 = GL_COLOR_BUFFER_BIT)
		Gdx.gl.glClear(16384);
		
		act(delta);

		// Debug settings are optional; when null, the stage's debug-under-mouse state is left
		// unchanged.
		if (gdxDebugSettings != null) {
			super.setDebugTableUnderMouse(gdxDebugSettings.drawDebug);
		}
		
		draw();
	}
	
	@Override
	public void resize(int width, int height) {
		
	}
	
	public void resume() {
		
	}
	
	
	public ScheduledFuture<?> schedule(Runnable task) {
		return executor.schedule(task,  0, TimeUnit.MILLISECONDS);
	}

	public void setScreen(Class<? extends Screen> screenClass, Object...  extraArgs) {
		screenManager.setScreen(screenClass, extraArgs);
	}
	
	@Override
	public final void show() {
		assert GdxHelper.isGdxThread();
		// Repeated show calls while already shown do nothing.
		if (!shown) {			
			showInternal();
			shown = true;
		}
	}

	protected  void showInternal() {		
	}
	
	
	@Override
	public void xmlAttrs(XmlStringBuilder s) {
		s.attr("width", getWidth());
		s.attr("height", getHeight());
	}


	@Override
	public void xmlContent(XmlStringBuilder s) {
		s.element(GdxHelper.xmlStringView(getRoot()));
	}


	@Override
	public String xmlName() {
		return getClass().getName();
	}

	public static class CancelHolder {
		/**
		 * Set by cancelTask and read by async and the runnables it builds, on both the render and
		 * executor threads.
		 */
		boolean cancel;
		
		public void cancelTask() {
			cancel = true;
		}	
	}

}
