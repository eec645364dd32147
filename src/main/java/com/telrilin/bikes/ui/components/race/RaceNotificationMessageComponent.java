/*
 * Shows one race notification as a full-size image. Each RaceNotificationMessage constant carries
 * the region shown for it, and linking a message, through bindMessage or link, stores it as the
 * model and swaps the image.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;

public final class RaceNotificationMessageComponent extends LinkModelGroup {

    /**
     * Fixed mapping from launch, shift and result messages to their image regions.
     */
    static public enum RaceNotificationMessage {
        LAUNCH_PERFECT(Region.race.PERFECT_LAUNCH), LAUNCH_GOOD(Region.race.GOOD_LAUNCH), LAUNCH_OVER(Region.race.OVER_REV), SHIFT_PERFECT(Region.race.PERFECT_SHIFT),
        SHIFT_GOOD(Region.race.GOOD_SHIFT), SHIFT_LATE(Region.race.LATE_SHIFT), YOU_WIN(Region.race.YOU_WIN), YOU_LOOSE(Region.race.YOU_LOSE);
        final RegionAssetDescriptor image;

        RaceNotificationMessage(RegionAssetDescriptor image) {
            this.image = image;
        }

        public RegionAssetDescriptor getImage() {
            return image;
        }
    }

    private CImage messageImage = Widgets.newImageOn(this).copyDimension().done();

    public RaceNotificationMessageComponent() {

    }

    public void bindMessage(RaceNotificationMessage msg) {
        // super.link is used because this class's own link() calls back into bindMessage and would
        // recurse forever; a null msg fails on msg.image after it has been linked.
        super.link(msg);
        messageImage.setImage(msg.image);
    }

    @Override
    public void link(Object model) {
        // Any model that is not a RaceNotificationMessage raises ClassCastException from the cast.
        bindMessage((RaceNotificationMessage) model);
    }
}
