package com.telrilin.bikes.rider;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.esotericsoftware.spine.SkeletonData;

public final class SkeletonParameter extends AssetLoaderParameters<SkeletonData> {

	/**
	 * The default 1 never survives construction, since the only constructor always overwrites
	 * scale.
	 */
	public float scale =1f;

	/**
	 * Loader parameter for a spine skeleton. Has parameter to set the scale of the
	 * skeleton.
	 * 
	 * @param scale
	 *            the scale of the skeleton
	 */
	public SkeletonParameter(final float scale) {
		this.scale = scale;
	}
}
