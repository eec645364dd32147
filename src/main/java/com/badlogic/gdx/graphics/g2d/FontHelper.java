/*
 * Declares an empty class with no members or behaviour.
 */
package com.badlogic.gdx.graphics.g2d;

public class FontHelper {}
