/*
 * Shows one stage and up to two follow-up stages as a column: the bound stage in the centre,
 * nextStages[0] above it and nextStages[1] below it, each optional view with a vertical connector.
 * Each refresh rebinds the child views from the model, shows or hides the optional views and their
 * connectors, and rebuilds the list of views in use. The branch counts as selected when any of its
 * three views is.
 */
package com.telrilin.bikes.model.career;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;

import java.util.ArrayList;
import java.util.List;
import cm.common.gdx.builder.Widgets;

public class CareerStageBranch extends SelectionLinkModelGroup<CareerStage> {
    private CCell container = Widgets.wrapActorOn(this, new CCell()).color(-16777184).size(140, 540).copyDimension().hide().done();
    private CareerStageView firstStage = Widgets.wrapActorOn(this, new CareerStageView()).align(container, CreateHelper.Align.CENTER).done();
    private CareerStageView upperStage = Widgets.wrapActorOn(this, new CareerStageView()).align(container, CreateHelper.Align.CENTER_TOP).hide().done();
    private CareerStageView lowerStage = Widgets.wrapActorOn(this, new CareerStageView()).align(container, CreateHelper.Align.CENTER_BOTTOM).hide().done();
    /**
     * Holds only the views shown after the last refresh, in the order first, upper, lower; callers
     * get this live list, not a copy.
     */
    private List<CareerStageView> stageViews = new ArrayList<>();
    /**
     * Placed 6 units outside the first stage's right edge and shown only for non-boss stages.
     */
    private CImage horizontalConnector = Widgets.newImageOnWithAsset(this, Region.career.connect_hor)
            .align(this.firstStage, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 6, 0).done();
    private CImage upperConnector = Widgets.newImageOnWithAsset(this, Region.career.connect_vert)
            .align(this.upperStage, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -6).hide().done();
    private CImage lowerConnector = Widgets.newImageOnWithAsset(this, Region.career.connect_vert)
            .align(this.lowerStage, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 6).hide().done();

    public final List<CareerStageView> getStageViews() {
        return this.stageViews;
    }

    @Override
    public boolean isSelected() {
        return this.firstStage.isSelected() || this.upperStage.isSelected() || this.lowerStage.isSelected();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Cleared first so that repeated refreshes do not add the same views again.
        this.stageViews.clear();
        // refresh reads this.model without a null check, so a stage must be linked first.
        this.firstStage.bindStage(this.model);
        this.stageViews.add(this.firstStage);
        if (this.model.nextStages[0] != null) {
            //上面
            this.upperStage.bindStage(this.model.nextStages[0]);
            UiHelper.setVisible(true, this.upperStage);
            this.stageViews.add(this.upperStage);
            UiHelper.setVisible(true, this.upperConnector);
        } else {
            UiHelper.setVisible(false, this.upperStage, this.upperConnector);
        }

        if (this.model.nextStages[1] != null) {
            //下面
            this.lowerStage.bindStage(this.model.nextStages[1]);
            UiHelper.setVisible(true, this.lowerStage);
            this.stageViews.add(this.lowerStage);
            UiHelper.setVisible(true, this.lowerConnector);
        } else {
            UiHelper.setVisible(false, this.lowerStage, this.lowerConnector);
        }

        // Hidden for a boss stage such as 1100, so nothing is drawn to its right.
        UiHelper.setVisible(!this.model.isBossStage(), this.horizontalConnector);
    }
}
