package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.ui.control.UIMenuButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class which extends {@link UIGroup} and designed to hold buttons.<br>
 * Buttons are made in single style.<br>
 * Buttons can be one of two kinds:<br>
 * 1) Main menu button<br>
 * 2) Menu button
 * Inactive buttons are 'synchronized'.<br>
 * This means that activating one button will deactivate all other
 */
public class ButtonsPanel extends UIGroup {
	/** Group which holds all menu buttons */
	private List<UIMenuButton> buttons = new ArrayList<UIMenuButton>();
	
	/** Skin used to show buttons */
	private final Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
	/** Style of main menu buttons */
	private final TextButton.TextButtonStyle menuButtonStyle = skin.getStyle("main-menu-button", TextButton.TextButtonStyle.class);
	/** Style of orange main menu button */
	private final TextButton.TextButtonStyle menuOrangeButtonStyle;
	/** Style of selected main menu button */
	private final TextButton.TextButtonStyle menuSelectedButtonStyle;
	
	/** Style of simple buttons */
	private final TextButton.TextButtonStyle menuButton2Style;
	/** Style of simple orange button */
	private final TextButton.TextButtonStyle menuOrangeButton2Style;
	/** Style of selected simple buttons */
	private final TextButton.TextButtonStyle menuSelectedButton2Style;
	
	/**
	 * Default constructor
	 * <br>Creates styles for buttons which are absent in current skin
	 */
	public ButtonsPanel() {
		// Fallback backgrounds are built only when the skin style lacks up or down. They are
		// written into the style object the skin returned.
		if (menuButtonStyle.up == null || menuButtonStyle.down == null) {
			// NinePatch borders are left, right, top, bottom. So 0, 0, 10, 10 keeps 10 px at top
			// and bottom unscaled and stretches the whole width.
			menuButtonStyle.up = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "menuBgInactive"), 0, 0, 10, 10);
			menuButtonStyle.down = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "menuBgActive"), 0, 0, 10, 10);
		}
		
		menuOrangeButtonStyle = skin.getStyle("main-menu-button-orange", TextButton.TextButtonStyle.class);
		if (menuOrangeButtonStyle.up == null || menuOrangeButtonStyle.down == null) {
			// The orange style draws the active background in both states, so pressing it shows no
			// change.
			menuOrangeButtonStyle.up = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "menuBgActive"), 0, 0, 10, 10);
			menuOrangeButtonStyle.down = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "menuBgActive"), 0, 0, 10, 10);
		}
		
		menuSelectedButtonStyle = skin.getStyle("main-menu-button-selected", TextButton.TextButtonStyle.class);
		if (menuSelectedButtonStyle.up == null || menuSelectedButtonStyle.down == null) {
			// The selected style also uses the active background for both up and down.
			menuSelectedButtonStyle.up = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "menuBgActive"), 0, 0, 10, 10);
			menuSelectedButtonStyle.down = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "menuBgActive"), 0, 0, 10, 10);
		}
		
		menuButton2Style = skin.getStyle("menu-button", TextButton.TextButtonStyle.class);
		if (menuButton2Style.up == null || menuButton2Style.down == null) {
			// Simple buttons take the larger patches from mainMenuTexture2 instead.
			menuButton2Style.up = getBigButtonInactive();
			menuButton2Style.down = getBigButtonActive();
		}
		
		menuOrangeButton2Style = skin.getStyle("menu-button-orange", TextButton.TextButtonStyle.class);
		if (menuOrangeButton2Style.up == null || menuOrangeButton2Style.down == null) {
			menuOrangeButton2Style.up = getBigButtonActive();
			menuOrangeButton2Style.down = getBigButtonActive();
		}
		
		menuSelectedButton2Style = skin.getStyle("menu-button-selected", TextButton.TextButtonStyle.class);
		if (menuSelectedButton2Style.up == null || menuSelectedButton2Style.down == null) {
			menuSelectedButton2Style.up = getBigButtonActive();
			menuSelectedButton2Style.down = getBigButtonActive();
		}
	}
	
	/**
	 * Gets background for inactive buttons
	 */
	public NinePatch getBigButtonInactive() {
		// A new NinePatch is made on every call. The 50 px side borders and 6 px top and bottom
		// stay unscaled, so the sides need at least 100 px of width.
		return new NinePatch(Engine.getTextureRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6);
	}
	
	/**
	 * Gets background for active buttons
	 */
	public NinePatch getBigButtonActive() {
		return new NinePatch(Engine.getTextureRegion("mainMenuTexture2", "highlightButton"), 50, 50, 6, 6);
	}
	
	/**
	 * Creates and adds main menu button.<br>
	 * Changes size of button to default size, which is 213x48
	 * @param text text which will appear on button
	 * @param clickListener listener which will react on button touch
	 * @return main menu button
	 */
	protected UIMenuButton makeMainMenuButton(String text, ClickListener clickListener) {
		// Two trailing spaces keep the right-aligned text off the button's right edge.
		UIMenuButton button = new UIMenuButton(text+"  ", menuButtonStyle, menuSelectedButtonStyle);
		// The list is filled only through setGroup; nothing in this class adds to it directly, yet
		// the selection checks and navigation below read it.
		button.setGroup(buttons);
		button.setSize(213, 48);
		// right alignment
		button.getLabel().setAlignment(16);
		button.extendSensitivity(10, 0, 10, 0);
		// Selected only when the list holds exactly one button after setGroup. With one entry per
		// button, that is the first button created.
		if (buttons.size() == 1) {
			button.setSelected(true);
		}
		
		// A null listener is allowed; the button is then added without one.
		if (clickListener != null) {
			button.setClickListener(clickListener);
		}
		
		addActor(button);
		return button;
	}
	
	/**
	 * Creates and adds menu button
	 * Changes size of button to default size, which is 213x48
	 * @param text text which will appear on button
	 * @param clickListener listener which will react on button touch
	 * @return menu button
	 */
	protected UIMenuButton makeMenuButton(String text, ClickListener clickListener) {
		UIMenuButton button = new UIMenuButton(text, menuButton2Style, menuSelectedButton2Style);
		button.setGroup(buttons);
		button.setSize(213, 48);
		button.extendSensitivity(10, 0, 10, 0);
		if (buttons.size() == 1) {
			button.setSelected(true);
		}
		
		if (clickListener != null) {
			button.setClickListener(clickListener);
		}
		
		addActor(button);
		return button;
	}
	
	/**
	 * Activates previous button by order of their creations.<br>
	 * If previous button doesn't exist method does nothing.
	 */
	public void activatePreviousButton() {
		// Starts at 1 because the first button has no predecessor. If the first or no button is
		// selected, nothing changes. Only the first selected button found counts.
		for (int i = 1; i < buttons.size(); ++i) {
			UIMenuButton selectedButton = buttons.get(i);
			
			if (selectedButton.isSelected()) {
				buttons.get(i-1).setSelected(true);
				break;
			}
		}
	}
	
	/**
	 * Activates next button by order of their creations.<br>
	 * If next button doesn't exist method does nothing.
	 */
	public void activateNextButton() {
		// Stops before the last index, which has no successor. An empty list gives a bound of -1,
		// so the loop does not run.
		for (int i = 0; i < buttons.size()-1; ++i) {
			UIMenuButton selectedButton = buttons.get(i);
			
			if (selectedButton.isSelected()) {
				buttons.get(i+1).setSelected(true);
				break;
			}
		}
	}
}
