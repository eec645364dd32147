/*
 * Shows a tournament race result and offers to spend a shield to keep tournament progress. show
 * reads the reward holder and the next stage from the screen parameter storage and hands both to
 * the stage panel. It shows the shield button only for a lost race whose next stage value is above
 * 1. A click charges one shield; if that succeeds, the race request service is asked to shield the
 * stage. The callback then stores the returned stage, shows a toast and goes back.
 */
package com.telrilin.bikes.screen.race;

import com.telrilin.bikes.api.ToastApi;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.race.RaceRewardHolder;
import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

public final class TournamentResultScreen extends RaceResultScreen {
    /**
     * Its visibility is set again on every show by the rule at the end of show.
     */
    protected CTextButton nextStageButton = Widgets.newTextButton(this, Region.controls.menu_button_attention_tPATCH, Fonts.nulshock_32, "shield")
            .sizeRel(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).align(bottomBar, CreateHelper.Align.CENTER_LEFT, 145, 0).done();
    private TournamentRaceRewardPanel stagePanel = Widgets.wrapActor(TournamentResultScreen.this, new TournamentRaceRewardPanel())
            .align(resultCell, CreateHelper.Align.TOP_RIGHT).done();

    public TournamentResultScreen() {
        nextStageButton.addListener(new Click() {
            @Override
            public void click() {
                PlayerApi player = AppCore.getService(PlayerApi.class);
                // If the charge fails, chargeResource returns false and the click does nothing:
                // there is no request and no navigation.
                if (player.chargeResource(new ResourceValue(ResourceValue.ResourceType.SHIELD, 1))) {
                    final RaceRequestService serverApi = AppCore.getService(RaceRequestService.class);
                    Distance distance = racingApi.getDistance();
                    Bike bike = racingApi.getPlayerBike();
                    // The rating type comes from the race distance and the bike's upgrade level.
                    // The same type is the key under which the returned stage is stored.
                    final TRatingType type = RaceRequestService.toRatingType(distance,
                            UpgradeHelper.getInstance().getUpgradeLevel(bike));
                    serverApi.shieldTournamentStage(type, new Callback() {
                        @Override
                        public void call(Object o) {
                            // The callback argument is cast to TournamentStage; any other type
                            // throws ClassCastException here.
                            TournamentStage stage = (TournamentStage) o;
                            AppCore.getService(TournamentApi.class).setStage(type, stage);
                            AppCore.getService(ToastApi.class).showToast("tournament progress saved");
                            // Going back happens only inside the callback, after the stage is
                            // stored and the toast shown.
                            screenApi.back();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void show() {
    	super.show();
        RaceRewardHolder raceReward = (RaceRewardHolder) storage.getCurrentParam("KEY_RACE_REWARD");
        stagePanel.link(raceReward);
        // Must be present in the store; a null stage fails on getValue() below and in setStage.
        TournamentStage nextStage = (TournamentStage) storage.getCurrentParam("KEY_TOURNAMENT_NEXT_STAGE");
        stagePanel.setStage(nextStage);
        // Example: stage value 3 with result LOSE shows the button; stage value 1, or any result
        // other than LOSE, hides it.
        UiHelper.setVisible((nextStage.getValue() > 1) && (raceResult.result == RaceResult.LOSE), nextStageButton);
    }
}
