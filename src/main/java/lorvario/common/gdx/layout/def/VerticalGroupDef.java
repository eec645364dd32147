/*
 * Stacks children in a column with a VerticalGroup, reversed if set and spaced by spacing. It
 * packs the column to its preferred size when the container is kept.
 */
package lorvario.common.gdx.layout.def;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/**
 * @see com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup
 */
public class VerticalGroupDef extends GroupDef {

    public boolean reverse;

    public float spacing;

    @Override
    protected Group createContainer() {
        VerticalGroup container = new VerticalGroup();
        container.setName(name);
        container.reverse(reverse);
        container.space(spacing);
        return container;
    }

    /**
     * Called only when the container is kept (zero or several children); the VerticalGroup made
     * above passes the WidgetGroup check.
     */
    @Override
    protected void packContainer(Group container) {
        if (container instanceof WidgetGroup) {
            ((WidgetGroup) container).pack();
        }
    }
}
