/*
 * Backend entry point that creates Music and Sound objects from file handles.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	public Music newMusic (FileHandle file);

	public Sound newSound (FileHandle file);
}
