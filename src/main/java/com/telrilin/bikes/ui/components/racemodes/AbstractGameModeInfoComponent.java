/*
 * Base panel for one linked GameMode. It stacks a bike title panel, a description label, a
 * distance selector and a race button in a 400-wide column. refresh copies the mode's texts and
 * shows the distance selector only for modes in a fixed list. Picking a distance runs refresh
 * again, so subclasses that override refresh recompute values that depend on the distance. The
 * race button passes the linked mode to a listener set by the owner. Subclasses place their extra
 * widgets below distanceSelectionPanel.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.race2.RaceTitlePanel;

public abstract class AbstractGameModeInfoComponent extends LinkModelGroup<GameMode> {
    private final int WIDTH = 400;

    /**
     * Height is the screen height minus 78. Its size is copied to the group, and the widgets below
     * are aligned from it.
     */
    protected CCell bg = Create.actor(this, new CCell()).color(127).size(WIDTH, ScreenHelper.SCREEN_HEIGHT - 78).copyDimension().done();

    protected RaceTitlePanel bikeInfoPanel = Create.actor(this, new RaceTitlePanel())
            .align(bg, CreateHelper.Align.CENTER_TOP).done();
    protected CLabel raceDescription = Create.label(this, Fonts.nulshock_18).
            align(bikeInfoPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -15).contentAlign(CreateHelper.CAlign.TOP).size(WIDTH - 20, 40).done();

    protected DistanceSelectionPanel distanceSelectionPanel = Create.actor(this, new DistanceSelectionPanel())
            .align(raceDescription, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -15).done();
    protected MenuButton raceBtn = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.BOTTOM_RIGHT, -40, 12).done(MenuButtonType.RACE);

    private Callable.CP<GameMode> raceModeStartListener;

    {
        // The distance argument is ignored. refresh reads the current choice back through
        // distanceSelectionPanel when it needs it.
        distanceSelectionPanel.setDistanceChangedListener(new Callable.CP() {
            @Override
            public final void call(Object distance) {
                refresh();
            }
        });
        raceBtn.addListener(new Click() {
            @Override
            public final void click() {
                // Clicks made before setRaceModeStartListener is called are dropped. The listener
                // receives whichever mode is linked at click time.
                if (raceModeStartListener != null) raceModeStartListener.call(model);
            }
        });
    }

    @Override
    public void link(GameMode model) {
        super.link(model);

    }

    @Override
    public void refresh() {
        super.refresh();
        // Reads model, so link must have been called first.
        raceDescription.setText(model.description);
        raceBtn.setText(model.buttonText);
        // For example, QUICK_RACE is in the list and shows the selector, while a mode outside the
        // list hides it.
        UiHelper.setVisible(ArrayUtils.contains(model, hasDistanceComponentGameModes), distanceSelectionPanel);
    }

    public final void setRaceModeStartListener(Callable.CP<GameMode> listener) {
        this.raceModeStartListener = listener;
    }

    public final Distance getSelectedDistance() {
        return distanceSelectionPanel.getDistance();
    }

    private static final GameMode[] hasDistanceComponentGameModes = {GameMode.FACE_TO_FACE, GameMode.QUICK_RACE, GameMode.RIDERS_BATTLE, GameMode.TEST_DRIVE};

    /**
     * Face2FaceGameModeInfoComponent reads this bike back from bikeInfoPanel in its refresh, so
     * set it before that refresh runs.
     */
    public final void setPlayerBike(Bike bike) {
        bikeInfoPanel.link(bike);
    }
}
