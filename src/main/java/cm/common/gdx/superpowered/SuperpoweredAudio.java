/*
 * Bridges libGDX audio to a native engine from the SuperpoweredAudio library. The constructor
 * joins the activity and libGDX lifecycles, installs Sound and Music asset loaders, picks the
 * output sample rate and buffer size, and starts the engine. loadSoundFile turns an internal asset
 * into a native int sound id. createMusic and createSound wrap that id in SuperpoweredSound and
 * SuperpoweredMusic handles, which forward playback calls to the native methods declared here.
 */
package cm.common.gdx.superpowered;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Build;

import cm.common.gdx.AppFlags;
import cm.common.gdx.GdxBridge;
import cm.common.gdx.android.ActivityLifecycleAdapter;
import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;

public class SuperpoweredAudio extends ActivityLifecycleAdapter implements LifecycleListener {

	Activity activity;

	static {
		try {
			// Runs once when the class is initialized, so the native methods are bound before the
			// constructor calls any of them.
			System.loadLibrary("SuperpoweredAudio");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SuperpoweredAudio(GdxAppActivity activity) {
		this.activity = activity;
		activity.listeners().add(this);
		// libGDX pause and dispose reach the native engine, but libGDX resume is ignored, so the
		// engine resumes only through onResume.
		activity.addLifecycleListener(new LifecycleListener() {
			@Override
			public void pause() {
				SuperpoweredAudio.this.pause();
			}

			@Override
			public void resume() {}

			@Override
			public void dispose() {
				SuperpoweredAudio.this.dispose();
			}
		});

		AssetManagerEx assetManager = AppCore.getService(AssetApi.class).getAssetManager();
		InternalFileHandleResolver resolver = new InternalFileHandleResolver();
		// Once both loaders are replaced, Sound and Music assets loaded afterwards through this
		// manager become native sound ids.
		assetManager.setLoader(Sound.class, new SuperpoweredSoundLoader(resolver));
		assetManager.setLoader(Music.class, new SuperpoweredMusicLoader(resolver));

		// Native debug output is switched on only when AppFlags reports both no valid version and
		// debug mode.
		if (!AppFlags.hasValidVersion())
			if (AppFlags.isDebug()) {
				enableDebug();
			}

		// Get the device's sample rate and buffer size, if available.
		String samplerateString = null, buffersizeString = null;
		// The output-rate and frames-per-buffer properties exist from API 17. Older devices, or a
		// null property, fall back to 44100 and 512.
		if (Build.VERSION.SDK_INT >= 17) {
			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			samplerateString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
			buffersizeString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
		}
		if (samplerateString == null)
			samplerateString = "44100";
		if (buffersizeString == null)
			buffersizeString = "512";

		// Initialize audio engine.
		init(Integer.parseInt(samplerateString), Integer.parseInt(buffersizeString));
	}

	private int loadSoundFile(FileHandle file) {
		// Only internal assets work, because AssetManager.openFd gives the file's offset and
		// length inside the APK.
		if (file.type() != FileType.Internal)
			throw new GdxRuntimeException("External file loading not implemented");

		int soundId;
		AssetFileDescriptor descriptor = null;
		try {
			descriptor = activity.getAssets().openFd(file.path());
			// The native side gets only the APK path, offset and length. The descriptor itself is
			// closed in the finally block.
			soundId = newSound(activity.getPackageResourcePath(), (int) descriptor.getStartOffset(), (int) descriptor.getLength());
			if (GdxBridge.hasHighLevel())
				Gdx.app.log("SuperpoweredAudio", "created " + soundId + " " + file.path());
		} catch (IOException e) {
			e.printStackTrace();
			throw new GdxRuntimeException("Error loading audio file: " + file + "\nNote: Internal audio files must be placed in the assets directory.", e);
		} finally {
			try {
				if (descriptor != null)
					descriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw new GdxRuntimeException("Error loading audio file: " + file + "\nNote: Internal audio files must be placed in the assets directory.", e);
			}
		}

		return soundId;
	}

	@Override
	public native void dispose();
	@Override
	public native void pause();
	@Override
	public native void resume();
	@Override
	public final void onResume() {
		suspended = true;
		// playState starts at -1, so the first onResume resumes the engine. With any value other
		// than 1 or -1, suspended stays true.
		if (playState == 1 || playState == -1) {
			resume();
			suspended = false;
		}
	}

	private native void enableDebug();
	private native void init(int samplerate, int buffersize);

  public native void playSound(int soundId);
  public native void loopSound(int soundId, boolean loop);
  public native void pauseSound(int soundId);
  public native void resumeSound(int soundId);
  public native void stopSound(int soundId);
  public native void disposeSound(int soundId);

  public native void setSoundVolume(int soundId, float volume);
  public native float getSoundVolume(int soundId);
  public native void setSoundOffsets(int soundId, double lowerOffset, double upperOffset);

	private native int newSound(String apkPath, int fileOffset, int fileLength);
	private native void setSoundTempo(int soundId, float tempo);
	public static void noop() { }

  public final Sound createMusic(FileHandle file) {
    return new SuperpoweredSound(this, loadSoundFile(file));
  }

  public final Music createSound(FileHandle file) {
    return new SuperpoweredMusic(this, loadSoundFile(file));
  }

  public final void setTempo(int soundId, float tempo) {
    setSoundTempo(soundId, tempo);
  }

	int playState = -1;
	boolean suspended = false;
}
