/*
 * Debug screen that measures how much texture memory the GPU will accept and can write an Android
 * heap dump. The start button only sets mStarted; from then on each act call allocates one
 * size-by-size RGBA texture, shows it, reads the GL error code and saves the running byte total
 * through preferencesApi. The test stops and disposes every texture once an error is reported, or
 * when the back button leaves the screen. init reads the saved total back, so the last value
 * written is shown when the screen opens again.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonEx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.layout.Layout;
import lorvario.util.lang.StringHelper;
import lorvario.util.math.CalcUtils;
import lorvario.util.reflect.ReflectHelper;

@Layout
public class MemoryTestScreen extends ScreenStage {

	/**
	 * Increments with every dump so that dumps taken within the same second still get distinct
	 * file names.
	 */
	private static int dumpId = 0;
	/**
	 * A single shared Date is reused by getTime instead of creating one for each call.
	 */
	private static Date date = new Date();

	@Click
	@GdxButton(text = "<< back")
	public Button backButton;

	@Click
	@GdxButton(text = "Heap Dump")
	public ButtonEx heapDumpButton;

	@GdxLabel()
	public Label infoLabel;

	@Autowired
	public Image loadedImage;

	private boolean mStarted;
	@Autowired
	public PreferencesApi preferencesApi;

	@Click
	@GdxButton(text = "Video memory test")
	public Button startButton;

	private ArrayList<Texture> mTextures = new ArrayList<Texture>();

	/**
	 * Edge length in pixels of each test texture.
	 */
	int size = 128;

	private final MemoryTestScreen$PersitanceSave save = new MemoryTestScreen$PersitanceSave();

	public void heapDumpButtonClick() {
		String path = "MemoryTestScreenDump";
		debugAndroidDumpTrace(path);
	}

	private static String getTime() {
		return getTime(System.currentTimeMillis());
	}

	/**
	 * Returns day-of-month__hours_minutes_seconds with no zero padding; for example, the 5th at
	 * 14:03:09 gives 5__14_3_9.
	 */
	private static String getTime(long time) {
		date.setTime(time);
		return "" + date.getDate() + "__" + date.getHours() + "_" + date.getMinutes() + "_" + date.getSeconds();
	}

	public void debugAndroidDumpTrace(String fileName) {
		try {
			// For example, /sdcard/MemoryTestScreenDump_0_5__14_3_9_.hprof on the first dump.
			String path = "/sdcard/" + fileName + "_" + dumpId++ + "_" + getTime() + "_.hprof";
			System.out.println("DebugUtils.memoryDump() " + path);
			// android.os.Debug is looked up reflectively so this compiles without Android classes
			Class<?> class1 = Class.forName("android.os.Debug");

			Method method = ReflectHelper.findMethod(class1, "dumpHprofData", new Class[] { String.class });
			ReflectHelper.invokeQuiet(method, null, path);
			File file = new File(path);
			// File.length() is 0 when nothing exists at the path, so a dump that was not written
			// shows as zero size.
			heapDumpButton.setText("Heap Dump " + StringHelper.getInstance().getLengthFormatted(file.length()));
		}
		catch (Exception e) {
			// Off Android, Class.forName throws, so the stack trace is printed and the button text
			// stays unchanged.
			e.printStackTrace();
		}
	}

	public void startButtonClick() {
		mStarted = true;
	}

	public void backButtonClick() {
		mStarted = false;
		// Textures hold GPU memory, so they are disposed before leaving; clearing the list keeps a
		// later dispose loop from touching them again.
		for (Texture texture : mTextures) {
			texture.dispose();
		}
		mTextures.clear();
		screenManager.back();
	}

	@Override
	public void init() {
		super.init();
		MemoryTestScreen$PersitanceSave entity = preferencesApi.getEntity(MemoryTestScreen$PersitanceSave.class);
		// The entity is null when no test has ever been saved, and the label then keeps its
		// default text.
		if (entity != null) {
			infoLabel.setText("LATEST TEST MEMORY " + StringHelper.getInstance().getLengthFormatted(entity.size));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (mStarted) {
			// Runs once per frame while mStarted is set, so memory grows by one texture per frame
			// until a GL error occurs.
			Pixmap pixmap = new Pixmap(size, size, Pixmap.Format.RGBA8888);
			pixmap.a(CalcUtils.random(0, Integer.MAX_VALUE));
			pixmap.a();
			Texture texture = new Texture(pixmap);
			// The pixel data has already been uploaded to the texture, so the CPU-side pixmap can
			// be released at once.
			pixmap.dispose();
			mTextures.add(texture);
			loadedImage.setRegion(new TextureRegion(texture));
			int error = Gdx.gl.glGetError();
			// Each texture counts size * size * 4 bytes; at 128 that is 65536, so after 10 frames
			// the total is 655360.
			save.size = mTextures.size() * size * size * 4;
			infoLabel.setText("GL ERROR CODE " + error + " MEMORY " + StringHelper.getInstance().getLengthFormatted(save.size));
			// Saving and flushing on every frame keeps the latest total on disk even if the test
			// never reaches the error branch.
			preferencesApi.saveEntity(save);
			preferencesApi.flush();
			// any GL error ends the test and releases the allocated textures
			if (error != 0) {
				mStarted = false;
				for (Texture texture2 : mTextures) {
					texture2.dispose();
				}
				mTextures.clear();
			}

		}
	}

	/*synthetic*/static class AccessConstructorTag {
	}
}
