/*
 * Popup that edits a bike's display name in a single text field limited by rendered pixel width
 * rather than by character count. SAVE writes the text back to the bike, calls show() on the
 * current screen so it picks up the new name, and closes the popup.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class RenameBikePopUp extends UIPopUp {
	
	public RenameBikePopUp(final Bike bike) {
		this(bike, 350, 200);
	}

	public RenameBikePopUp(final Bike bike, int width, int height) {
		super(width, height);		
		setTitle("Rename Bike");

		Table tab = new Table();
		Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
		TextField.TextFieldStyle tfStyle = skin.getStyle(TextField.TextFieldStyle.class);
		TextureRegion bg = Engine.getTextureRegion("mainMenuTexture", "textField");
		tfStyle.background = new NinePatch(bg, 10, 10, 10, 10);
		tfStyle.cursor.setColor(Color.BLACK);
		final TextField textField;
		final BitmapFont font24Final = skin.getFont("play-regular-24");
		
		textField = new TextField(bike.getDisplayName(), skin) {
			@Override
			public void setText(String aText)
			{
				// Drops trailing characters until the text measured in the play-regular-24 font is
				// at most 186 px wide; e.g. a 200 px name loses one character per pass until it
				// fits. An empty string measures 0, so the loop always ends.
				while (font24Final.getBounds(aText).width > 186)
				{
					int length = aText.length();
					aText = aText.substring(0, length - 1);
				}
				super.setText(aText);
			}
			@Override
			public boolean keyTyped (char character) {
				 // Typing is refused once the current text is 170 px wide or more, except
				 // backspace and delete (127), so a full field can still be shortened; this
				 // cut-off is below the 186 px cap in setText.
				 if ((character != '\b') && (character != 127) &&
					font24Final.getBounds(getText()).width >= 170) return false;
				return super.keyTyped(character);
			}
		};
		// Every cell in the table defaults to 300 px wide, which sizes the text field.
		tab.defaults().width(300);
		UIHelpers.putInCenter(this, tab);	
		tab.add(textField);
		addActor(tab);

		UITextButton confirmButton = addBottomPanelButton("SAVE");
		confirmButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				bike.setDisplayName(textField.getText());
				ScreenManager.get().getCurrentScreen().show();
				remove();
			}
		});
		y = 100;
	}
}
