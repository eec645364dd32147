/*
 * Tracks an interstitial's current lifecycle phase as a single enum value starting at NONE. The
 * setters overwrite it unconditionally and each predicate tests one phase, so callers decide which
 * transitions are allowed.
 */
package com.renlanix.sdk.widget;

class InterstitialState {
	
	State is;
	
	enum State {
		NONE, LOADING, SHOWING, FORWARDING, LOADED;
	}
	
	InterstitialState() {
		is = State.NONE;
	}
	
	void setLoaded() {
		is = State.LOADED;
	}
	
	void setLoading() {
		is = State.LOADING;
	}
	
	void setShowing() {
		is = State.SHOWING;
	}
	
	void setForwarding() {
		is = State.FORWARDING;
	}
	
	void clear() {
		is = State.NONE;
	}
	
	boolean loaded() {
		return is == State.LOADED;
	}
	
	boolean loading() {
		return is == State.LOADING;
	}
	
	boolean showing() {
		return is == State.SHOWING;
	}
	
	boolean fowarding() {
		return is == State.FORWARDING;
	}
	
	boolean none() {
		return is == State.NONE;
	}
}
