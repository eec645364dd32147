/*
 * Builds a 600x80 notification centred on an 800-unit width, 8 units above the bottom, showing the
 * completed task's name and a centred row of its cash, nitro and trophy rewards. Rewards of zero
 * or less are left out of the row. The banner starts fully transparent. show() adds it to the
 * current screen, fades it in over 0.25 s, waits 2 s and fades it out, and a BannerRemover
 * detaches it when the fade-out ends.
 */
package com.telrilin.dragracingbe.dailyquests;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.engine.ScreenManager2;
import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;
import com.telrilin.dragracingbe.ui2.BorderedImage;
import com.telrilin.dragracingbe.ui2.ClickableLabel;

public final class DailyQuestBanner extends LayoutGroup {
    public DailyQuestBanner(BEDailyQuestTask task) {
        setSize(600.0F, 80.0F);
        // (800 - 600) / 2 = 100, so the banner spans x 100 to 700.
        setCoordinates((800 - this.width) / 2, 8);

        NinePatch barPatch = new NinePatch(ResourceCache.findRegion2("mainMenuTexture", "achievementsBar"), 12, 12, 12, 12);
        BorderedImage background = new BorderedImage(barPatch);
        background.setSize(600, 80);
        addActor(background);

        ClickableLabel title = new ClickableLabel("Challenge \"" + task.getParamName(1) + "\" completed!", "play-regular-24");
        // Centres the title horizontally inside the banner; y 41 puts it in the upper half of the
        // 80-high bar, above the reward row at y 10.
        title.setCoordinates((this.width - title.width) / 2, 41);
        addActor(title);

        // This group is sized by hand as items are added so it can be centred afterwards. Its
        // width grows by each icon and label, plus a 5-unit gap before each icon that follows
        // earlier items.
        LayoutGroup resources = new LayoutGroup();

        int cash = task.getCashReward();
        int nitro = task.getNitroReward();
        int trophy = task.getTrophyReward();

        if (cash > 0) {
            BorderedImage cashIcon = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "cashIcon"));
            // The icon is drawn at 0.7 scale, but scale() leaves width unchanged, so the row
            // layout uses the unscaled icon width.
            cashIcon.originX = cashIcon.width / 2;
            cashIcon.scale(0.7f);
            cashIcon.y = 1f;
            resources.width += cashIcon.width;
            resources.addActor(cashIcon);
            ClickableLabel l = new ClickableLabel(String.valueOf(cash), "play-regular-24");
            l.setCoordinates(cashIcon.x + cashIcon.width, 0f);
            resources.width += l.width;
            // Height is taken from the first label added; later labels do not change it.
            if (resources.height == 0f) resources.height = l.height;
            resources.addActor(l);
        }
        if (nitro > 0) {
            BorderedImage nitroIcon = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "nitroIcon"));
            nitroIcon.originX = nitroIcon.width / 2;
            nitroIcon.scale(0.7f);
            // Both this line and the next test the width before it grows, so they agree on the
            // gap. Example: a 40-wide cash icon plus a 30-wide label gives width 70, so the nitro
            // icon lands at x 75 and the width becomes 75 plus the icon width.
            nitroIcon.setCoordinates(resources.width + (resources.width > 0 ? 5 : 0), 1f);
            resources.width += nitroIcon.width + (resources.width > 0 ? 5 : 0);
            resources.addActor(nitroIcon);
            ClickableLabel l = new ClickableLabel(String.valueOf(nitro), "play-regular-24");
            l.setCoordinates(nitroIcon.x + nitroIcon.width, 0f);
            resources.width += l.width;
            if (resources.height == 0f) resources.height = l.height;
            resources.addActor(l);
        }
        if (trophy > 0) {
            BorderedImage trophyIcon = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "trophyIcon"));
            trophyIcon.originX = trophyIcon.width / 2;
            trophyIcon.scale(0.7f);
            trophyIcon.setCoordinates(resources.width + (resources.width > 0 ? 5 : 0), 1f);
            resources.width += trophyIcon.width + (resources.width > 0 ? 5 : 0);
            resources.addActor(trophyIcon);
            ClickableLabel l = new ClickableLabel(String.valueOf(trophy), "play-regular-24");
            l.setCoordinates(trophyIcon.x + trophyIcon.width, 0f);
            resources.width += l.width;
            if (resources.height == 0f) resources.height = l.height;
            resources.addActor(l);
        }

        // Centres the finished row in the banner; with no positive rewards its width stays 0 and
        // the empty group sits at x 300.
        resources.setCoordinates((this.width - resources.width) / 2, 10);
        addActor(resources);

        // Starts invisible so the fade-in in show() reveals it; a banner that is never shown stays
        // transparent.
        this.color.a = 0f;
    }

    public final void show(final OnActionCompleted onCompleted) {
        // With no current screen nothing is added or animated, and onCompleted is never called.
        StageScreen currentScreen = ScreenManager2.getInstance().getCurrentScreen();
        if (currentScreen != null) {
            currentScreen.addActor2(this);
            // The fade-out carries its own listener that removes the banner, separate from
            // onCompleted, which is set on the whole sequence.
            FadeOut fadeOutAction = FadeOut.$(0.25f);
            fadeOutAction.setCompletionListener(new BannerRemover(this));
            // The fade-out runs inside a 2 s Delay placed after the 0.25 s fade-in.
            Sequence seq = Sequence.$(FadeIn.$(0.25f), Delay.$(fadeOutAction, 2f));
            if (onCompleted != null) seq.setCompletionListener(onCompleted);
            action(seq);
        }
    }
}
