/*
 * Sends libGDX input through one InputMultiplexer, which init creates, installs as the processor
 * of Gdx.input and pairs with the catchBackKey flag. Input processors are then added to or removed
 * from that multiplexer, optionally at an index. Processors earlier in the multiplexer get events
 * first. Adding and removing need init to have run, since the multiplexer is created there.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

import lorvario.util.lang.bean.impl.GenericBean;

public class DefaultInputManager extends GenericBean implements InputManager {

    /**
     * Only init reads this, so a change made after init does not reach Gdx.input.
     */
    private boolean catchBackKey;
    protected InputMultiplexer inputMultiplexer;

    public boolean isCatchBackKey() {
        return catchBackKey;
    }

    public void setCatchBackKey(boolean catchBackKey) {
        this.catchBackKey = catchBackKey;
    }

    @Override
    public void init() {
        super.init();
        inputMultiplexer = new InputMultiplexer();
        // Without Gdx.input the multiplexer is still created, so processors can be registered even
        // though they receive no events.
        if (Gdx.input != null) {
            Gdx.input.setInputProcessor(inputMultiplexer);
            Gdx.input.setCatchBackKey(catchBackKey);
        } else {
            log.warn("Gdx.input is not available");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void addInputProcessor(InputProcessor processor) {
        // contains with false compares by equals, not identity; this check and the one in
        // removeInputProcessor run only when assertions are enabled.
        assert !inputMultiplexer.getProcessors()
                .contains(processor, false);
        inputMultiplexer.addProcessor(processor);
        if (log.isDebugEnabled()) {
            log.debug(String.format("input processor added: %s", processor));
        }
    }

    @Override
    public void removeInputProcessor(InputProcessor processor) {
        assert inputMultiplexer.getProcessors()
                .contains(processor, false);
        inputMultiplexer.removeProcessor(processor);
        if (log.isDebugEnabled()) {
            log.debug(String.format("input processor removed: %s", processor));
        }
    }

    @Override
    public void addInputProcessor(InputProcessor processor, int index) {
        assert !inputMultiplexer.getProcessors()
                .contains(processor, false);
        inputMultiplexer.addProcessor(index, processor);
        if (log.isDebugEnabled()) {
            log.debug(String.format("input processor added: %s", processor));
        }
    }

}
