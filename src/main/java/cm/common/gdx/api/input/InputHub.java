/*
 * An input processor that also accepts sub-processors and an enabled flag.
 */
package cm.common.gdx.api.input;

import com.badlogic.gdx.InputProcessor;

public interface InputHub extends InputProcessor {

	void addProcessor(InputProcessor listener);

	void setEnabled(boolean value);
}
