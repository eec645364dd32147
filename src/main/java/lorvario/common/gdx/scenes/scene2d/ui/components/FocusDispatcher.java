package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Holds the owner's neighbour in each direction and moves keyboard focus between them.
 */
public class FocusDispatcher {
	private byte cursorDrawRule;
	private FocusableControl downControl;
	private FocusDispatcherListener focusDispatcherListener;
	private FocusableControl leftControl;
	private FocusableControl parentControl;
	private FocusableControl replacementControl;
	private FocusableControl rightControl;
	private FocusableControl upControl;
	private FocusableControl ownerControl;

	public FocusDispatcher(FocusableControl ownerControl) {
		this.ownerControl = ownerControl;
	}

	/**
	 * todo может стоит вынести направление в enum
	 * 
	 * @param direction
	 *            - 1 - transfer to UP control; 2 - to DOWN control; 3 -
	 *            LEFTcontrol; 4 - RIGHT control
	 * @return true в случае, если фокус был успешно передан
	 */
	private boolean transferFocus(int direction) {
		// An unknown direction leaves control null, and the method then returns false.
		FocusableControl control = null;

		switch (direction) {
		case DIRECTION_UP:
			control = upControl;
			break;
		case DIRECTION_DOWN:
			control = downControl;
			break;
		case DIRECTION_LEFT:
			control = leftControl;
			break;
		case DIRECTION_RIGHT:
			control = rightControl;
			break;
		}

		control = findVisibleControl(control);
		if (control == null || control.getFocusDispatcher() == null) {
			return false;
		}

		boolean result = false;

		if (control != null && control.getFocusDispatcher() != null) {
			if (control.canGainFocus()) {
				// The target's opposite neighbour is pointed back at the owner, so the reverse key
				// returns focus to where it came from.
				control.transferFocusToMyself(ownerControl, direction, true);

				FocusDispatcher focusDispatcher = control.getFocusDispatcher();
				switch (direction) {
				case DIRECTION_UP:
					focusDispatcher.setDownControl(ownerControl);
					break;
				case DIRECTION_DOWN:
					focusDispatcher.setUpControl(ownerControl);
					break;
				case DIRECTION_LEFT:
					focusDispatcher.setRightControl(ownerControl);
					break;
				case DIRECTION_RIGHT:
					focusDispatcher.setLeftControl(ownerControl);
					break;
				}

				//TODO: need refactoring it and delete!!
				FocusableControl parentControl = focusDispatcher.getParentControl();
				if (parentControl != null) {
					parentControl.setLastFocusedControl(control);
				}

				result = true;
			}
		}

		return result;
	}

	/**
	 * Если целевой контрол не видим, то метод определяет какой контрол его
	 * замещает. И так до тех пор, пока не найдёт видимый, в который можно
	 * передать фокус или null
	 * 
	 * fixme возможно проще что-то придумать, а то нудновато и хлопотно
	 * 
	 */
	public FocusableControl findVisibleControl(FocusableControl control) {
		FocusableControl result = control;
		int step = 0;

		while (true) {
			// Follows replacement controls while the current one cannot take focus. A null
			// control, or one without a dispatcher, is returned as is.
			if (result != null && result.getFocusDispatcher() != null && !result.canGainFocus()) {
				result = result.getFocusDispatcher().getReplacementControl();
			} else {
				break;
			}

			// At most eleven replacement hops are followed. The twelfth yields null even if that
			// control could take focus, so a replacement chain that loops back on itself cannot
			// spin forever.
			if (step++ > 10) {
				result = null;
				break;
			}
		}

		return result;
	}

	public byte getCursorDrawRule() {
		return cursorDrawRule;
	}

	public FocusableControl getDownControl() {
		return downControl;
	}

	public FocusDispatcherListener getFocusDispatcherListener() {
		return focusDispatcherListener;
	}

	public FocusableControl getLeftControl() {
		return leftControl;
	}

	@Deprecated
	public FocusableControl getParentControl() {
		return parentControl;
	}

	public FocusableControl getReplacementControl() {
		return replacementControl;
	}

	public FocusableControl getRightControl() {
		return rightControl;
	}

	public FocusableControl getUpControl() {
		return upControl;
	}

	public boolean handleKeyDown(int keycode, Actor actor) {
		// Keys are handled only when they arrive at the owner itself. Otherwise the method returns
		// false.
		if (actor == ownerControl) {
			switch (keycode) {
			// dpad up
			case 19:
				return transferFocus(DIRECTION_UP);
			// dpad down
			case 20:
				return transferFocus(DIRECTION_DOWN);
			// dpad left
			case 21:
				return transferFocus(DIRECTION_LEFT);
			// dpad right
			case 22:
				return transferFocus(DIRECTION_RIGHT);
			// dpad center and space
			case 23:
			case 62:
				// Center and space are consumed with no further action when the owner is an Actor.
				// If it is not, they are left unhandled.
				if (ownerControl instanceof Actor) {
					// Имеет смысл генерировать событие? В каком виде?
					// Думаю, удобнее обрабатывать его самому
					// отнаследоваться от FocusableControl и там уже делать
					// удобную реализацию
					return true;
				}
				break;
			}
		}

		return false;
	}

	public void setCursorDrawRule(byte cursorDrawRule) {
		this.cursorDrawRule = cursorDrawRule;
	}

	public void setDownControl(FocusableControl downControl) {
		this.downControl = downControl;
	}

	public void setFocusDispatcherListener(FocusDispatcherListener focusDispatcherListener) {
		this.focusDispatcherListener = focusDispatcherListener;
	}

	public void setLeftControl(FocusableControl leftControl) {
		this.leftControl = leftControl;
	}

	@Deprecated
	public void setParentControl(FocusableControl parentControl) {
		this.parentControl = parentControl;
	}

	/**
	 * Контрол, которому передаётся фокус вместо владельца, если тот не может
	 * получить фокус
	 */
	public void setReplacementControl(FocusableControl replacementControl) {
		this.replacementControl = replacementControl;
	}

	public void setRightControl(FocusableControl rightControl) {
		this.rightControl = rightControl;
	}

	public void setUpControl(FocusableControl upControl) {
		this.upControl = upControl;
	}

	/**
	 * These values are the direction argument to transferFocus. Any other value transfers nothing.
	 */
	public static final int DIRECTION_UP = 1;
	public static final int DIRECTION_DOWN = 2;
	public static final int DIRECTION_LEFT = 3;
	public static final int DIRECTION_RIGHT = 4;
}
