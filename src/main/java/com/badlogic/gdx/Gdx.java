package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

/** This class holds references to the various modules exposed by a backend. */
public final class Gdx {
	/**
	 * Static slots filled by the backend; each stays null until assigned. gl and gl20 share the
	 * GL20 type.
	 */
	public static Application app;
	public static Files files;
	public static Input input;
	public static GL20 gl;
	public static GL20 gl20;
	public static GL30 gl30;
	public static Net net;
	public static Audio audio;
	public static Graphics graphics;
}
