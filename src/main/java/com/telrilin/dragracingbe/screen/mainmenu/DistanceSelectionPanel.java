/*
 * A slide-in panel of three race-distance options, 1/2, 1/4 and 1/8, mapped to 800, 400 and 200,
 * with a tick marking the current choice. The constructor places the tick from the distance saved
 * in GameState. Each button's SwitchDistanceListener then moves the tick beside that button,
 * notifies any DistanceChangedListener and saves the new distance to GameState.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.screen.ui.MovableButtonsPanel;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class DistanceSelectionPanel extends MovableButtonsPanel {
    private final UIImage tick;
    private DistanceChangedListener distanceChangedListener = null;

    public DistanceSelectionPanel(int visibleX, int invisibleX) {
        super(visibleX, invisibleX);

        // The nine-patch is stretched to a 105 by 139 box behind the three options.
        UIImage background = new UIImage(new NinePatch(Engine.getTextureRegion("mainMenuTexture", "checkboxBg"), 6, 6, 6, 6));
        background.setSize(105, 139);
        addActor(background);

        // Three checkbox slots stacked about 41 units apart, one per distance.
        UIImage chBG1 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "checkboxBgg"));
        chBG1.setCoordinates(14f, 16f);
        UIImage chBG2 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "checkboxBgg"));
        chBG2.setCoordinates(14f, 57f);
        UIImage chBG3 = new UIImage(Engine.getTextureRegion("mainMenuTexture", "checkboxBgg"));
        chBG3.setCoordinates(14f, 99f);

        addActor(chBG1);
        addActor(chBG2);
        addActor(chBG3);

        tick = new UIImage(Engine.getTextureRegion("mainMenuTexture", "rankingTick"));
        // Starting spot; the tick stays at y 0 if the saved distance is not one of the three
        // values.
        tick.setCoordinates(12f, 0f);
        addActor(tick);

        UITextButton distance12 = new UITextButton("1/2");
        distance12.extendSensitivity(0, 0, 0, 40);
        distance12.setClickListener(new SwitchDistanceListener(800));
        UITextButton distance14 = new UITextButton("1/4");
        distance14.extendSensitivity(0, 0, 0, 40);
        distance14.setClickListener(new SwitchDistanceListener(400));
        UITextButton distance18 = new UITextButton("1/8");
        distance18.extendSensitivity(0, 0, 0, 40);
        distance18.setClickListener(new SwitchDistanceListener(200));

        // Only the top button is placed by hand; putInColumn then lays out all three as a column.
        distance12.setCoordinates(45f, 93f);
        UIHelpers.putInColumn(4, distance12, distance14, distance18);
        addActors(distance12, distance14, distance18);

        // This must come after the layout above, since the tick's Y is taken from each button's
        // final y plus 10.
        int selectedRaceDistance = GameState.get().getSelectedRaceDistance();
        if (selectedRaceDistance == 800) {
            tick.setY(distance12.y + 10);
        } else if (selectedRaceDistance == 400) {
            tick.setY(distance14.y + 10);
        } else if (selectedRaceDistance == 200) {
            tick.setY(distance18.y + 10);
        }
    }

    public void setDistanceChangedListener(DistanceChangedListener distanceChangedListener) {
        this.distanceChangedListener = distanceChangedListener;
    }

    public static interface DistanceChangedListener {
        void distanceChanged(int distance);
    }

    /**
     * One instance per button, holding the distance that button stands for.
     */
    private final class SwitchDistanceListener implements ClickListener {
        private final int distance;

        private SwitchDistanceListener(int distance) {this.distance = distance;}

        @Override
        public void click(Actor actor, float x, float y) {
            // Uses the same +10 offset as the initial placement, from the clicked button's y.
            tick.setY(actor.y + 10);
            // The listener runs before GameState is updated, so inside the callback
            // getSelectedRaceDistance still returns the previous distance.
            if (distanceChangedListener != null) {
                distanceChangedListener.distanceChanged(distance);
            }

            GameState.get().setSelectedRaceDistance(distance);
        }
    }
}
