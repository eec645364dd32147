/*
 * Shows the mods granted as a weekly tournament reward, in a scroll panel with a single collect
 * button. The constructor hides the close button and sets backButtonDisabled. On every opening,
 * unblocked relinks the panel to the "mods" open param.
 */
package com.telrilin.bikes.screen.popup.tournament;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;
import com.telrilin.bikes.ui.components.upgrades.pages.ModScrollPanel;

import java.util.List;

public final class WeeklyRewardReceivedPopup extends GenericPopup {
    private ModScrollPanel scrollPanel;
    private TextMenuButton collectBtn;

    public WeeklyRewardReceivedPopup() {
        super("Tournament weekly reward", 1000, 540);
        UiHelper.setVisible(false, closeBtn);
        backButtonDisabled = true;

        scrollPanel = Create.actor(this, new ModScrollPanel()).align(bg, CreateHelper.Align.CENTER, 0, 20).done();

        collectBtn = Create.actor(this, new TextMenuButton(Region.controls.menu_button_attention_tPATCH))
                .text((short) 378)
                .align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 40)
                .sizeRel(250, 0)
                .bounce().captureListener(ClickSound.BTN_SOUND)
                .done();
        // The collect button reuses the inherited hidePopupClick listener.
        collectBtn.addListener(hidePopupClick);
    }

    @Override
    protected void unblocked() {
        super.unblocked();
        // The cast is unchecked, so the "mods" param must already hold a List of UpgradeModifier.
        // A wrong element type only fails when the panel reads the items.
        final List<UpgradeModifier> mods = (List<UpgradeModifier>) getOpenParam("mods");
        scrollPanel.link(mods);
    }
}
