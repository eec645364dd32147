package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

/**
 * Tournament stage item: the points needed for the stage and its reward.
 */
public class TournamentStageItem extends SelectionLinkModelGroup<TournamentStage> {

    /** Content container which size is defined by the corresponding group*/
    private CCell anchorCell = Widgets.wrapActorOn(this, new CCell()).size(260, 50).color(-2004383745).copyDimension().done();
    /** Glow behind the reward */
    private CImage glow = Widgets.newImageOnWithAsset(this, Region.controls.reward_glow).align(anchorCell, CreateHelper.Align.CENTER_RIGHT, 10, 0).done();
    /** Reward of the stage */
    private CompactResourceValueView badge = Widgets.wrapActorOn(this, new CompactResourceValueView()).align(glow, CreateHelper.Align.CENTER).done();
    /** Player score to achieve stage */
    private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(glow, CreateHelper.Align.OUTSIDE_CENTER_LEFT).done();
    /** Icon showing that this reward received*/
    private CImage tickMark = Widgets.newImageOnWithAsset(this, Region.controls.tick).align(glow, CreateHelper.Align.CENTER).hide().done();

    /** Update reward images. Unless the item is selected, the glow shows while the tick is hidden and the stage has a reward.
     * @param tickAndTextOnly - true to show the tick instead of the reward glow*/
    public final void updateReward(boolean tickAndTextOnly) {
        // While the item is selected, the glow and badge are left as they are and only the tick is
        // updated.
        if (!isSelected()) {
            AppCore.getService(TournamentApi.class);
            ResourceValue reward = TournamentApi.resourceForStage(model);
            // The glow and badge depend on two things: tickAndTextOnly must be false and the stage
            // must have a reward that is not NONE.
            UiHelper.setVisible(!tickAndTextOnly && reward.type != ResourceValue.ResourceType.NONE, glow, badge);
        }
        UiHelper.setVisible(tickAndTextOnly, tickMark);
    }

    @Override
    public void refresh() {
        super.refresh();

        // The label shows the stage value followed by a localized word, and is realigned because
        // the text width changes.
        nameLabel.setText(model.getValue() + " " + LocaleManager.getString((short) 247));
        Widgets.applyAll(nameLabel);

        AppCore.getService(TournamentApi.class);
        ResourceValue reward = TournamentApi.resourceForStage(model);
        badge.setValue(reward);

        // Stages with reward type NONE get no glow here. A glow brings its badge back with it.
        UiHelper.setVisible(reward.type != ResourceValue.ResourceType.NONE, glow);
        if (reward.type != ResourceValue.ResourceType.NONE) {
            badge.setVisible(true);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        nameLabel.setColor(selected ? -4194049 : -1);
        // Label text, badge and glow are refreshed on every selection change, not only when the
        // model changes.
        refresh();

    }
}
