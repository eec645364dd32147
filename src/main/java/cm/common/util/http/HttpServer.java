/*
 * Parses each request line, header block and GET query into an HttpRequest, chooses a handler from
 * routes, and passes it only an HttpResponseImpl, so handlers never see the parsed request. The
 * response's writer is set up lazily: its first use writes the status line and headers, and all
 * output goes through a BufferedWriter flushed after the handler returns. routes is filled by
 * addRoute and read for each request on the serving thread. Calls go in order: set port, add
 * routes, start(), and later stop(), which closes the socket and ends the loop.
 */
package cm.common.util.http;

import cm.common.util.Supplier;
import cm.common.util.lang.Exceptions;
import lorvario.util.lang.StringHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves one connection at a time on the thread made by start(): it parses the request, runs the
 * handler of the longest matching route and closes the connection.
 */
public final class HttpServer implements Runnable {

    /**
     * Read only by start(), so it must be set before then; 0 lets the system choose a free port,
     * which this field then does not show.
     */
    public int port;
    /**
     * Null until start(); the serving loop and isRunning() both end once it is closed.
     */
    ServerSocket serverSocket;
    {
        // lists all registered routes
        HttpHandler h = new HttpHandler() {
            @Override
            public final void handle(final HttpResponse r) throws IOException {
                Writer writer = r.writer();
                writer.append("<ol>\r\n");
                // HashMap order, so links appear in no fixed order rather than the order routes
                // were added.
                Set<Entry<Route, HttpHandler>> entrySet = routes.entrySet();
                for (Entry<Route, HttpHandler> entry : entrySet) {
                    Route key = entry.getKey();
                    writer.append(String.format("<li><a href='%s'>%s</a></li>\r\n", key.prefix, key.prefix));
                }
                writer.append("</ol>\r\n");
            }
        };
        // Both start as the listing handler, so a path that no route matches gets the route list;
        // the handler reads routes only when called, after construction, so this block may precede
        // the routes initializer.
        indexHandler = defaultHandler = h;
    }

    /**
     * Keyed by Route, which has no equals or hashCode of its own, so adding the same url twice
     * keeps both entries.
     */
    Map<Route, HttpHandler> routes = new HashMap<>();
    HttpHandler indexHandler;
    HttpHandler defaultHandler;

    @Override
    public final void run() {
        for (; !serverSocket.isClosed();) {
            try {
                Socket connection = serverSocket.accept();
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String requestline = in.readLine();
                    // A client that closed without sending anything gets nothing; continue still
                    // runs the finally that closes the socket.
                    if (requestline == null) {
                        continue;
                    }
                    StringTokenizer st = new StringTokenizer(requestline, " ");
                    HttpRequest r = new HttpRequest();
                    r.method = st.nextToken();
                    r.uri = new URI(st.nextToken());
                    r.protocol = st.nextToken();
                    String line;
                    // Headers end at the blank line; a repeated header name keeps only its last
                    // value.
                    for (line = in.readLine(); !StringHelper.isEmpty(line); line = in.readLine()) {
                        // The value runs from the first colon to the end of the line, trimmed:
                        // "Host: localhost:8080" stores "localhost:8080".
                        int indexColon = line.indexOf(':');
                        String key = line.substring(0, indexColon).trim();
                        String value = line.substring(indexColon + 1).trim();
                        r.headers.put(key, value);
                    }
                    if ("GET".equals(r.method)) {
                        // The raw query keeps percent escapes, so splitting on & and = happens
                        // before decoding: "a=x%26y" gives a the value x&y.
                        String parameters = r.uri.getRawQuery();
                        if (parameters != null) {
                            StringTokenizer parametertokens = new StringTokenizer(parameters, "&");
                            for (; parametertokens.hasMoreTokens();) {
                                String parameter = parametertokens.nextToken();
                                // A parameter without '=' gets an empty value.
                                int indexDelimiter = parameter.indexOf('=');
                                String key = decode(indexDelimiter < 0 ? parameter : parameter.substring(0, indexDelimiter));
                                String value = indexDelimiter < 0 ? "" : decode(parameter.substring(indexDelimiter + 1));
                                // A repeated key turns into a List: "a=1&a=2&a=3" stores "1", then
                                // [1, 2], then [1, 2, 3]; a key seen once stays a String.
                                Object existingValue = r.params.get(key);
                                if (existingValue == null) {
                                    r.params.put(key, value);
                                }
                                else if (existingValue instanceof List) {
                                    @SuppressWarnings("unchecked") List<String> list = (List<String>) existingValue;
                                    list.add(value);
                                }
                                else {
                                    List<String> list = new ArrayList<>();
                                    r.params.put(key, list);
                                    list.add((String) existingValue);
                                    list.add(value);
                                }
                            }
                        }
                    }
                    else {
                        // request bodies of other methods are not parsed
                        Exceptions.notImplemented();
                    }
                    final HttpResponseImpl response = new HttpResponseImpl();
                    {
                        response.status = 200;
                        // The status line repeats the client's protocol and the code with no
                        // reason phrase, e.g. "HTTP/1.1 200".
                        response.statusLine = r.protocol;
                        response.headers.put("Content-Type", "text/html; charset=utf-8");
                    }
                    HttpHandler handler;
                    {
                        // The longest matching prefix wins: "/a" before "/" for "/a/b".
                        handler = defaultHandler;
                        Route best = null;
                        String requestPath = r.uri.getPath();
                        Set<Entry<Route, HttpHandler>> entrySet = routes.entrySet();
                        for (Entry<Route, HttpHandler> entry : entrySet) {
                            Route key = entry.getKey();
                            Pattern pattern = key.pattern;
                            Matcher matcher = pattern.matcher(requestPath);
                            // Only a strictly longer prefix replaces the current best, so between
                            // equal prefixes the one met first in HashMap order is kept.
                            if (matcher.matches() && (best == null || key.prefix.length() > best.prefix.length())) {
                                handler = entry.getValue();
                                best = key;
                            }
                        }
                    }
                    // Happens only when defaultHandler is set to null and nothing matched; the
                    // client then gets no response before the close.
                    if (handler == null) continue;
                    // WRITER -------------------------------------------
                    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                    // writes the status line and headers once, on first access to the writer
                    response.writerProvider = new Supplier<Writer>() {
                        // Set in finally, so even a failed header write is never repeated and
                        // later calls return out at once.
                        boolean written = false;

                        @Override
                        public final Writer call() {
                            if (!written) {
                                try {
                                    {
                                        out.write(response.statusLine);
                                        out.write(" ");
                                        // status is read only here, so a change made after the
                                        // first writer() call never reaches the client.
                                        out.write(String.valueOf(response.status));
                                        out.write("\r\n");
                                        for (Entry<String, String> e : response.headers.entrySet()) {
                                            out.write(e.getKey());
                                            out.write(": ");
                                            out.write(e.getValue());
                                            out.write("\r\n");
                                        }
                                        out.write("\r\n");
                                    }
                                }
                                catch (Exception e) {
                                    Exceptions.rethrow(e);
                                }
                                finally {
                                    written = true;
                                }
                            }
                            return out;
                        }
                    };
                    try {
                        handler.handle(response);

                    }
                    catch (final Throwable e) {
                        System.err.println("Handler failure: " + handler + " " + e);
                        // The 500 is sent only if the handler never called writer(); otherwise the
                        // stack trace is appended to a body that already began with 200.
                        response.status = 500;
                        response.writer();
                        out.write("<pre>");
                        out.write(StringHelper.getStackTrace(e));
                        out.write("</pre>");
                    }
                    // Needed because out is never closed, and closing the socket does not flush
                    // its buffer.
                    out.flush();
                }
                catch (Throwable e) {
                    System.err.println(e);
                    // Failures while serving one connection are printed and passed to
                    // Exceptions.throwCallFailed; the finally still closes the socket.
                    Exceptions.throwCallFailed(e, this);
                }
                finally {
                    try {
                        // The close marks the end of the body, since no Content-Length header is
                        // set here and a connection serves one request.
                        connection.close();
                    }
                    catch (Exception e2) {}
                }
            }
            catch (Exception e) {
                // After stop() the accept failure is silent; it is reported only while the socket
                // is still open.
                if (!serverSocket.isClosed()) {
                    System.err.println("failed to serve");
                }
            }
        }
    }

    public final Thread start() throws IOException {
        // Binds on the caller's thread, so a port already in use throws from start() before any
        // thread exists.
        this.serverSocket = new ServerSocket(port);
        Thread t = new Thread(this);
        t.start();
        return t;
    }

    public final void stop() throws IOException {
        // Requires start() first, as serverSocket is null before it; the serving thread then
        // leaves its loop.
        serverSocket.close();
    }

    public final boolean isRunning() {
        return this.serverSocket != null && !this.serverSocket.isClosed();
    }

    public final void addRoute(HttpHandler handler, String url) {
        Route route = new Route(this);
        route.prefix = url;
        // The prefix is compiled as a regex followed by ".*", so "/a" also catches "/ab" and regex
        // metacharacters in url keep their meaning.
        route.pattern = Pattern.compile(route.prefix + ".*");
        routes.put(route, handler);
    }

    /** Decodes one query key or value; a '+' stays a '+'. */
    public static String decode(String s) throws UnsupportedEncodingException {
        // "a+b" decodes to "a+b" and "a%20b" to "a b"; a malformed escape such as "%zz" makes
        // URLDecoder throw IllegalArgumentException.
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }
}
