package com.badlogic.gdx;

/**
 * Backend network services; here only opening a URI.
 */
public interface Net {
	
	/** Indicate that a url should be opened in a browser.
	 * 
	 * @param URI the uri as string to launch
	 * @return whether the request has been handled */
	public boolean openURI(String URI);
}
