package lorvario.common.gdx;

import com.badlogic.gdx.Screen;

/**
 * Mutable request for a screen change. parameters holds name and value entries side by side.
 */
public class ScreenManager$SetScreenContext {
	public Class<? extends Screen> screenType = null;
	public Object[] parameters;

	public ScreenManager$SetScreenContext(Class<? extends Screen> screenType, Object[] parameters) {
		this.screenType = screenType;
		this.parameters = parameters;
	}

	/**
	 * Replaces the value after an existing name. Otherwise it grows the array by two, for example
	 * [] becomes [name, value].
	 */
	public void setParameter(String name, Object value) {
		int len = (parameters != null) ? parameters.length : 0;
		boolean found = false;
		for (int i = 0; !found && i < len; i++) {
			if (name.equals(parameters[i])) {
				parameters[i + 1] = value;
				found = true;
			}
		}
		if (!found) {
			Object[] n = new Object[len + 2];
			if (parameters != null)
				System.arraycopy(parameters, 0, n, 0, len);
			n[len++] = name;
			n[len++] = value;
			parameters = n;
		}
	}
}
