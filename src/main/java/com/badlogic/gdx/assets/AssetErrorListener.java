/*
 * Empty marker interface for asset error callbacks; declares no methods.
 */
package com.badlogic.gdx.assets;

public interface AssetErrorListener {}
