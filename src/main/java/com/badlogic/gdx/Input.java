package com.badlogic.gdx;

/**
 * Polled input state, plus the hook for registering an event-driven InputProcessor.
 */
public interface Input {
	/** Callback interface for {@link Input#getTextInput(TextInputListener, String, String)}.
	 * @see Input#getTextInput(TextInputListener, String, String) */
	interface TextInputListener {
		/**
		 * Receives the string entered by the user.
		 */
		public void input (String text);
	}

	/** @return The x coordinate of the last touch or the current mouse position for the first pointer. */
	public int getX ();

	/** @return The y coordinate of the last touch or the current mouse position for the first pointer. */
	public int getY ();

	/** @return Whether the screen is currently touched. */
	public boolean isTouched ();

	/** @return whether a given button is pressed or not.
	 * @param button the button to check. */
	abstract public boolean isButtonPressed (int button);

	/** @param key The key code.
	 * @return whether the key is pressed. */
	public boolean isKeyPressed (int key);

	/** Sets the {@link InputProcessor} that will receive touch and key events.
	 * 
	 * @param processor the InputProcessor to set. */
	abstract public void setInputProcessor (InputProcessor processor);

	/** Enum for the types of orientations a device can be held in. */
	public enum Orientation {
		/**
		 * Only two orientations are distinguished.
		 */
		Landscape, Portrait;
	}

	/** Vibrate for the given amount of time.
	 * @param milliseconds The number of milliseconds to vibrate. */
	public void vibrate (int milliseconds);

	/** Returns the time at which the last touch or key event took place.
	 *
	 * @return the event time */
	abstract public long getCurrentEventTime ();

	/** Enables catching of the back key. */
	abstract public void setCatchBackKey ();

	/** Whether onscreen keyboard is shown
	 * @param visible Visibility of keyboard */
	public void setOnscreenKeyboardVisible (boolean visible);

	/**
	 * Shows a text prompt using the given title and text. The result is delivered through
	 * listener.input rather than returned.
	 */
	public void getTextInput (TextInputListener listener, String title, String text);
}
