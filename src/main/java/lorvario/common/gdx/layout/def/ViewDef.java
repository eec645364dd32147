/*
 * The root def of a layout, identified through id and ref for the View interface. It builds its
 * actors directly into the container it is given instead of making a new one.
 */
package lorvario.common.gdx.layout.def;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import lorvario.context.impl.layout.LayoutCreateContext;
import lorvario.context.impl.layout.View;

public class ViewDef extends AbstractComponentDef implements View {

    public String id;
    public String ref;

    public String sizeToActor;
    public boolean treeResolved;

    @Override
    public Actor createLayout(LayoutCreateContext<Group, ViewDef> createContext, Group container) {

        // Sizes the context's container to a named actor before anything is built, so fill
        // settings below see that size; the name must resolve to an actor, or getWidth fails.
        if (sizeToActor != null) {
            Actor actor = getActor(createContext, sizeToActor);
            createContext.getContainer().setSize(actor.getWidth(), actor.getHeight());
        }

        return super.createLayout(createContext, container, false);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getRef() {
        return this.ref;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

}
