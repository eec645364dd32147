/*
 * Holds two object-keyed maps, one of HTTP connections and one of listeners, next to a cached
 * thread pool that creates threads as needed.
 */
package com.badlogic.gdx.net;

import com.badlogic.gdx.utils.ObjectMap;

import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetJavaImpl {
   final ObjectMap<Object, HttpURLConnection> connections = new ObjectMap();
   final ObjectMap<Object, Object> listeners = new ObjectMap();
   private final ExecutorService executorService = Executors.newCachedThreadPool();

}
