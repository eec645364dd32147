/*
 * A ClickableLabel for MassStartScreen whose width is forced back to 170 after each setText,
 * replacing whatever width the superclass set.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.ui2.ClickableLabel;

final class MassStartNarrowLabel extends ClickableLabel {
    final MassStartScreen screen;

    @Override
    public final void setText(CharSequence s) {
        super.setText(s);
        width = 170F;
    }

    MassStartNarrowLabel(MassStartScreen massstartscreen, String s, String s1) {
        super(s, s1);
        screen = massstartscreen;
    }
}
