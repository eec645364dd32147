/*
 * Optional callbacks from AnimationImage playback; subclasses override only the events they need.
 */
package com.telrilin.dragracingbe.game;

public abstract class AnimationListener {

	public void finished(AnimationImage anim){};
	public void loopFinished(){};
	public void frameChanged(int key){};
}
