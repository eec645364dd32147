/*
 * Purchase popup for a bike, with a name field prefilled with the bike's display name and capped
 * at 15 characters, plus a BUY button. On BUY the bike's price is taken from the player's money.
 * Only if that succeeds is the bike added, renamed from the field, the data saved and the screen
 * switched. The popup closes in every case.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class BuyBikePopUp extends UIPopUp {
    public BuyBikePopUp(final Bike bike) {
        this(bike, 350, 238);
    }

    public BuyBikePopUp(final Bike bike, int width, int height) {
        super(width, height);

        setTitle("Buy Bike");

        Table tab = new Table();

        Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
        TextField.TextFieldStyle tfStyle = skin.getStyle(TextField.TextFieldStyle.class);
        TextureRegion bgTexture = Engine.getTextureRegion("mainMenuTexture", "textField");
        // The text field background becomes a nine-patch with 10 px borders on all sides, and the
        // cursor is drawn black.
        tfStyle.background = new NinePatch(bgTexture, 10, 10, 10, 10);
        tfStyle.cursor.setColor(Color.BLACK);
        // Same 15-character rule as other name fields: setText truncates, and keyTyped rejects
        // anything except backspace and delete once the limit is reached.
        final TextField textField = new TextField(bike.getDisplayName(), skin) {
            public void setText(String str) {
                // don't allow names longer than max
                str = (str.length() > 15) ? str.substring(0, 15) : str;
                super.setText(str);
            }

            public boolean keyTyped(char character) {
                if (!(character == '\b' || character == (char) 127) && getText().length() >= 15) {
                    // max bike name length = 15 chars; only deletions are allowed past it
                    return false;
                }
                return super.keyTyped(character);
            }
        };

        // Table cells default to 300 px wide, so the name field gets that width.
        tab.defaults().width(300);

        // The table is centred in the popup before the field is added to it.
        UIHelpers.putInCenter(this, tab);

        tab.add(textField);

        addActor(tab);

        UITextButton confirmButton = addBottomPanelButton("BUY");
        confirmButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                // subtractMoney reports whether the charge went through; when it fails, none of
                // the steps below run and the popup simply closes.
                if (PlayerInfo.get().subtractMoney(bike.getPrice())) {
                    Game.androidHandler.onEvent("Bought bike " + bike.getBikeID(), null);
                    PlayerInfo.get().addBike(bike);
                    // The name is read from the field only after the bike is added, and it is set
                    // before saveData so the saved data includes it.
                    bike.setDisplayName(textField.getText());
                    Game.saveData();
                    ScreenManager.get().setScreen(1, false);
                }
                BuyBikePopUp.this.remove();
            }
        });
    }
}
