/*
 * Full-screen 800x480 overlay that dims the screen and shows a horizontal band, 182 px high and
 * vertically centred, holding a scrollable bike list. The constructor adds the overlay to the
 * current screen's stage itself, so creating it is enough to display it. Picking a bike or
 * touching outside the band closes it. Closing removes the overlay and calls show() on the current
 * screen again.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.model.ActionListener;
import com.telrilin.dragracingbe.screen.mainmenu.BikeListScrollPanel;
import com.telrilin.dragracingbe.screen.ui.UIGroup;
import com.telrilin.dragracingbe.ui.control.UIImage;

public class BikesListPopUp extends UIGroup {
    public final int popupWidth, popupHeight;
    public final int popupX, popupY;

    /**
     * Delegates with a level filter of 0.
     */
    public BikesListPopUp(boolean playerBikes) {
        this(playerBikes, 0);
    }

    public BikesListPopUp(boolean playerBikes, int levelFilter) {
        setSize(800, 480);
        setCoordinates(0, 0);

        // popup properties
        popupWidth = 800;
        popupHeight = 182;
        // With these constants popupX = (800 - 800) / 2 = 0 and popupY = (480 - 182) / 2 = 149.
        popupX = (800 - getPopupWidth()) / 2;
        popupY = (480 - getPopupHeight()) / 2;

        // background
        drawBackground();

        // content
        BikeListScrollPanel bikesScrollPane = new BikeListScrollPanel(playerBikes, levelFilter);
        // Only y is set, so the list starts at the band's bottom edge.
        bikesScrollPane.y = getPopupY();
        addActor(bikesScrollPane);
        bikesScrollPane.setSelectionListener(new ActionListener() {
            @Override
            public void actionPerformed(Object source) {
                BikesListPopUp.this.closeDialog();
            }
        });
        ((StageScreen) ScreenManager.get().getCurrentScreen()).getStage().addActor(this);
    }

    private void drawBackground() {
        UIImage transparentBlackBg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "transparentBlackBg"));
        transparentBlackBg.setSize((int) width, (int) height);
        addActor(transparentBlackBg);

        // background panel
        NinePatch buttonsPanelNp = new NinePatch(
                Engine.getTextureRegion("mainMenuTexture2", "highlightButton"),
                50, 50, 6, 6
        );
        UIImage buttonsPanelBg = new UIImage(buttonsPanelNp);
        // The panel is 900 wide and starts at x -50, so its 50 px left and right nine-patch edges
        // fall off screen and the band looks edge to edge.
        buttonsPanelBg.setSize(900, getPopupHeight());
        buttonsPanelBg.setCoordinates(-50, getPopupY());
        addActor(buttonsPanelBg);
    }

    public int getPopupWidth() {
        return popupWidth;
    }

    public int getPopupHeight() {
        return popupHeight;
    }

    public int getPopupX() {
        return popupX;
    }

    public int getPopupY() {
        return popupY;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // Children get the touch first; then a touch outside the band closes the overlay, for
        // example y 100 is below popupY 149. Points exactly on the edge count as inside.
        super.touchDown(x, y, pointer);
        // close dialog if user clicks out
        if (x < popupX || x > popupX + popupWidth
                || y < popupY || y > popupY + popupHeight) {
            closeDialog();
        }
        // Returning true takes every touch, so nothing under the overlay receives it.
        return true;
    }

    /**
     * The overlay is removed from the stage before the current screen is shown again.
     */
    private void closeDialog() {
        remove();
        ((StageScreen) ScreenManager.get().getCurrentScreen()).show();
    }
}
