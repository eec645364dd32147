/*
 * Shows the current frame rate as a colour-coded label that refreshes on every act call and never
 * takes touch input.
 */
package cm.common.gdx.api.screen.debug;

import cm.common.gdx.api.graphics.GfxApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class DebugFps extends CGroup {
	Label fps = Create.label(this, App.get(GfxApi.class).getDefaultSkin().get(Label.LabelStyle.class), "fps:100")
			.copyDimension().done();
	final StringBuilder builder = new StringBuilder("fps:");

	public DebugFps() {
		setTouchable(Touchable.disabled);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		// FPS
		builder.setLength(4);
		int frames = Gdx.graphics.getFramesPerSecond();
		builder.append(Dumper.format(frames));
		fps.setText(builder);
		// Above 30 is green, 21 to 30 yellow, 20 or less red.
		fps.setColor(frames > 30 ? Color.GREEN : frames > 20 ? Color.YELLOW : Color.RED);
	}
}
