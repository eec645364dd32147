package com.telrilin.net;

import java.net.MalformedURLException;
import java.net.URL;

/** Gives the base URL of the game server. */
public interface UrlProvider {
    URL getUrl() throws MalformedURLException;
}
