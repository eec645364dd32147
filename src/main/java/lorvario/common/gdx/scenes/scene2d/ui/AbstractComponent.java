/*
 * Base scene2d table for pooled UI components: the pool hands out an instance and calls init, and
 * destroy clears its click listener and puts it back into the same pool. The initialized flag
 * makes init and destroy alternate, and the default event and click handlers assert that the
 * component is between the two. Subclasses borrow child components through getComponent and
 * override consumeEvent, click and layoutCreated as needed.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

import lorvario.common.gdx.GdxFactory;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.InputManager;
import lorvario.common.gdx.ScreenManager;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.context.impl.layout.LayoutListener;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventConsumer;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

@Bean
public class AbstractComponent extends Table implements ClickListener, LayoutListener, EventConsumer {
	
	@Autowired
	public AbstractComponentPool componentPool;

	@Autowired
	public GdxFactory gdxFactory;

	/**
	 * True between init and destroy; it is read only by assertions, so the checks apply only when
	 * assertions are enabled.
	 */
	private boolean initialized;

	@Autowired
	public InputManager inputManager;

	@Autowired
	public ScreenManager screenManager;

	protected transient Log log = LogFactory.getLog(getClass());

	public void init() {
        assert !initialized;
		initialized = true;
	}

	public void destroy() {
        assert initialized;
		initialized = false;
		// The listener is cleared before pooling so that a reused instance does not keep the
		// previous owner's click handler.
		setClickListener(null);
		componentPool.put(this);
	}

	/**
	 * Borrows from the shared pool, whose get runs init on components before returning them.
	 */
	protected <T> T getComponent(Class<T> componentType) {
		return componentPool.get(componentType);
	}

	@Override
	public void consumeEvent(Event event) {
		// ignore all events by default
		// subclasses can override this
		assert initialized;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		assert initialized;
	}

	protected void setImageRegion(Image image, TextureRegion region) {
		GdxHelper.setRegion(image, region);
	}

	@Override
	public void layoutCreated(Object layout) {
		// ignore all layouts by default
		// subclasses can override this
	}

}
