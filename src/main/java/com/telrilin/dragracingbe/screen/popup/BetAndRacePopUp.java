/*
 * Popup where the player picks a stake from five fixed amounts and starts a bet race. The panels
 * are grouped, and the middle one, 20000, is selected at start. Pressing RACE! reads the first
 * selected panel's stake. If the stake is more than the player's money it opens a not-enough-cash
 * popup; otherwise it builds BET_AND_RACE race params carrying the stake and fires a
 * LaunchRaceListener.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.screen.ui.SelectableItemPanel;
import com.telrilin.dragracingbe.screen.ui.SelectablePanel;
import com.telrilin.dragracingbe.screen.ui.listener.LaunchRaceListener;
import com.telrilin.dragracingbe.ui.GameColors;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class BetAndRacePopUp extends UIPopUp {
    /**
     * One StakePanel is built per entry, laid out left to right in this order.
     */
    private final int[] stakes = {1000, 10000, 20000, 50000, 100000};

    public BetAndRacePopUp() {
        super(745, 275);

        setTitle("Bet and race!");

        final StakePanel[] stakePanels = new StakePanel[stakes.length];
        for (int i = 0; i < stakes.length; i++) {
            stakePanels[i] = new StakePanel(stakes[i]);
            // Each panel is 133 px wide with a 13 px gap after a 28 px margin: i=0 gives x 41, i=1
            // gives 187, and i=4 gives 625, so the last panel ends at 758.
            stakePanels[i].setCoordinates(28 + 13 * (i + 1) + 133 * i, 190);
        }

        UITextButton raceBtn = new UITextButton("RACE!", "menu-button-selected");
        raceBtn.setSize(150, 45);
        // Centres the 150 px button on an 800 px wide screen: (800 - 150) / 2 = 325.
        raceBtn.setCoordinates((800 - raceBtn.width) / 2, 125);
        raceBtn.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                // Needs one panel to be selected when clicked; the constructor ensures this by
                // selecting index 2 at start.
                StakePanel selected = null;
                for (StakePanel stakePanel : stakePanels) {
                    if (stakePanel.isSelected()) {
                        selected = stakePanel;
                        break;
                    }
                }
                int stake = selected.getStake();
                // For example, a 20000 stake with 15000 money opens NotEnoughCashPopUp and no race
                // starts.
                if (stake > PlayerInfo.get().getMoney()) {
                    // Bet value is bigger than money.
                    new NotEnoughCashPopUp();
                } else {
                    RaceParams raceParams = new RaceParams(RaceParams.RaceMode.BET_AND_RACE);
                    raceParams.setStake(stake);
                    // The listener's click is called directly to launch the race, with a null
                    // actor and zero coordinates.
                    new LaunchRaceListener(raceParams).click(null, 0, 0);
                }
            }
        });
        addActor(raceBtn);

        SelectableItemPanel.makeGroup(stakePanels);
        addActors(stakePanels);
        // Index 2 is the 20000 stake, which happens after grouping and adding the panels.
        stakePanels[2].setSelected(true);       // select middle stake
    }

    /**
     * A 133 px square tile showing one stake amount with a cash icon to its left, and an orange
     * border while selected.
     */
    private class StakePanel extends SelectablePanel {
        private final int stake;
        private final UIImage background;

        public StakePanel(int stake) {
            this.stake = stake;

            setSize(133, 133);

            background = new UIImage(new NinePatch(Engine.getTextureRegion("mainMenuTexture", "nitroBg"), 5, 5, 5, 5));
            background.setSize(133, 133);

            UILabel moneyLabel = new UILabel(String.valueOf(stake));

            UIHelpers.putInCenter(background, moneyLabel);
            // After centring on the background, the label moves 11 px right so that label and icon
            // together sit roughly centred.
            moneyLabel.x += 11;

            UIImage moneyImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cashIcon"));
            // The icon's right edge touches the label's left edge, and the icon is centred
            // vertically on the label.
            moneyImg.setCoordinates(
                    moneyLabel.x - moneyImg.width,
                    moneyLabel.y + (moneyLabel.height - moneyImg.height) / 2f
            );

            // The background is added first so it is drawn under the icon and the amount.
            addActors(background, moneyImg, moneyLabel);
        }

        public int getStake() {
            return stake;
        }

        @Override
        public void setSelected(boolean selected) {
            // super runs first so that isSelected below reports the new state; then the border
            // becomes 3 px orange when selected, or 0 to hide it.
            super.setSelected(selected);

            if (isSelected()) {
                background.setBorderSize(3);
                background.setBorderColor(GameColors.ORANGE);
            } else {
                background.setBorderSize(0);
            }
        }
    }
}
