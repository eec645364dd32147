/*
 * Holds the settings shared by all challenges of one difficulty: a bgColor value, credit and nitro
 * rewards, two gold packs, and two gold amounts. Challenge copies the reload and add packs into
 * its own fields at construction. Rewards rise with difficulty: credits go 1000, 2500, 5000 and
 * nitro goes 5, 15, 30.
 */
package com.telrilin.bikes.model.challenges;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

public enum ChallengeDifficulty {
    EASY(0x246104FF, new ResourceValue(ResourceType.CREDITS, 1000), new ResourceValue(ResourceType.NITRO, 5),
            GoldPack.BUY_CHALLENGE_EASY_RELOAD, GoldPack.BUY_CHALLENGE_EASY_ADD,new ResourceValue(ResourceType.GOLD, 20),new ResourceValue(ResourceType.GOLD, 5)),

    NORMAL(0x0F5B7BFF, new ResourceValue(ResourceType.CREDITS, 2500), new ResourceValue(ResourceType.NITRO, 15),
            GoldPack.BUY_CHALLENGE_MEDIUM_RELOAD, GoldPack.BUY_CHALLENGE_MEDIUM_ADD,new ResourceValue(ResourceType.GOLD, 40),new ResourceValue(ResourceType.GOLD, 10)),

    HARD(0x811515FF, new ResourceValue(ResourceType.CREDITS, 5000), new ResourceValue(ResourceType.NITRO, 30),
            GoldPack.BUY_CHALLENGE_HARD_RELOAD, GoldPack.BUY_CHALLENGE_HARD_ADD, new ResourceValue(ResourceType.GOLD, 60),new ResourceValue(ResourceType.GOLD, 15));

    public final int bgColor;
    public final ResourceValue creditsReward, nitroReward;
    public final GoldPack reload, add;
    /**
     * The constructor takes addChallenge before reloadChallenge. For EASY that makes the 20-gold
     * value addChallenge and the 5-gold value reloadChallenge.
     */
    public final ResourceValue addChallenge,reloadChallenge;

    private ChallengeDifficulty(int bgColor, ResourceValue creditsReward, ResourceValue nitroReward,
                                GoldPack reload, GoldPack add,ResourceValue addChallenge,ResourceValue reloadChallenge) {
        this.bgColor = bgColor;
        this.creditsReward = creditsReward;
        this.nitroReward = nitroReward;
        this.reload = reload;
        this.add = add;
        this.addChallenge = addChallenge;
        this.reloadChallenge = reloadChallenge;
    }
}
