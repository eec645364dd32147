/*
 * A row for one tournament stage. It shows a label with the stage value and localized text, the
 * stage's reward from TournamentApi over a glow, and a tick for completed stages. setSelected
 * recolours the label and calls refresh, which reads the reward again and sets its visibility.
 * setCompleted hides the reward of a completed stage only while the stage is not selected, and
 * shows or hides the tick.
 */
package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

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
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

public class StageItemComponent extends SelectionLinkModelGroup<TournamentStage> {
    private CCell bg = Create.actor(this, new CCell()).size(260, 50).color(0x888787ff).copyDimension().done();
    private CImage rewardBg = Create.image(this, Region.controls.reward_glow).align(bg, CreateHelper.Align.CENTER_RIGHT, 10, 0).done();
    private ResourceValueSmallComponent reward = Create.actor(this, new ResourceValueSmallComponent())
            .align(rewardBg, CreateHelper.Align.CENTER).done();
    private CLabel label = Create.label(this, Fonts.nulshock_24).align(rewardBg, CreateHelper.Align.OUTSIDE_CENTER_LEFT).done();
    private CImage tick = Create.image(this, Region.controls.tick).align(rewardBg, CreateHelper.Align.CENTER).hide().done();

    @Override
    public void refresh() {
        super.refresh();
        // The label reads as the stage value, a space, then the localized string.
        label.setText(model.getValue() + " " + LocaleApi.get((short) 247));
        // Aligns the label again after its text changes, so it stays left of the glow.
        Create.align(label);

        ResourceValue res = App.get(TournamentApi.class).resourceForStage(model);
        reward.link(res);
        // The glow depends on the bonus type and, when shown, brings the reward back with it. The
        // reward is linked even when its type is NONE.
        UiHelper.setVisible(res.type != ResourceValue.ResourceType.NONE, rewardBg);
        // Nothing is hidden here when the type is NONE. Only the glow is hidden, and the reward
        // keeps whatever visibility it had.
        if (res.type != ResourceValue.ResourceType.NONE) {
            reward.setVisible(true);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Gold when selected, white otherwise.
        label.setColor(selected ? 0xffc000ff : 0xffffffff);
        // refresh shows the reward again for any stage whose reward type is not NONE. So selecting
        // a completed stage brings back the reward that setCompleted hid.
        refresh();
    }

    public final void setCompleted(boolean completed) {
        // A selected stage keeps its reward visible, and only its tick is updated.
        if (!isSelected()) {
            ResourceValue res = App.get(TournamentApi.class).resourceForStage(model);
            boolean showReward = !completed && res.type != ResourceValue.ResourceType.NONE;
            UiHelper.setVisible(showReward, rewardBg, reward);
        }
        UiHelper.setVisible(completed, tick);
    }
}
