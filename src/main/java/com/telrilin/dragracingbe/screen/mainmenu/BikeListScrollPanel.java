/*
 * Shows a sideways-scrolling strip of bike cards and records which bike the user picks. The list
 * is either the player's own bikes, optionally only those of one level, or the shop's bike list.
 * The constructor builds one card per bike, 180 units apart, inside a FlickScrollPane. It scrolls
 * so the current choice is in view and adds left and right arrow buttons that move by one card.
 * Tapping a card calls setSelected, which writes the choice back to PlayerInfo or GameState, adds
 * the shared corner images to that card and notifies the listener given to setSelectionListener.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.BikeGarage;
import com.telrilin.dragracingbe.model.ActionListener;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.screen.ui.UIGroup;
import com.telrilin.dragracingbe.ui.control.UIButton;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

import java.util.List;

public class BikeListScrollPanel extends UIGroup {

    private PlayerInfo playerInfo = PlayerInfo.get();
    private GameState gameState = GameState.get();
    private final int bikeWidth = 150;
    /**
     * Four copies of the same corner texture; the constructor rotates and places each so together
     * they frame a card, and setSelected adds them to the chosen card.
     */
    private final UIImage cornerLeftTop = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cornerTopLeft"));
    private final UIImage cornerLeftBottom = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cornerTopLeft"));
    private final UIImage cornerRightTop = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cornerTopLeft"));
    private final UIImage cornerRightBottom = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cornerTopLeft"));
    private ActionListener listener;
    private final boolean playerBikes;
    /**
     * The bikes shown, in display order; card i shows bikes.get(i), and setSelected maps that
     * index back to the full player or shop list.
     */
    private List<Bike> bikes;

    public BikeListScrollPanel(final boolean playerBikes, int levelFilter) {
        // Rotations of 90, 270 and 180 turn the one corner image into the other three corners, and
        // the coordinates offset each by its width or height so the four frame the region from x
        // -7 to 157 and y 30 to 130 of a card.
        cornerLeftBottom.rotation = 90;
        cornerRightTop.rotation = 270;
        cornerRightBottom.rotation = 180;
        cornerLeftTop.setCoordinates(-7, 130 - cornerLeftTop.height);
        cornerLeftBottom.setCoordinates(-7 + cornerLeftBottom.width, 30);
        cornerRightTop.setCoordinates(157 - cornerRightTop.width, 130);
        cornerRightBottom.setCoordinates(157, 30 + cornerRightBottom.height);

        width = 800;
        height = 182;
        this.playerBikes = playerBikes;
        int selectedBike;
        // For the player's bikes, the preselected card is the active bike's position in the shown
        // list; if a level filter leaves the active bike out, indexOf gives -1 and no card starts
        // selected.
        if (playerBikes) {
            if (levelFilter > 0) {
                bikes = playerInfo.getBikesByLevel(levelFilter);
            } else {
                bikes = playerInfo.getBikes();
            }
            selectedBike = bikes.indexOf(playerInfo.getActiveBike());
        } else {
            bikes = BikeGarage.get().getBikeList();
            // The shop list preselects the index saved in GameState.
            selectedBike = gameState.getShopBikeSelected();
        }

        UIGroup bikesPanel = new UIGroup();
        // Cards start at x 7 and sit 180 apart (150 wide plus a 30 gap); the strip width grows by
        // 180 per card and then loses 16, so three bikes give 540 - 16 = 524.
        int nextBikeX = 7;
        for (int i = 0; i < bikes.size(); i++) {
            bikesPanel.width += 180;
            BikeListElement nextActor = new BikeListElement(i, bikes.get(i));
            nextActor.x = nextBikeX;
            if (selectedBike == i) {
                // This runs while the outer constructor is still going, so listener is still null;
                // only the stored selection is written again, and no callback fires.
                nextActor.setSelected();
            }
            bikesPanel.addActor(nextActor);
            nextBikeX += 180;
        }
        bikesPanel.width -= 16;
        NinePatch leftArrowActive = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "arrowLeftActive"));
        NinePatch leftArrowInactive = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "arrowLeftInactive"));
        NinePatch rightArrowActive = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "arrowRightActive"));
        NinePatch rightArrowInactive = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "arrowRightInactive"));
        final UIImage bikeLeftImg = new UIImage(leftArrowActive);
        final UIButton bikeLeft = new UIButton(new Button.ButtonStyle());
        final UIImage bikeRightImg = new UIImage(rightArrowActive);
        final UIButton bikeRight = new UIButton(new Button.ButtonStyle());
        // After each frame's scroll update the arrows are re-evaluated: left is enabled and lit
        // only when scrolled past 0, right only while short of getMaxX.
        final FlickScrollPane flickScrollPane = new FlickScrollPane(bikesPanel) {
            @Override
            public void act(float delta) {
                super.act(delta);
                boolean isLeftActive = getScrollX() > 0;
                bikeLeft.touchable = isLeftActive;
                bikeLeftImg.setPatch(isLeftActive ? leftArrowActive : leftArrowInactive);

                boolean isRightActive = getScrollX() < getMaxX();
                bikeRight.touchable = isRightActive;
                bikeRightImg.setPatch(isRightActive ? rightArrowActive : rightArrowInactive);
            }
        };
        // Scrolling is horizontal only; vertical scrolling is disabled.
        flickScrollPane.setScrollingDisabled(false, true);
        flickScrollPane.width = 700;
        flickScrollPane.height = height;
        flickScrollPane.x = 50;
        // Scrolls so the selected card is leftmost, but no further than the offset that shows the
        // last three cards; with 5 bikes and the fifth selected, min(4*180, 2*180) = 360.
        flickScrollPane.setScrollX(Math.min(selectedBike * 180, (Math.max(0, bikes.size() - 3)) * 180));
        addActor(flickScrollPane);

        // Centers the arrow vertically in the pane.
        bikeLeftImg.y = flickScrollPane.y + (flickScrollPane.height - bikeLeftImg.height) / 2;
        bikeLeftImg.x = 10;
        addActor(bikeLeftImg);
        // The touch area is 60 by 100, larger than the arrow image and centered on it vertically,
        // so taps near the arrow still register.
        bikeLeft.setSize(60, 100);
        bikeLeft.setCoordinates(bikeLeftImg.x - bikeLeft.width + bikeLeftImg.width + 10, bikeLeftImg.y - (bikeLeft.height - bikeLeftImg.height) / 2);
        bikeLeft.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                // One card pitch, matching the 180 spacing used when laying out the cards.
                flickScrollPane.setScrollX(flickScrollPane.getScrollX() - 180);
            }
        });
        addActor(bikeLeft);

        bikeRightImg.y = bikeLeftImg.y;
        // Mirrors the left arrow against the panel's 800 width.
        bikeRightImg.x = 800 - bikeRightImg.width - 10;
        addActor(bikeRightImg);
        bikeRight.setSize(60, 100);
        bikeRight.setCoordinates(bikeRightImg.x - 10, bikeRightImg.y - (bikeRight.height - bikeRightImg.height) / 2);
        bikeRight.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                flickScrollPane.setScrollX(flickScrollPane.getScrollX() + 180);
            }
        });
        addActor(bikeRight);
    }

    public BikeListScrollPanel(final boolean playerBikes) {
        this(playerBikes, 0);
    }

    public void setSelectionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * One card: the bike name at the top, the bike image in the middle and the upgrade level at
     * the bottom; index is the card's position in bikes.
     */
    private class BikeListElement extends UIGroup {
        private final int index;

        public BikeListElement(int i, Bike bike) {
            index = i;

            width = 150;

            //Bike name
            TextButton.TextButtonStyle bn = new TextButton.TextButtonStyle();
            bn.up = new NinePatch(Engine.getTextureRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6);
            bn.font = SkinFactory.getSkin(SkinFactory.MENU_SKIN).getFont("play-regular-24");
            bn.fontColor = Color.BLACK;
            UITextButton bikeName = new UITextButton(bike.getDisplayName(), bn);
            bikeName.setSize((int) width, 35);
            bikeName.y = 135;
            addActor(bikeName);
            // The card's height ends at the top of the name button, 135 + 35 = 170, which is the
            // bound that touchUp tests against.
            height = bikeName.y + bikeName.height;

            //Bike image
            System.out.println("getSmallBike: " + bike.getBikeID());
            UIGroup smallBike = bike.getSmallBike(150f, 130f);
            smallBike.y = 40;
            smallBike.x = 0;
            addActor(smallBike);

            //Bike level
            UILabel bikeLevel = new UILabel("Level " + bike.getUpgradeLevel(), "play-regular-24");
            // Centered within the 150-wide card, 8 units up from its bottom.
            bikeLevel.setCoordinates((width - bikeLevel.width) / 2, 8);
            addActor(bikeLevel);
        }

        /**
         * The stored selection is the bike's index in the unfiltered list (PlayerInfo.getBikes or
         * the garage list), not the card index, so a level filter does not shift what gets saved.
         */
        public void setSelected() {
            int selectedIndex;
            if (playerBikes) {
                selectedIndex = playerInfo.getBikes().indexOf(bikes.get(index));
                playerInfo.setActiveBike(selectedIndex);
            } else {
                selectedIndex = BikeGarage.get().getBikeList().indexOf(bikes.get(index));
                gameState.setShopBikeSelected(selectedIndex);
            }

            // The corner images are the outer panel's single shared set; adding them here puts the
            // selection frame on this card.
            addActors(cornerLeftTop, cornerLeftBottom, cornerRightTop, cornerRightBottom);
            if (listener != null) {
                listener.actionPerformed(bikes.get(index));
            }
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            // Returning true claims the touch, so this card also receives the matching touchUp.
            return true;
        }

        @Override
        public void touchUp(float x, float y, int pointer) {
            // A release outside the card does not select.
            if (x > 0 && y > 0 && x < width && y < height) {
                // The bounds are strict, so a release exactly on an edge is ignored.
                setSelected();
            }
        }
    }
}
