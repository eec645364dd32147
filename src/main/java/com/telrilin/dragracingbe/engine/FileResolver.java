/*
 * File resolver that also reports whether its assets are packed.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

public interface FileResolver extends FileHandleResolver {

	boolean isPacked();
	
}
