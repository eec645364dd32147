package cm.common.gdx.api.input;

import com.badlogic.gdx.InputProcessor;

/** Helps to setup the input for game. */
public interface InputApi extends InputProcessor {

	/** Adds input processor to the stack, it is not duplicate protected. */
	void addProcessor(InputProcessor processor);

	/** Adds input processor as first element of the stack, it is not duplicate protected. */
	void addProcessorFirst(InputProcessor processor);

	/** Removes input processor from the stack. */
	void removeProcessor(InputProcessor processor);

	/** Disables multi-touch, only first finger events will be passed on. */
	void disableMultitouch(boolean disableMultitouch);

}
