/*
 * A vertical scrolling list that shows one ChallengeComponent per challenge on a screen-wide
 * background 520 units tall, with arrow images at its left and right borders. Each link discards
 * the previous rows and builds new ones from the given list.
 */
package com.telrilin.bikes.ui.components.challenges;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.link.LinkHelper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.challenges.Challenge;

import java.util.List;

public final class ChallengesScrollListPanel extends LinkModelGroup<List<Challenge>> {
    private CCell bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH, 520).color(127).copyDimension().done();
    private ModelItemList scroll = Create.actor(this, new ModelItemList()).sizeRel(ScreenHelper.SCREEN_WIDTH, 520).align(bg, CreateHelper.Align.CENTER).done();

    private ChallengeComponent[] components;
    private Image upArrow = Create.image(this, Region.controls.arrow_bottom).align(bg, CreateHelper.Align.BORDER_CENTER_LEFT).done();
    private Image downArrow = Create.image(this, Region.controls.arrow_top).align(bg, CreateHelper.Align.BORDER_CENTER_RIGHT).done();

    public ChallengesScrollListPanel() {
        scroll.setPageScroll(false);
        scroll.setSmoothScroll(true);
        scroll.setHorisontalMode(false);
        // The two arrow images are handed to the list, which uses them as its scroll arrows.
        scroll.setArrows(0, 25, upArrow, downArrow);
        scroll.setOffset(5);
    }

    @Override
    public void link(List<Challenge> model) {
        super.link(model);
        // Old rows are cleared before new ones are added, so rows from an earlier link do not
        // remain.
        scroll.clearListItems();
        // LinkHelper.newArray builds the ChallengeComponent array from the model list, and the
        // array is kept in components.
        components = LinkHelper.newArray(ChallengeComponent.class, model);
        scroll.addItems(components);
    }
}
