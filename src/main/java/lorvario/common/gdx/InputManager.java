package lorvario.common.gdx;

import com.badlogic.gdx.InputProcessor;

import lorvario.util.lang.registry.Registry;

public interface InputManager {

	void addInputProcessor(InputProcessor inputProcessor);

	/**
	 * The index sets where the processor goes in the processing order.
	 */
	void addInputProcessor(InputProcessor processor, int index);

	void removeInputProcessor(InputProcessor processor);

	Registry<InputProcessor> processors();

    boolean containsInputProcessor(InputProcessor processor);
}
