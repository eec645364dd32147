/*
 * Renders one challenge as a list row and lets the player pay gold to replace it or add another.
 * link reads the Challenge model, tints the background by difficulty and fills in the texts and
 * rewards. It then picks one of three displays under the progress label: a formatted value label,
 * a credits amount or a progress bar. Next it prices the gold button through BankApi, and for a
 * completed challenge it hides the stats and switches the button wording and icon to the add-extra
 * form. The click listener set in the constructor reads the model only when clicked, so it acts on
 * the challenge linked most recently.
 */
package com.telrilin.bikes.ui.components.challenges;

import cm.common.util.BooleanListener;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.challenges.ChallengeDifficulty;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;

public class ChallengeComponent extends LinkModelGroup {
    /**
     * The background spans the screen width and is 130 units tall; the other widgets are aligned
     * relative to it, and link tints it with the difficulty's bgColor.
     */
    private CCell bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH, 130).copyDimension().done();
    private CLabel title = Create.label(this, Fonts.nulshock_24).color(-7732993)
            .align(bg, CreateHelper.Align.TOP_LEFT, 20, -5).done();
    private CLabel description = Create.label(this, Fonts.nulshock_21).contentAlign(CreateHelper.CAlign.TOP, CreateHelper.CAlign.LEFT).sizeRel(400, 80)
            .align(bg, CreateHelper.Align.TOP_LEFT, 20, -45).done();
    private CLabel progressLbl = Create.label(this, Fonts.nulshock_21).text("Progress:")
            .align(bg, CreateHelper.Align.CENTER_TOP, -70, -10).done();
    /**
     * challengeProgress, rewardProgress and valueLbl sit in roughly the same slot under
     * progressLbl, and link decides which of them is shown.
     */
    private ChallengeProgress challengeProgress = Create.actor(this, new ChallengeProgress()).sizeRel(150, 30)
            .align(progressLbl, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, 0).done();
    private ResourceValueSmallComponent rewardProgress = Create.actor(this, new ResourceValueSmallComponent())
            .align(progressLbl, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, -8).hide().done();
    /**
     * Stays hidden until link picks one of the value-based cases.
     */
    private CLabel valueLbl = Create.label(this, Fonts.nulshock_21).align(progressLbl, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, -5).hide().done();
    private CLabel rewardLbl = Create.label(this, Fonts.nulshock_21).color(-7732993).text(LocaleApi.get((short) 280) + ":")
            .align(bg, CreateHelper.Align.CENTER_TOP, 110, -10).done();
    private ResourceValueSmallComponent creditsReward = Create.actor(this, new ResourceValueSmallComponent())
            .align(rewardLbl, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, -8).done();
    private ResourceValueSmallComponent nitroReward = Create.actor(this, new ResourceValueSmallComponent())
            .align(rewardLbl, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, -35).done();

    /**
     * Its price is set in link, and its click handler is attached in the constructor.
     */
    private MenuButton goldBtn = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.BOTTOM_RIGHT, -20, 10).done(MenuButtonType.ANOTHER_CHALLENGE);
    private CLabel anotherChallengeLbl = Create.label(this, Fonts.nulshock_18).align(bg, CreateHelper.Align.TOP_RIGHT, -20, -10).done();
    /**
     * Shows the refresh icon at first; link swaps it to the add icon once the challenge is
     * completed.
     */
    private CImage addOrRefreshIcon = Create.image(this, Region.challenges.icon_refresh).align(goldBtn, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -20, 0).done();

    @Override
    public void link(Object model) {
        // The model must be a Challenge; any other type throws ClassCastException here.
        final Challenge challenge = (Challenge) model;
        super.link(challenge);

        UiHelper.setColor(challenge.difficulty.bgColor, bg);
        title.setText(challenge.title);
        description.setText(challenge.description);

        // Both reward widgets take their amounts from the difficulty, not from the individual
        // challenge.
        creditsReward.link(challenge.difficulty.creditsReward);
        nitroReward.link(challenge.difficulty.nitroReward);

        // show values and progress
        switch (challenge) {
            case SPRINT_60_EASY:
            case SPRINT_60_NORMAL:
            case SPRINT_60_HARD:
            case SPRINT_100_EASY:
            case SPRINT_100_NORMAL:
            case SPRINT_100_HARD:
            case SPRINT_HALF_EASY:
            case SPRINT_HALF_NORMAL:
            case SPRINT_HALF_HARD:
            case SPRINT_FURLONG_EASY:
            case SPRINT_FURLONG_NORMAL:
            case SPRINT_FURLONG_HARD:
            case SPRINT_QUARTER_EASY:
            case SPRINT_QUARTER_NORMAL:
            case SPRINT_QUARTER_HARD:
            case FEEL_THE_DIFFERENCE_EASY:
            case FEEL_THE_DIFFERENCE_NORMAL:
                UiHelper.setVisible(true, valueLbl);
                UiHelper.setVisible(false, challengeProgress);
                // Sprint cases divide getValue() by 1000 and show seconds, so 12345 becomes
                // "12.345 sec"; while the value still equals defaultValue, a dash is shown
                // instead.
                valueLbl.setText(challenge.getValue() == challenge.defaultValue ? "-" : (challenge.getValue() / 1000f) + " sec");
                break;
            case DEEP_FOR_SPEED_FURLONG_EASY:
            case DEEP_FOR_SPEED_FURLONG_NORMAL:
            case DEEP_FOR_SPEED_FURLONG_HARD:
            case DEEP_FOR_SPEED_QUARTER_EASY:
            case DEEP_FOR_SPEED_QUARTER_NORMAL:
            case DEEP_FOR_SPEED_QUARTER_HARD:
            case DEEP_FOR_SPEED_HALF_EASY:
            case DEEP_FOR_SPEED_HALF_NORMAL:
            case DEEP_FOR_SPEED_HALF_HARD:
                UiHelper.setVisible(true, valueLbl);
                UiHelper.setVisible(false, challengeProgress);
                // Speed cases show the raw value with " mph", so 87 becomes "87 mph", or a dash
                // while the value equals defaultValue.
                valueLbl.setText(challenge.getValue() == challenge.defaultValue ? "-" : (challenge.getValue() + " mph"));
                break;
            case WEALTHY_RIDER_EASY:
            case WEALTHY_RIDER_NORMAL:
            case WEALTHY_RIDER_HARD:
                UiHelper.setVisible(false, valueLbl, challengeProgress);
                UiHelper.setVisible(true, rewardProgress);
                // Credit cases show the value as a CREDITS resource amount instead of a text
                // label.
                rewardProgress.link(new ResourceValue(ResourceValue.ResourceType.CREDITS, challenge.getValue()));
                break;
            case VICTOR_1_3:
            case VICTOR_4_7:
            case VICTOR_8_10:
            case WINNER_1_3:
            case WINNER_4_7:
            case WINNER_8_10:
            case COMPETITION_1_3:
            case COMPETITION_4_7:
            case COMPETITION_8_10:
                UiHelper.setVisible(true, valueLbl);
                UiHelper.setVisible(false, challengeProgress);
                // Placement cases show the raw value as points and follow the same dash rule.
                valueLbl.setText(challenge.getValue() == challenge.defaultValue ? "-" : (challenge.getValue() + " points"));
                break;
            case MILES_AND_MILES_AWAY:
                UiHelper.setVisible(true, valueLbl);
                UiHelper.setVisible(false, challengeProgress);
                // There is no defaultValue check here, so even the starting value is printed; 2500
                // becomes "2.5 miles".
                valueLbl.setText((challenge.getValue() / 1000f) + " miles");
                break;
            default:
                // Every other challenge uses the bar. The total is set first because setValue
                // writes the "value/total" label from the stored total: a total of 10 followed by
                // a value of 3 gives "3/10".
                challengeProgress.setTotal(challenge.conditionValue);
                challengeProgress.setValue(challenge.getValue());
                break;
        }

        // gold button
        ResourceValue btnGoldPrice;
        // A completed challenge is priced with the difficulty's add key and an open one with its
        // reload key; when BankApi returns no price for that key, the ResourceValue stored on the
        // difficulty is used instead.
        if (challenge.completed()) {
            btnGoldPrice = App.get(BankApi.class).getPrice(challenge.difficulty.add);
            if (btnGoldPrice == null)
                btnGoldPrice = challenge.difficulty.addChallenge;
        } else {
            btnGoldPrice = App.get(BankApi.class).getPrice(challenge.difficulty.reload);
            if (btnGoldPrice == null)
                btnGoldPrice = challenge.difficulty.reloadChallenge;
        }
        goldBtn.setValue(btnGoldPrice);

        // another description
        String timeColor = "[#00ff00]easy ";
        if (challenge.difficulty == ChallengeDifficulty.NORMAL)
            timeColor = "[#00c6ff]medium ";
        else if (challenge.difficulty == ChallengeDifficulty.HARD)
            timeColor = "[#ff0000]hard ";
        // The three parts join into text such as "Try another medium challenge", with the
        // difficulty word colored.
        anotherChallengeLbl.setText("Try another ", timeColor, "[#ffffff]challenge");

        // completed challenge
        if (challenge.completed()) {
            // A completed challenge hides its title, progress and reward widgets and switches to
            // the add icon and "Add extra" wording, overriding whatever the switch showed above.
            addOrRefreshIcon.setImage(Region.challenges.icon_add);
            UiHelper.setVisible(false, title, progressLbl, creditsReward, nitroReward,
                    rewardLbl, challengeProgress, valueLbl, rewardProgress);
            anotherChallengeLbl.setText("Add extra ", timeColor, "[#ffffff]challenge");

            description.setText("[#ff8a00]challenge completed");
        }

    }

    public ChallengeComponent() {
        goldBtn.addListener(new Click() {
            @Override
            public void click() {
                // A completed challenge buys addGoldPack and an open one buys reloadGoldPack, the
                // same split link uses to price the button.
                if (((Challenge) model).completed()) {
                    App.get(RaceRequestService.class).purchaseResources(((Challenge) model).addGoldPack, new BooleanListener() {
                        @Override
                        public void onChange(boolean value) {
                            // ChallengeManager.completeChallenge runs only when the purchase
                            // callback reports true; on false nothing changes.
                            if (value) {
                            App.get(ChallengeManager.class).completeChallenge((Challenge) model);
                            }
                        }
                    });
                } else {
                    App.get(RaceRequestService.class).purchaseResources(((Challenge) model).reloadGoldPack, new BooleanListener() {
                        @Override
                        public void onChange(boolean value) {
                            if (value) {
                            App.get(ChallengeManager.class).completeChallenge((Challenge) model);
                            }
                        }
                    });
                }
            }
        });
    }
}
