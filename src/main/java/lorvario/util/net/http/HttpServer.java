package lorvario.util.net.http;

import java.io.IOException;

import lorvario.util.lang.Holder;

/**
 * A small HTTP server that passes each request to the handler registered for its path, or to the
 * default handler.
 */
public interface HttpServer {

    void addHandler(HttpHandler handler, String path);

    Holder<HttpHandler> defaultHandler();

    boolean isStarted();

    void removeHandler(HttpHandler handler);

    Thread start() throws IOException;

    void stop() throws IOException;

}
