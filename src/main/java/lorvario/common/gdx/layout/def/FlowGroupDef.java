/*
 * Lays children out in a row with a HorizontalGroup, reversed if set and spaced by spacing. It
 * packs the row to its preferred size when the container is kept.
 */
package lorvario.common.gdx.layout.def;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/**
 * @see com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup
 */
public class FlowGroupDef extends GroupDef {

    public boolean reverse;

    public float spacing;

    @Override
    protected Group createContainer() {
        HorizontalGroup container = new HorizontalGroup();
        container.setName(name);
        container.reverse(reverse);
        container.space(spacing);
        return container;
    }

    /**
     * Called only when the container is kept (zero or several children); the HorizontalGroup made
     * above passes the WidgetGroup check.
     */
    @Override
    protected void packContainer(Group container) {
        if (container instanceof WidgetGroup) {
            ((WidgetGroup) container).pack();
        }
    }
}
