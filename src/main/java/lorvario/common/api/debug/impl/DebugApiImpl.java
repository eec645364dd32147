/*
 * Owns at most one debug HTTP server at a time, tracked in httpServer. startHttpServer gets the
 * server from the context and starts it, and stopHttpServer stops and clears it; each throws
 * IllegalStateException when called in the wrong state. destroy stops a running server before the
 * base teardown.
 */
package lorvario.common.api.debug.impl;

import java.io.IOException;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.debug.DebugApi;
import lorvario.util.lang.LangHelper;
import lorvario.util.net.http.HttpServer;
import lorvario.util.net.http.impl.HttpServerImpl;

public class DebugApiImpl extends AbstractApi implements DebugApi {

	HttpServerImpl httpServer;
	
	@Override
	public void destroy() {
		// A stop failure is logged rather than thrown, so super.destroy still runs.
		if (httpServer != null && httpServer.isStarted()) {
			try {
				stopHttpServer();
			} catch (Exception e) {
				log.warn("Failed to stop http server", e);
			}
		}
		super.destroy();
	}
	
	@Override
	public HttpServer getHttpServer() {
		return httpServer;
	}

	@Override
	public void startHttpServer(int port) {
		// Only one server at a time; call stopHttpServer before starting again.
		if (httpServer != null) {
			throw new IllegalStateException();
		}
		
		httpServer = context.getBean(HttpServerImpl.class);
		httpServer.port = port;
		
		try {
			// The object returned by start is named after the port, so port 8080 gives
			// "debugHttpServer-8080".
			httpServer.start().setName("debugHttpServer-" + httpServer.port);
		} catch (IOException e) {
			// Cleared before wrapping, so a failed start leaves no server recorded and a later
			// start can try again.
			httpServer = null;
			LangHelper.wrap(e, this, port);
		}
		
	}

	@Override
	public void stopHttpServer() {
		if (httpServer == null) {
			throw new IllegalStateException();
		}
		try {
			httpServer.stop();
		} catch (IOException e) {
			LangHelper.wrap(e, this);
		}
		httpServer = null;
	}
	
	
}
