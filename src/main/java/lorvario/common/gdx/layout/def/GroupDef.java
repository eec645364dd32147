package lorvario.common.gdx.layout.def;

import com.badlogic.gdx.scenes.scene2d.e;

public class GroupDef extends AbstractComponentDef {

    public String name;

    /**
     * Plain e container that carries this def's name.
     */
    @Override
    protected e createContainer() {
        e container = new e();
        container.setName(name);
        return container;
    }

}
