/*
 * Debug switches held as public fields. Drawing, unlimited frame rate and the debug server are off
 * by default, timeScale is 1 and the server port is 9876.
 */
package lorvario.common.gdx;

import lorvario.util.lang.AbstractEntity;

public class GdxDebugSettings extends AbstractEntity {

	public boolean drawDebug = false;

	public boolean unlimitedFps = false;

	public boolean destroyHiddenScreens = false;

	public boolean timeLogEnabled = false;

	public boolean hideDebugButton;

	public boolean startDebugServer = false;

	public int debugServerPort = 9876;

	public float timeScale = 1;

	public boolean showFps;

	public boolean showInfo;

	public boolean showInputProcessors;

	public boolean showScreenStack;

	public boolean showMemory;

	public boolean transitionScreenDisabled;

}
