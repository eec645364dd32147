/*
 * Wraps a horizontally paging item list with left and right arrows that turn its pages. link
 * replaces the list's contents with the given groups, and getScroll hands the list to callers that
 * need to drive it directly.
 */
package com.telrilin.bikes.model.career;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;

public final class CareerStageScrollPanel extends LinkModelGroup<CGroup[]> {
	private CCell bg = Create.actor(this, new CCell()).sizeRel(1200, 600).color(0x0F10137F).visible(false).copyDimension().done();
	private ModelItemList scroll = Create.actor(this, new ModelItemList()).sizeRel(1200, 600).align(bg, Align.CENTER).done();
	private Image previousPageArrow = Create.image(this, Region.controls.arrow_left).align(bg, Align.BORDER_CENTER_LEFT).done();
    private Image nextPageArrow = Create.image(this, Region.controls.arrow_right).align(bg, Align.BORDER_CENTER_RIGHT).done();
	
    public CareerStageScrollPanel() {
		super();
		// Page scroll in horizontal mode makes the list move one page at a time sideways, which
		// matches the left and right arrow buttons.
		scroll.setPageScroll(true);
		scroll.setHorisontalMode(true);
		scroll.setArrows(0, 0, previousPageArrow, nextPageArrow);
		// Each arrow turns the list by one page in its own direction.
		previousPageArrow.addListener(Click.gotoPrevPage(scroll));
        nextPageArrow.addListener(Click.gotoNextPage(scroll));
	}
    
    @Override
	public final void link(CGroup[] model) {
		super.link(model);
		// The list is cleared first, so linking a new array replaces the pages instead of
		// appending to the old ones.
		scroll.clearListItems();
		scroll.addItems(model);
	}
    
    public final ModelItemList getScroll() {
    	return scroll;
    }
}
