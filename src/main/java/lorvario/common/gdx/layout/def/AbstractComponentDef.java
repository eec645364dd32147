/*
 * Describes one node of a layout tree and turns it into scene2d actors. createLayout makes a
 * container and applies this node's position, size, scale, visibility and fill settings to it. It
 * then adds the actors of the child defs, followed by a bean actor, a label, an image and a
 * nine-patch image when those fields are set. A container left with exactly one child is dropped
 * and that child is returned instead. Subclasses pick the container type through createContainer
 * and finish it through packContainer, which runs only when the container is kept.
 */
package lorvario.common.gdx.layout.def;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.List;

import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.context.impl.layout.LayoutCreateContext;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.ReflectionXmlStringViewAdapter;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.ToString;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;
import lorvario.util.reflect.PropertyAccessor;

public abstract class AbstractComponentDef extends ReflectionXmlStringViewAdapter {

    public static final String X = "x";
    public static final String Y = "y";

    protected static transient Log log = LogFactory.getLog(BoxDef.class);

    /**
     * Name of the bean property or bean id that supplies the actor.
     */
    public String actor;

    public List<AbstractComponentDef> children;
    public String fillParent;

    /**
     * Height in pixels.
     */
    public Integer height;

    /**
     * Texture region name, shown as an image.
     */
    public String image;
    public String name;
    public String ninePatch;

    @ToString(skip = true)
    public transient AbstractComponentDef parent;

    public Float scale;
    public Float scaleX;

    public Float scaleY;

    public String text;

    public Boolean visible;

    /**
     * Width in pixels.
     */
    public Integer width;

    /**
     * x-position in local pixels
     */
    public Integer x;

    /**
     * y-position in local pixels
     */
    public Integer y;

    /**
     * Every leaf actor (bean actor, label, image) goes through here, so x, y, width and height
     * apply to each of them and not just to the container.
     */
    protected void addActor(Group container, Actor actor) {
        applyActorProperties(actor, container);
        container.addActor(actor);
    }

    protected void applyActorProperties(Actor actor, Group container) {
        if (x != null) {
            actor.setX(x);
        }
        if (y != null) {
            actor.setY(y);
        }
        if (width != null) {
            actor.setWidth(width);
        }
        if (height != null) {
            actor.setHeight(height);
        }
        if (visible != null) {
            actor.setVisible(visible);
        }
        // Uniform scale is set before the per-axis values, so those win: scale 2 with scaleX 1
        // ends at scaleX 1 and scaleY 2.
        if (scale != null) {
            actor.setScale(scale);
        }
        if (scaleX != null) {
            actor.setScaleX(scaleX);
        }
        if (scaleY != null) {
            actor.setScaleY(scaleY);
        }

        // Runs last, so a fill overrides any width or height set above, using the container's size
        // at this moment; "xy" copies both, and a container with no size yet gives 0.
        if (fillParent != null) {
            if (fillParent.contains("x")) {
                actor.setWidth(container.getWidth());
            }
            if (fillParent.contains("y")) {
                actor.setHeight(container.getHeight());
            }
        }
    }

    /**
     * Creates container for this actor def
     */
    protected Group createContainer() {
        return new Stack();
    }

    /**
     * @return Result can be another instance of actor than passed to the method, for example, the passed one should be
     *         added to the layout
     */
    public Actor createLayout(LayoutCreateContext<Group, ViewDef> createContext, Group container) {
        return createLayout(createContext, container, true);
    }

    protected Actor createLayout(LayoutCreateContext<Group, ViewDef> createContext, Group container, boolean createContainer) {

        Group childContainer;

        // ViewDef passes false, so its actors go straight into the caller's container; the
        // container's own properties are then measured against itself.
        if (createContainer) {
            childContainer = createContainer();
        } else {
            childContainer = container;
        }

        applyActorProperties(childContainer, container);

        if (!LangHelper.isEmpty(children)) {
            for (AbstractComponentDef def : children) {
                // Each child returns either its kept container or its single flattened actor. It
                // is added directly, which skips this def's properties; the child has already
                // applied its own.
                Actor layout = def.createLayout(createContext, childContainer);
                childContainer.addActor(layout);
            }
        }

        // Only the actor, text, image and nine-patch steps are wrapped, and the message names this
        // def; a failure while building children propagates unchanged.
        try {

            Actor actor = getActor(createContext);

            if (actor != null) {
                addActor(childContainer, actor);
            }

            if (!StringHelper.isEmpty(text)) {
                // The label style is the Skin's default LabelStyle, taken from the app context's
                // Skin bean.
                actor = new com.badlogic.gdx.scenes.scene2d.ui.Label(text, createContext.getAppContext().getBean(
                        Skin.class).get(com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle.class));
                addActor(childContainer, actor);
            }

            if (!StringHelper.isEmpty(image)) {
                TextureRegion textureRegion = getGdxFactory(createContext).getTextureRegion(image);
                actor = new com.badlogic.gdx.scenes.scene2d.ui.Image(textureRegion);
                addActor(childContainer, actor);
            }

            if (!StringHelper.isEmpty(ninePatch)) {
                NinePatch textureRegion = getGdxFactory(createContext).getNinePatch(ninePatch);
                actor = new com.badlogic.gdx.scenes.scene2d.ui.Image(textureRegion);
                addActor(childContainer, actor);
            }

        } catch (Exception e) {

            LangHelper.throwRuntime("Failed to create actor for " + this, e);
        }

        SnapshotArray children = childContainer.getChildren();
        Actor result;

        // flat layout if possible
        if (children.size == 1) {
            result = (Actor) children.get(0);
            childContainer.clear();
        } else {
            packContainer(childContainer);
            result = childContainer;
        }

        return result;
    }

    protected Actor getActor(LayoutCreateContext<Group, ViewDef> createContext) {
        return getActor(createContext, this.actor);
    }

    /**
     * Resolves a name first as a readable property of the bean, then as a bean id in the app
     * context. An empty name, or no such property and no app context, gives null. A value that is
     * not an Actor fails the cast.
     */
    protected Actor getActor(LayoutCreateContext<Group, ViewDef> createContext, String actor) {
        Actor result = null;
        if (!StringHelper.isEmpty(actor)) {

            // try to get actor from a bean property
            PropertyAccessor accessor = PropertyAccessor.$(createContext.getBean().getClass(), actor);
            if (accessor.canGetProperty()) {
                result = (Actor) accessor.getProperty(createContext.getBean());
            } else if (createContext.getAppContext() != null) {

                // try to get actor by bean id
                result = (Actor) createContext.getAppContext().getBean(actor);
            }
        }
        return result;
    }

    protected GraphicsApi getGdxFactory(LayoutCreateContext<Group, ViewDef> createContext) {
        return createContext.getAppContext().getBean(GraphicsApi.class);
    }

    protected void handleRuntime(Exception e) {
        LangHelper.handleRuntime(e);
    }

    /**
     * A hook that does nothing here; the row and column group subclasses pack their container in
     * it.
     */
    protected void packContainer(Group container) {

    }

    protected void throwRuntime(String message) {
        LangHelper.throwRuntime(message);
    }

    protected void throwRuntime(String message, Exception e) {
        LangHelper.throwRuntime(message, e);
    }
}
