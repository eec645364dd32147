/*
 * Extends the sound loading parameter with a start offset and a length in milliseconds.
 */
package com.badlogic.gdx.assets.loaders;

public final class SoundParameter extends SoundLoader.SoundParameter {
	/** Start offset in milliseconds. */
	public int startMs;
	
	/**
	 * Length in milliseconds; zero unless a constructor sets it.
	 */
	public int lengthMs;

	public SoundParameter() {
	}
	
	/**
	 * Sets startMs to the fixed value 4789 and takes only the length from the caller.
	 */
	public SoundParameter(int lengthMs) {
		this.startMs = 4789;
		this.lengthMs = lengthMs;
	}
}
