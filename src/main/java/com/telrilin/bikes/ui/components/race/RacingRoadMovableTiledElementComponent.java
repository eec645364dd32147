/*
 * A scrolling strip whose copies are tiled images, so one tile index can be switched on every copy
 * at once. Its init discards the current copies and builds new tiled ones for the given region,
 * instead of only swapping their image. It then lays them out edge to edge from offsetStartX.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.TiledImage;

public final class RacingRoadMovableTiledElementComponent extends RacingRoadMovableElementComponent {
    private int tileX = 1;
    private int tileY = 3;

    public RacingRoadMovableTiledElementComponent(RegionData region) {
        super(region, 0);
        // The superclass constructor built plain image copies. Calling init here replaces them
        // with tiled ones, which the cast in setTile relies on.
        init(region);
    }

    @Override
    public final void init(RegionData region) {
        for (Actor actor : actorsStack) {
            // Each old copy is detached from this group before the stack is cleared, so rebuilt
            // copies do not accumulate as children.
            actor.remove();
        }
        actorsStack.removeAllElements();

        for (int i = 0; i < numOfActors; ++i) {
            if (i == 0) {
                actorsStack.push(Create.tiledImage(this, (RegionAssetDescriptor) region, tileX, tileY).copyDimension().done());
            } else {
                actorsStack.push(Create.tiledImage(this, (RegionAssetDescriptor) region, tileX, tileY).align(actorsStack.lastElement(), CreateHelper.Align.OUTSIDE_CENTER_RIGHT).done());
            }
        }

        for (int i = 0; i < actorsStack.size(); i++) {
            float posX = offsetStartX;
            if (i > 0) {
                float x = actorsStack.get(i - 1).getX();
                posX = x + actorsStack.get(i - 1).getWidth() + offsetBetweenX;
            }
            actorsStack.get(i).setPosition(posX, actorsStack.get(i).getY());
        }
    }

    public final void setTile(int tile) {
        // The cast holds because init fills the stack only with tiled images.
        for (Actor actor : actorsStack) {
            ((TiledImage) actor).setTile(tile);
        }
    }
}
