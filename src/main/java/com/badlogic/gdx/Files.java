package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/**
 * Backend file access. Each of the classpath, internal, external, absolute and local methods
 * resolves its path by one FileType. getFileHandle selects the FileType by parameter.
 */
public interface Files {
	/** Indicates how to resolve a path to a file.
	 * @see Files#getFileHandle(String, FileType) */
	public enum FileType {
		/** Path relative to the root of the classpath. */
		Classpath,
		/** Path relative to the internal asset directory. */
		Internal,
		/** Path relative to the external storage root. */
		External,
		/** Path that is a fully qualified, absolute filesystem path. */
		Absolute,
		/** Path relative to the local storage directory. */
		Local
	}

	/** Convenience method to get a file handle of the given type. */
	public FileHandle getFileHandle (String path, FileType type);

	/** Returns a handle representing a file or directory.
	 * @param path The path for the file. */
	public FileHandle classpath (String path);

	/** Returns a handle representing a file or directory. 
	 * @param path The path for the file. */
	public FileHandle internal (String path);

	/** Returns a handle representing a file or directory. 
	 * @param path The path for the file. */
	public FileHandle external (String path);

	/** Returns a handle representing a file or directory. 
	 * @param path The path for the file. */
	public FileHandle absolute (String path);

	/** Returns a handle representing a file or directory. 
	 * @param path The path for the file. */
	public FileHandle local (String path);

	/** Returns the external storage path directory. */
	public String getExternalStoragePath ();

	/** Returns the local storage path directory. */
	public String getLocalStoragePath ();
}
