/*
 * Controls an optional debug HTTP server: start it on a port, stop it, or fetch it.
 */
package lorvario.common.api.debug;

import lorvario.util.api.Api;
import lorvario.util.net.http.HttpServer;

public interface DebugApi extends Api {
	
	HttpServer getHttpServer();
	void startHttpServer(int port);
	void stopHttpServer();

}
