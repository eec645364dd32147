/*
 * Builds an overlay screen holding a Debug button and an FPS readout pinned top-left; clicking the
 * button opens whichever screen type has been assigned to debugScreenType.
 */
package cm.common.gdx.api.screen.debug;

import cm.common.gdx.api.graphics.GfxApi;
import cm.common.gdx.api.screen.GenericScreen;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DebugLayer extends GenericScreen {
	/**
	 * While this is null, clicking the button does nothing.
	 */
	public Class<? extends Screen> debugScreenType;

	public TextButton debugButton;
	public DebugFps fps;

	public DebugLayer() {
		// Init debug button
		debugButton = Create.actor(this, new TextButton("Debug", App.get(GfxApi.class).getDefaultSkin())).done();

		// Init fps actor
		fps = Create.actor(this, new DebugFps()).align(CreateHelper.Align.TOP_LEFT).done();
		// The root group itself does not respond to touches; only its children, such as the
		// button, do.
		root.setTouchable(Touchable.childrenOnly);

		// Listeners
		debugButton.addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				if (debugScreenType != null) {
					screenApi.showScreen(debugScreenType);
				}
			}
		});
	}
}
