package com.telrilin.dragracingbe.loader;

import com.telrilin.dragracingbe.engine.Asset;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.StageScreen;

public abstract class LoadingScreen extends StageScreen {
	private AssetLoader assetLoader;

	private boolean setupPending = true;
	private boolean firstFrame = true;

	private int progressStep = 0;
	private float lastProgress = 0f;


	/**
	 * Called once before {@link #onStart()}.
	 */
	public abstract void onPrepare();

	/**
	 * Called after the asset loader is created.
	 */
	public abstract void onLoaderCreated();

	/**
	 * Called every frame once loading is done.
	 */
	public abstract void onLoadComplete();

	public abstract void onStart();

	public abstract void onFirstFrame();

	@Override
	public void prepare(ScreenEvent e) {

	}

	/**
	 * Runs the screen callbacks and tracks loading progress each frame.
	 */
	@Override
	protected final void update(float delta) {
		// The first frame only runs onFirstFrame; setup and loading checks start from the second
		// frame.
		if (firstFrame) {
			onFirstFrame();
			firstFrame = false;
		} else {
			if (setupPending) {
				// onPrepare and onStart run once, in this order, before the first progress check.
				onPrepare();
				setupPending = false;

				onStart();
			}
			if (!AssetLoader.isDone()) {
				// The step counter restarts whenever reported progress changes since the last
				// frame.
				if (AssetLoader.getProgress() != lastProgress) {
					progressStep = 0;
				}
				float p = AssetLoader.getProgress();
				// One step is a tenth of one asset's share, capped at a full share. With 4 assets
				// and step 3: next = 0.075, max = 0.25.
				float next = 1f / AssetLoader.getCount() / 10f * progressStep;
				float max = 1f / AssetLoader.getCount();
				float desired = Math.min(next, max);

				onFirstFrame();

				progressStep++;
				lastProgress = AssetLoader.getProgress();
			} else {
				onLoadComplete();
			}
		}
	}

	/**
	 * loads asset
	 * @param asset selected asset
	 */
	public final void loadAsset(Asset asset) {
		AssetLoader.load(asset);
	}

	public final void loadAssetNamed(String name) {
		AssetLoader.loadNamed(name);
	}

	/**
	 * starts loading
	 */
	public final void startLoading() {
		// The loader is assigned before onLoaderCreated, so the callback can rely on it.
		assetLoader = new AssetLoader();
		onLoaderCreated();
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}
}
