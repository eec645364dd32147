/*
 * Draws one decimal digit with seven segment images laid over a faint full-segment background.
 * showDigit hides every segment and then shows those listed for that value in the Digit table. A
 * blanked digit ignores showDigit until it is unblanked, which is how callers hide leading zeros.
 * The constructor argument picks small or large textures once, at construction.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.builder.Widgets;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

/** Seven-segment display of a single digit */
public final class DigitSegment extends CGroup {

    /**
     * While true, showDigit returns early, so the digit stays dark no matter what value callers
     * pass.
     */
    private boolean blanked;

    /** the seven-segment display texture */
    protected CImage background = Widgets.newImageOnWithAsset(this, Region.race.seg).copyDimension().alpha(0.3f).done();

    /** Segments a to g; the ones of the current digit are shown */
    protected CImage[] segments;

    public DigitSegment() {
        this(false);
    }

    /** @param small True to use small textures */
    public DigitSegment(boolean small) {
        // Index i of this array draws segment letter a + i, matching the indexes used in the Digit
        // table.
        segments = Widgets.obtainArray(this, CImage.class, 7).getItems();

        if (small) {
            background.setImage(Region.race.seg_small);
            // Only the small branch resizes here; it keeps the group and the small background the
            // same size.
            UiHelper.copyDimension(this, background);

            segments[0].setImage(Region.race.a_small);
            segments[1].setImage(Region.race.b_small);
            segments[2].setImage(Region.race.c_small);
            segments[3].setImage(Region.race.d_small);
            segments[4].setImage(Region.race.e_small);
            segments[5].setImage(Region.race.f_small);
            segments[6].setImage(Region.race.g_small);

        } else {
            background.setImage(Region.race.seg);

            segments[0].setImage(Region.race.a);
            segments[1].setImage(Region.race.b);
            segments[2].setImage(Region.race.c);
            segments[3].setImage(Region.race.d);
            segments[4].setImage(Region.race.e);
            segments[5].setImage(Region.race.f);
            segments[6].setImage(Region.race.g);
        }
    }

    /** Shows the segments of the given digit */
    public final void showDigit(int digit) {
        // Values outside 0..9, such as -1 or 12, leave whatever digit was shown before.
        if (blanked || !MathUtils.inRange(digit, 0, 9)) {
            return;
        }
        // Clearing first stops segments of the previous digit from lingering, e.g. going from 8 to
        // 1 would otherwise keep all seven lit.
        UiHelper.setVisible(false, segments);

        // Looks up by ordinal, so the constants must stay in order from ZERO to NINE.
        int[] digitSegments = Digit.values()[digit].segmens;
        for (int segment : digitSegments) {
            UiHelper.setVisible(true, segments[segment]);
        }
    }

    /**
     * Unblanking does not restore any segments; the next showDigit call lights them.
     */
    public final void setBlanked(boolean blank) {
        blanked = blank;
        if (blanked) {
            UiHelper.setVisible(false, segments);
        }
    }

    /** Definition of each segment for each digit */
    public enum Digit {
        //@formatter:off
        ZERO( 0, 1, 2, 3, 4, 5),
        ONE( 1, 2),
        TWO( 0, 1, 3, 4, 6),
        THREE( 0, 1, 2, 3, 6),
        FOUR( 1, 2, 5, 6),
        FIVE( 0, 2, 3, 5, 6),
        SIX( 0, 2, 3, 4, 5, 6),
        SEVEN( 0, 1, 2),
        EIGHT( 0, 1, 2, 3, 4, 5, 6),
        NINE( 0, 1, 2, 3, 5, 6);
        //@formatter:on

        /** Segment indexes */
        public final int[] segmens;

        private Digit(int... indexes) {
            segmens = indexes;
        }
    }
}
