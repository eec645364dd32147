/*
 * A ClickableLabel for MassStartScreen whose width is forced back to 200 after each setText,
 * replacing whatever width the superclass set.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.ui2.ClickableLabel;

final class MassStartWideLabel extends ClickableLabel {
    final MassStartScreen screen;

    @Override
    public final void setText(CharSequence s) {
        super.setText(s);
        width = 200F;
    }

    MassStartWideLabel(MassStartScreen massstartscreen, String s, String s1) {
        super(s, s1);
        screen = massstartscreen;
    }
}
