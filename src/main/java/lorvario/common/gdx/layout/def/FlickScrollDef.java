/*
 * Builds a FlickScrollPane with optional arrow textures and scroll flags, and sets as its content
 * the layout produced by the inherited BoxDef path. The pane itself is always returned, even when
 * the content collapses to a single actor.
 */
package lorvario.common.gdx.layout.def;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;

import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.context.impl.layout.LayoutCreateContext;
import lorvario.util.lang.StringHelper;

public class FlickScrollDef extends BoxDef {

    /**
     * Only 1 counts as on; 0 or any other value passes false.
     */
    public int autoScroll;

    public String horizontalButtonImage;

    public boolean overScroll = true;

    public String verticalButtonImage;

    @Override
    public Actor createLayout(LayoutCreateContext<Group, ViewDef> createContext, Group container) {

        FlickScrollPane scrollPane = new FlickScrollPane();
        applyActorProperties(scrollPane, container);

        boolean horizontalArrow = !StringHelper.isEmpty(horizontalButtonImage);
        boolean verticalArrow = !StringHelper.isEmpty(verticalButtonImage);

        // GraphicsApi is looked up only when at least one arrow image is named.
        if (horizontalArrow || verticalArrow) {
            GraphicsApi gdxFactory = getGdxFactory(createContext);
            if (horizontalArrow) {
                scrollPane.horizontalArrow = gdxFactory.getTextureRegion(horizontalButtonImage);
            }
            if (verticalArrow) {
                scrollPane.verticalArrow = gdxFactory.getTextureRegion(verticalButtonImage);
            }
        }

        scrollPane.b(overScroll, overScroll);
        scrollPane.a(autoScroll == 1);

        // The pane is the container here, so fillParent in the content measures against the pane
        // as sized above.
        Actor content = super.createLayout(createContext, scrollPane);
        scrollPane.a(content);

        return scrollPane;
    }

}
