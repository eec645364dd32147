/*
 * A group that ignores touch and shows the current frames per second in a label, updating the text
 * and its color on every act call.
 */
package cm.common.gdx.api.screen.debug;

import cm.common.gdx.builder.WidgetFactory;
import cm.common.gdx.api.graphics.GfxApi;
import cm.common.gdx.app.AppCore;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public final class FpsOverlay extends CGroup {

    Label label;
    final StringBuilder text = new StringBuilder("fps:");

    public FpsOverlay() {
        label = WidgetFactory.label(this, AppCore.getService(GfxApi.class).getDefaultSkin().get(LabelStyle.class), "fps:100").copyDimension().done();
        // With touch disabled, clicks pass through the overlay to the actors beneath it.
        setTouchable(Touchable.disabled);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // keep only the "fps:" prefix
        text.setLength(4);
        final int fps = Gdx.graphics.getFramesPerSecond();
        text.append(Dumper.toText(fps));
        label.setText(text);
        // The thresholds are integers: above 30 is green, 21 to 30 is yellow, and 20 or less is
        // red, so 25 fps shows yellow.
        label.setColor(fps > 30 ? Color.GREEN : fps > 20 ? Color.YELLOW : Color.RED);
    }
}
