/*
 * Loops one region image across the screen as two copies placed edge to edge. move shifts every
 * copy left. When the front copy has fully passed the left edge, move sends it to the back of the
 * stack and places it right after the copy before it, so the chain stays continuous. init swaps
 * the image and lays the chain out again from offsetStartX.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;

import java.util.Stack;

public class RacingRoadMovableElementComponent extends CGroup {
    protected int numOfActors = 2;
    protected float offsetStartX;
    protected float offsetBetweenX;
    /**
     * Holds the copies ordered left to right: index 0 is the copy checked for leaving, and the
     * last element is the rightmost.
     */
    protected Stack<Actor> actorsStack;

    public RacingRoadMovableElementComponent(RegionData region, float offsetStartX) {
        super();
        this.offsetStartX = offsetStartX;
        this.offsetBetweenX = 0;

        actorsStack = new Stack<Actor>();

        for (int i = 0; i < numOfActors; ++i) {
            if (i == 0) {
                actorsStack.push(Create.image(this, (RegionAssetDescriptor) region).copyDimension().done());
            } else {
                actorsStack.push(Create.image(this, (RegionAssetDescriptor) region).align(actorsStack.lastElement(), CreateHelper.Align.OUTSIDE_CENTER_RIGHT).done());
            }
        }
    }

    public final void move(float deltaX) {
        for (Actor anActorsStack : actorsStack) {
            anActorsStack.setPosition(anActorsStack.getX() - deltaX, anActorsStack.getY());
        }

        // Example with 800 px copies at 0 and 800: after a move of 810 they sit at -810 and -10.
        // The first copy passes the test and is placed at -10 + 800 = 790.
        if (actorsStack.get(0).getX() <= -actorsStack.get(0).getWidth()) {
            actorsStack.push(actorsStack.remove(0));

            // After the push, index size - 2 is the copy that was last before, and the recycled
            // copy goes at its right edge plus offsetBetweenX.
            float x = actorsStack.get(actorsStack.size() - 2).getX();
            float posX = x + actorsStack.get(actorsStack.size() - 2).getWidth() + offsetBetweenX;
            actorsStack.lastElement().setPosition(posX, actorsStack.lastElement().getY());
        }
    }

    public void init(RegionData region) {
        for (int i = 0; i < actorsStack.size(); i++) {
            CImage actor = (CImage) actorsStack.get(i);
            actor.setImage((RegionAssetDescriptor) region);

            // Each later copy is placed from the previous copy's x and width, so the layout
            // follows the new image's size.
            float posX = offsetStartX;
            if (i > 0) {
                float x = actorsStack.get(i - 1).getX();
                posX = x + actorsStack.get(i - 1).getWidth() + offsetBetweenX;
            }
            actor.setPosition(posX, actor.getY());
        }
    }

}
