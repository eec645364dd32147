/*
 * Debug screen that shows the JVM's free, total and max heap in one label. The label is filled on
 * init and refreshed by the refresh button and after a GC request.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.api.SystemApi;
import lorvario.common.gdx.scenes.scene2d.ui.screens.debug.components.PoolManagerInfoComponent;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.layout.Layout;
import lorvario.util.lang.StringHelper;

@Layout
public class PoolManagerScreen extends ScreenStage {

	@Click
	@GdxButton(text = "---   GC   ---")
	public Button gcButton;

	@GdxLabel()
	public Label infoLabel;

	@Autowired
	public PoolManagerInfoComponent poolManagerInfoComponent;

	@Click
	@GdxButton(text = "---   REFRESH   ---")
	public Button refreshButton;

	@Autowired
	public SystemApi systemApi;

	@Override
	public void init() {
		super.init();
		updateView();
	}

	private void updateView() {
		Runtime runtime = Runtime.getRuntime();
		// freeMemory is measured within totalMemory, and totalMemory can grow up to maxMemory.
		infoLabel.setText("Memory, free=" + StringHelper.getInstance().getLengthFormatted(runtime.freeMemory()) + ", total=" + StringHelper.getInstance().getLengthFormatted(runtime.totalMemory()) + ", max=" + StringHelper.getInstance().getLengthFormatted(runtime.maxMemory()));

	}

	public void refreshButtonClick() {
		updateView();
	}

	public void gcButtonClick() {
		// System.gc only requests a collection, so the refreshed figures may not yet reflect freed
		// memory.
		System.gc();
		updateView();
	}
}
