/*
 * Popup for changing the player's nickname; SAVE sends it through BikeNetwork.changeName, and the
 * popup closes only when that call reports success. A nested text field caps the name at 15
 * characters and turns spaces into underscores. It shares the isSoftKeyboardShown flag with the
 * popup: touching the field sets it, and Enter, Back and closing() clear it. act() reads the flag
 * every frame and lifts the popup 50 px above its first recorded y while the field holds keyboard
 * focus.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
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
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.network.BikeNetwork;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class RenamePlayerPopUp extends UIPopUp {

    /**
     * Kept as a field so act() can compare it with the stage's keyboard focus and SAVE can read
     * its text.
     */
    final TextField nickName;    
    /**
     * isFirst and defY record the popup's y on the first act() call, after the constructor has set
     * y to 50; that value is the resting position the popup returns to.
     */
    private boolean isFirst = true;
    private float defY = 0;
    private boolean isSoftKeyboardShown = false;
    
	public RenamePlayerPopUp() {
		super(460, 200);
		setTitle("Change name");
		
		Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
		TextField.TextFieldStyle tfStyle = skin.getStyle(TextField.TextFieldStyle.class);
		TextureRegion bg = Engine.getTextureRegion("mainMenuTexture", "textField");
		tfStyle.background = new NinePatch(bg, 10, 10, 10, 10);
		tfStyle.cursor.setColor(Color.BLACK);
		
		PlayerInfo pi = PlayerInfo.get();
		// 15 is the maximum nickname length, enforced both when text is set and while typing.
		nickName = new LimitedLengthTextField(pi.getName(), 15, skin);
		((LimitedLengthTextField) nickName).setEnterPressedListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				// Enter only clears the flag, so the popup drops back to defY on the next act()
				// but stays open.
				System.out.println(" ENTER PRESSED");
				isSoftKeyboardShown = false;				
			}
		});
		
		Table tab = new Table();
		tab.width = width;
		UIHelpers.putInCenter(this, tab);
		tab.row().padBottom(10);
		UILabel nickNameLabel = new UILabel("Nickname", "play-regular-24");
		nickNameLabel.width = 150;
		tab.add(nickNameLabel).padRight(10).align(8);
		tab.add(nickName).width(280);
		tab.row().padBottom(10);
		addActor(tab);
		
		UITextButton confirmButton = addBottomPanelButton("SAVE");
		confirmButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// On failure nothing happens, so the popup stays open with the typed name and the
				// player can edit it and retry.
				boolean isOK = BikeNetwork.changeName(nickName.getText(), "", "");
				if (isOK) {	
					closing();
					ScreenManager.get().getCurrentScreen().show();
					remove();
				}
			}
		});
		y = 50;
	}
	
	@Override
	protected void closing() {
		isSoftKeyboardShown = false;
		Gdx.input.setOnscreenKeyboardVisible(false);
	}
	
	@Override
	public void act(float delta) {
		// Raise the popup while the soft keyboard is shown for the text field
		if (isFirst) {
			isFirst = false;
			defY = y;
		}		
		
		if (isSoftKeyboardShown) {
			// While the flag is set but focus is elsewhere, y is left unchanged rather than reset.
			if (nickName == getStage().getKeyboardFocus()) {
				y = defY + 50;
			}
		} else {
			y = defY;
		}
		super.act(delta);
	}
	
	/** Captures the pressing of the back button and handles it. */
    @Override
    public boolean keyDown(int keycode) {
    	// Back hides the keyboard here and still passes the key on to the superclass.
    	if (keycode == Keys.BACK) {
    		isSoftKeyboardShown = false;
    		Gdx.input.setOnscreenKeyboardVisible(false);
    	}
        return super.keyDown(keycode);
    }
	    
	/** Allow to set the maximum length for a text input */
	private class LimitedLengthTextField extends TextField {

		ClickListener enterPressedListener;
        private final int maxLength;        
        
        public void setEnterPressedListener(ClickListener listener) {
        	
        	this.enterPressedListener = listener;
        }

        public LimitedLengthTextField(String text, int maxLen, Skin skin) {
                super(skin);
                maxLength = maxLen;
                // maxLength is assigned before setText so the initial name is clipped to the
                // limit.
                setText(text);
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
        	// We are handling the multi-touch, and want to ignore multi-touch here        	
        	System.out.println("TEXT FIELD TOUCH DOWN");
        	// Only the first pointer (0) is handled; other fingers return false and do not set the
        	// keyboard flag.
        	if (pointer != 0) return false;
        	        	
        	isSoftKeyboardShown = true;
			return super.touchDown(x, y, pointer);        	
        }
        
        @Override
        public boolean keyDown(int keycode) {
        	System.out.println("TEXT BOX KEY_DOWN: " + keycode);
        	if (Keys.ENTER == keycode && enterPressedListener != null) {
        		// The listener is called with a null actor and zero coordinates, so it must not
        		// rely on them.
        		enterPressedListener.click(null, 0, 0);
        	}
        	        	
        	// Captures the pressing of the back button and handles it.
        	if (keycode == Keys.BACK) {
        		// Back closes the whole popup from inside the field, with the same steps SAVE uses
        		// on success but without sending the name.
        		RenamePlayerPopUp.this.closing();
				ScreenManager.get().getCurrentScreen().show();
				RenamePlayerPopUp.this.remove();
        	}
        	return super.keyDown(keycode);
        }
        
        @Override
        public void setText(String text) {
        	if (text.length() > maxLength) {
        		// Truncation happens before the space replacement, and each replacement swaps one
        		// character for one, so the length stays within the cap; e.g. a 20-character name
        		// keeps its first 15 characters, then "a b" becomes "a_b".
        		text = text.substring(0, maxLength);
        	}
        	//White space -> _
        	text = text.replaceAll(" ", "_");
            super.setText(text);
        }

        @Override
        public boolean keyTyped(char key) {
        	System.out.println("TEXT BOX KEY_TYPED: " + Character.getNumericValue(key));
            // Backspace and delete (127) always pass so a full field can still be shortened; any
            // other key is refused at 15 characters, and a typed space is entered as '_'.
            if ((key != '\b') && (key != 127) && getText().length() >= maxLength) {
                return false;
            }
            // with replaced white space
            return super.keyTyped(key == ' ' ? '_' : key);
        }
	}
	
}
