/*
 * Holds one registered path prefix and the pattern compiled from it.
 */
package cm.common.util.http;

import java.util.regex.Pattern;

final class Route {

    Route(final HttpServer server) {
        this.server = server;
    }

    final HttpServer server;

    String prefix;
    Pattern pattern;
}
