/*
 * A screen that shows a "Debug" text button and an FPS overlay in the top-left corner, both built
 * through WidgetFactory onto the screen's root group. Clicking the button switches to whatever
 * screen class is stored in targetScreen, and while that field is null the click does nothing.
 */
package cm.common.gdx.api.screen.debug;

import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.builder.WidgetFactory;
import cm.common.gdx.api.graphics.GfxApi;
import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DebugScreen extends BaseScreen {

    public TextButton debugButton;
    public FpsOverlay fpsOverlay;
    public Class<? extends Screen> targetScreen;

    public DebugScreen() {
        debugButton = WidgetFactory.builderFor(this, new TextButton("Debug", AppCore.getService(GfxApi.class).getDefaultSkin())).done();
        fpsOverlay = WidgetFactory.builderFor(this, new FpsOverlay()).align(Align.TOP_LEFT).done();
        // The root takes no touches itself but passes them to its children, so only the button
        // receives clicks.
        root.setTouchable(Touchable.childrenOnly);
        debugButton.addListener(new ClickListener() {
            @Override
            public final void clicked(final InputEvent event, final float x, final float y) {
                if (targetScreen != null) {
                    switchTo(targetScreen);
                }
            }
        });
    }

}
