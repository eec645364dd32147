/*
 * A libGDX TextureAtlas subclass that adds no fields or methods.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MyTextureAtlas extends TextureAtlas{

}
