/*
 * Builds a scene2d actor tree from a ViewDef and attaches it to a root Group taken from the bean.
 * getContainer picks the root. createLayoutInternal links each def to its parent once per ViewDef,
 * asks the view to build its actors, and attaches the result only when it is not the root itself.
 * initXStream adds the layout mapping import on top of the inherited setup.
 */
package lorvario.common.gdx.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import lorvario.common.gdx.layout.def.AbstractComponentDef;
import lorvario.common.gdx.layout.def.ViewDef;
import lorvario.context.impl.layout.ContextLayoutManager;
import lorvario.context.impl.layout.LayoutCreateContext;
import lorvario.xstream.XStream;

public class GdxLayoutManager extends ContextLayoutManager<Group, ViewDef> {

    public static final String XSTREAM_PREPROCESSING_RESOURCE = "classpath:xstream/xstream_gdx_layout.xml";

    /**
     * Walks the def tree depth first and points each child at the def that lists it; the root gets
     * null.
     */
    private void initParent(AbstractComponentDef parent, AbstractComponentDef def) {
        def.parent = parent;
        if (def.children != null) {
            for (AbstractComponentDef d : def.children) {
                initParent(def, d);
            }
        }
    }

    @Override
    protected void createLayoutInternal(LayoutCreateContext<Group, ViewDef> createContext) {

        ViewDef viewDef = createContext.getView();

        // The flag makes the walk run once per ViewDef, so a view that is built again keeps its
        // links without walking the tree again.
        if (!viewDef.treeResolved) {
            initParent(null, viewDef);
            viewDef.treeResolved = true;
        }

        Group container = createContext.getContainer();

        Actor layout = viewDef.createLayout(createContext, container);

        // true if root component changed
        // for example, we take existing actor from bean
        if (!container.equals(layout)) {
            if (container instanceof Table) {
                ((Table) container).add(layout).expand().fill();
            } else {
                container.addActor(layout);
            }
        }
    }

    @Override
    public Group getContainer(LayoutCreateContext<Group, ViewDef> createContext) {
        // override default root component
        Group result = null;
        // A bean that is neither a Group nor a Stage, including null, falls through to a fresh
        // empty Group.
        Object bean = createContext.getBean();
        if (bean instanceof Group) {
            result = (Group) bean;
        }
        if (bean instanceof Stage) {
            result = ((Stage) bean).getRoot();
        }
        return result == null ? new Group() : result;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void initXStream(XStream xs) {
        super.initXStream(xs);
        xs.processImport(XSTREAM_PREPROCESSING_RESOURCE);
    }

}
