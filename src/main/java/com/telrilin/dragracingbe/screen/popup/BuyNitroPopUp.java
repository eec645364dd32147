/*
 * Nitro shop popup offering three packs of 5, 20 and 50 shots for 1000, 3500 and 7000. Each pack's
 * icon is a group of one, two or three nitro images. The three panels are grouped, and the middle
 * one is selected by default. PURCHASE! charges the selected pack's price, and only if that
 * succeeds adds the shots and saves. The popup then closes either way.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.screen.ui.SelectableItemPanel;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class BuyNitroPopUp extends UIPopUp {
    public BuyNitroPopUp() {
        super(590, 338);

        // The buttons panel is drawn before anything else, so everything else is layered over it.
        drawButtonsPanel();

        setTitle("Get Nitro!");

        // items
        Group group1 = new Group();
        UIImage nitro11 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "10Nitro"));
        group1.addActor(nitro11);
        // A Group does not size itself to its children, so each icon group gets its width and
        // height by hand to fit its images; here that is one image.
        group1.width = 50;
        group1.height = 81;

        Group group2 = new Group();
        UIImage nitro21 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "10Nitro"));
        group2.addActor(nitro21);
        UIImage nitro22 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "10Nitro"));
        // The second image starts 53 px in, so the pair spans 103 px.
        nitro22.setCoordinates(53, 0);
        group2.addActor(nitro22);
        group2.width = 103;
        group2.height = 81;

        Group group3 = new Group();
        UIImage nitro31 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "10Nitro"));
        // Two images sit side by side 21 px up, and the third, at x 26 and y 0, is centred below
        // them, giving a 102 px square.
        nitro31.setCoordinates(0, 21);
        group3.addActor(nitro31);
        UIImage nitro32 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "10Nitro"));
        nitro32.setCoordinates(52, 21);
        group3.addActor(nitro32);
        UIImage nitro33 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "10Nitro"));
        nitro33.setCoordinates(26, 0);
        group3.addActor(nitro33);
        group3.width = 102;
        group3.height = 102;

        // The labels and prices shown here are plain text and are separate from the values charged
        // in the click listener, so any change must be made in both places.
        final SelectableItemPanel tenBallons = new SelectableItemPanel("5 Shots", group1, "1000");
        final SelectableItemPanel twentyBallons = new SelectableItemPanel("20 Shots", group2, "3500");
        final SelectableItemPanel fiftyBallons = new SelectableItemPanel("50 Shots", group3, "7000");

        // The middle panel is centred and raised 20 px; the other two are placed 50 px to its left
        // and right and given the same y.
        UIHelpers.putInCenter(this, twentyBallons);
        twentyBallons.y += 20;
        UIHelpers.putLeftTo(tenBallons, twentyBallons, 50);
        tenBallons.y = twentyBallons.y;
        UIHelpers.putRightTo(twentyBallons, fiftyBallons, 50);
        fiftyBallons.y = twentyBallons.y;

        SelectableItemPanel.makeGroup(tenBallons, twentyBallons, fiftyBallons);

        addActors(tenBallons, twentyBallons, fiftyBallons);

        twentyBallons.setSelected(true);

        UITextButton confirmButton = addBottomPanelButton("PURCHASE!");
        confirmButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                PlayerInfo pi = PlayerInfo.get();
                // If no panel were selected, both stay 0.
                int price = 0, nitro = 0;
                if (tenBallons.isSelected()) {
                    price = 1000;
                    nitro = 5;
                } else if (twentyBallons.isSelected()) {
                    price = 3500;
                    nitro = 20;
                } else if (fiftyBallons.isSelected()) {
                    price = 7000;
                    nitro = 50;
                }
                // For example, choosing 20 Shots with 3000 money makes subtractMoney(3500) fail,
                // so no nitro is added, nothing is saved, and the popup still closes.
                if (pi.subtractMoney(price)) {
                    pi.addNitro(nitro);
                    Game.saveData();
                }
                BuyNitroPopUp.this.remove();
            }
        });
    }
}
