/*
 * Immutable alignment record (target, alignment, offset, size-copy flag) that Create keeps per
 * actor so its alignment can be reapplied later.
 */
package cm.common.gdx.creation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;

public final class CreateProperties {
    final Actor target;
    final Align align;
    final float x;
    final float y;
    final boolean copyDimension;

    public CreateProperties(Actor target, Align align, float x, float y, boolean copyDimension) {
        this.target = target;
        this.align = align;
        this.x = x;
        this.y = y;
        this.copyDimension = copyDimension;
    }
}
