/*
 * Debug screen that lists heap figures, screen size, network addresses and Java system properties.
 * updateView rebuilds both labels on init, on refresh and after a GC request. The FC button sets
 * forceClose, which act checks before anything else.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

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
public class SystemScreen extends ScreenStage {

	@Click
	@GdxButton(text = "---   FC ---")
	public Button fcButton;

	/**
	 * Never reset once set, so every act call after the click throws.
	 */
	private boolean forceClose;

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

	@GdxLabel()
	public Label systemParametersLabel;

	@Override
	public void init() {
		super.init();
		updateView();
	}

	private void updateView() {
		StringHelper stringHelper = StringHelper.getInstance();
		Runtime runtime = Runtime.getRuntime();
		StringBuilder b = new StringBuilder();
		// Each section ends with \r\n so the label shows one section per line.
		b.append("Memory: ").append("free=").append(stringHelper.getLengthFormatted(runtime.freeMemory())).append(", total=").append(stringHelper.getLengthFormatted(runtime.totalMemory())).append(", max=").append(stringHelper.getLengthFormatted(runtime.maxMemory())).append("\r\n");

		// Width and height in pixels, for example 1280x720.
		b.append("Graphics: ").append(Gdx.graphics.getWidth()).append("x").append(Gdx.graphics.getHeight()).append("\r\n");

		try {
			b.append("Net: ");
			// Appends every address of every interface, separated by spaces, with IPv4 and IPv6
			// addresses alike.
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface inf = interfaces.nextElement();
				Enumeration<InetAddress> addresses = inf.getInetAddresses();
				while (addresses.hasMoreElements()) {
					b.append(" " + addresses.nextElement().getHostAddress());
				}
			}
			b.append("\r\n");
		}
		catch (Exception e) {
			// A failure leaves the "Net: " prefix and any addresses already appended without the
			// trailing line break, and both labels are still set below.
			log.error("Failed to acquire network interfaces", e);
		}
		infoLabel.setText(b.toString());
		// System properties go to their own label, apart from the summary in infoLabel.
		systemParametersLabel.setText(StringHelper.toString(System.getProperties(), true));
	}

	public void refreshButtonClick() {
		updateView();
	}

	public void gcButtonClick() {
		System.gc();
		updateView();
	}

	@Override
	public void act(float delta) {
		// deliberate crash for testing force-close handling
		if (forceClose) {
			// Thrown before super.act, so the stage does not act in that frame.
			throw new RuntimeException("fc");
		}
		super.act(delta);
	}

	public void fcButtonClick() {
		forceClose = true;

	}
}
