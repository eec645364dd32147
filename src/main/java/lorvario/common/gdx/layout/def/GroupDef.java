/*
 * Uses a plain named Group as the container, so children stay at their own x and y positions.
 */
package lorvario.common.gdx.layout.def;

import com.badlogic.gdx.scenes.scene2d.Group;

public class GroupDef extends AbstractComponentDef {

    public String name;

    @Override
    protected Group createContainer() {
        Group container = new Group();
        container.setName(name);
        return container;
    }

}
