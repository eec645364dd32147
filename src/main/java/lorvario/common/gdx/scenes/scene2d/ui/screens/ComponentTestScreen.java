/*
 * Builds a test screen around one Actor picked at startup through the componentId or
 * componentClass system property. init resolves the actor by id, or else by class, through
 * getComponent. It passes the actor and this screen to GdxHelper.fill, adds the actor to the
 * stage, and lays it out if it implements Layout.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.ScreenStage;
import lorvario.util.reflect.ReflectHelper;

public class ComponentTestScreen extends ScreenStage {

    private static final String PARAM_COMPONENT_CLASS = "componentClass";
    private static final String PARAM_COMPONENT_ID = "componentId";

    @Override
    public void init() {
        super.init();
        String componentId = System.getProperty(PARAM_COMPONENT_ID);
        String componentClass = System.getProperty(PARAM_COMPONENT_CLASS);
        // At least one of the two properties must be set. When both are set, the id wins and the
        // class is ignored; for example, -DcomponentId=foo alone is enough.
        if (componentId == null && componentClass == null) {
            throw new NullPointerException(PARAM_COMPONENT_ID + " either " + PARAM_COMPONENT_CLASS + " parameter not set");
        }

        Actor component;
        if (componentId != null) {
            if (log.isDebugEnabled()) {
                log.debug("Instantiating component from id '" + componentId + "'");
            }
            component = getComponent(Actor.class, componentId);
        } else {
            Class clazz = ReflectHelper.getClass(Actor.class, componentClass);
            if (log.isDebugEnabled()) {
                log.debug("Instantiating component from " + clazz);
            }
            component = (Actor) getComponent(clazz);
        }
        assert component != null;
        GdxHelper.fill(component, this);
        addActor(component);
        // layout is called after addActor, so the component is already on this stage when it
        // arranges its children.
        if (component instanceof Layout) {
            ((Layout) component).layout();
        }
        if (log.isDebugEnabled()) {
            log.debug("Component added: " + component);
        }
    }
}
