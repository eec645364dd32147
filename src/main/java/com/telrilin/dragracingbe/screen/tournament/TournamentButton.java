/*
 * Builds a 195 by 42 button group from a yellow nine-patch background, a ranking icon on the left
 * and a caption label, with only the background carrying the click listener.
 */
package com.telrilin.dragracingbe.screen.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;
import com.telrilin.dragracingbe.ui2.ActorLayout;
import com.telrilin.dragracingbe.ui2.BorderedImage;
import com.telrilin.dragracingbe.ui2.ClickableLabel;

final class TournamentButton extends LayoutGroup {
    final TournamentMapScreen screen;

    public TournamentButton(TournamentMapScreen screen, String caption, ClickListener onClick) {
        this.screen = screen;

        // Size is set first because the icon and label placement below read this group's height
        // and bounds.
        this.setSize(195f, 42f);
        NinePatch texture = new NinePatch(ResourceCache.findRegion2("mainMenuTexture", "btnYellow"), 10, 10, 10, 10);
        BorderedImage background = new BorderedImage(texture);
        background.setSize(195, 42);
        background.setClickListener(onClick);

        BorderedImage leftImage = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "rankingIcon"));
        // Icon sits 10 from the left, vertically centred and lowered by 1; an icon 22 high gives y
        // = (42 - 22) / 2 - 1 = 9.
        leftImage.setCoordinates(10f, (this.height - leftImage.height) / 2f - 1);

        ClickableLabel label = new ClickableLabel(caption);
        label.setColor(Color.b);
        ActorLayout.centerOn(this, label);
        // Shift the centred caption 17 to the right so it clears the icon.
        label.x = label.x + 17;

        this.addActors(background,
                leftImage,
                label);
    }
}
