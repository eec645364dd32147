/*
 * Serves HTTP GET requests one connection at a time on the thread that start() launches. run()
 * accepts a socket and parses the request line, headers and query string into an HttpRequestImpl.
 * It routes the request to the registered handler with the longest matching path prefix, or to
 * defaultHandler, and then closes the socket. Handlers write through an HttpResponseImpl whose
 * writer sends status and headers lazily. start(), run(), stop() and isStarted() all share
 * serverSocket.
 */
package cm.common.util.net.http;

import cm.common.util.Callable;
import cm.common.util.http.HttpServer;
import cm.common.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * A basic http server.
 */
@SuppressWarnings("ProhibitedExceptionDeclared")
public final class HttpServerImpl implements Runnable {
    /**
     * Key for the handler map. It uses identity equality, so adding the same path twice keeps both
     * entries.
     */
    final class HandlerMeta {
        String path;
        Pattern pattern;
    }

    Map<HandlerMeta,HttpHandler> handlers = new HashMap<HandlerMeta, HttpHandler>();

    ServerSocket serverSocket;

    /**
     * Writes an HTML ordered list with one link per registered path, in HashMap iteration order.
     */
    HttpHandler listHandler = new HttpHandler() {
        @Override
        public final void handle(HttpResponse r) throws IOException {
            Writer os = r.writer();
            os.append("<ol>\r\n");
            for (Map.Entry<HandlerMeta,HttpHandler> pair : handlers.entrySet()) {
                HandlerMeta meta = pair.getKey();
                os.append(String.format("<li><a href='%s'>%s</a></li>\r\n", meta.path, meta.path));
            }
            os.append("</ol>\r\n");
        }
    };

    /**
     * Answers any request whose path matches no registered pattern.
     */
    HttpHandler defaultHandler = listHandler;

    public int port;

    @Override
    public final void run() {
        // Loops until stop() closes the socket. accept then throws, the outer catch skips the
        // message, and this condition ends the loop.
        while (!serverSocket.isClosed()) {
            Socket socket = null;
            try {
                socket = serverSocket.accept();
                try {

                    BufferedReader is = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    String requestLine = is.readLine();
                    if (requestLine == null) {
                        // No request line; close and wait for the next connection.
                        continue;
                    }
                    // The request line has the form METHOD SP URI SP PROTOCOL, for example GET
                    // /status?x=1 HTTP/1.1.
                    StringTokenizer st = new StringTokenizer(requestLine, " ");
                    HttpRequestImpl request = new HttpRequestImpl();
                    request.method = st.nextToken();
                    request.uri = new URI(st.nextToken());
                    request.protocol = st.nextToken();

                    //headers
                    {
                        String line = is.readLine();
                        // Reading stops at the first line that StringHelper.isEmpty accepts, which
                        // for a request is the blank line ending the headers.
                        while (!StringHelper.isEmpty(line)) {
                            // The name is the trimmed text before the first colon and the value is
                            // the trimmed rest. A repeated header name keeps its last value.
                            int c = line.indexOf(':');
                            String name = line.substring(0, c).trim();
                            String value = line.substring(c + 1).trim();
                            request.headers.put(name, value);

                            line = is.readLine();
                        }
                    }

                    if ("GET".equals(request.method)) {
                        String query = request.uri.getRawQuery();
                        if (query != null) {
                            StringTokenizer qst = new StringTokenizer(query, "&");
                            while(qst.hasMoreTokens()) {
                                String pair = qst.nextToken();
                                int q = pair.indexOf('=');
                                // Keys and values are decoded separately after splitting, so an
                                // encoded & or = inside them does not split the pair. A key with
                                // no = gets an empty value.
                                String key = HttpServer.decode(q < 0 ? pair : pair.substring(0, q));
                                String value = q < 0 ? "" : HttpServer.decode(pair.substring(q+1));

                                // A key seen once maps to a String. Its second occurrence replaces
                                // that with an ArrayList holding both values, so a=1&a=2&b gives a
                                // the list [1, 2] and b an empty string.
                                Object old = request.parameters.get(key);
                                if (old == null) {
                                    request.parameters.put(key, value);
                                } else {
                                    List list;
                                    if (old instanceof List) {
                                        list = (List)old;
                                    } else {
                                        list = new ArrayList<String>();
                                        request.parameters.put(key, list);
                                        list.add((String)old);
                                    }
                                    list.add(value);
                                }
                            }

                        }
                    } else {
                        LangHelper.throwNotImplemented();
                    }

                    final HttpResponseImpl response = new HttpResponseImpl();
                    response.code = HttpResponse.HTTP_OK;
                    response.protocol = request.protocol;
                    // Every reply is assumed to be HTML in UTF-8, which matches the encoding of
                    // the writer created below.
                    response.headers.put(HttpResponse.HEADER_CONTENT_TYPE, "text/html; charset=utf-8");

                    HttpHandler handler = defaultHandler;
                    String chwPath = request.uri.getPath();
                    HandlerMeta best = null;

                    // Every pattern is the path plus .*, so a request path matches any
                    // registration it begins with, and the longest registered path wins. With /a
                    // and /a/b registered, a request for /a/b/c goes to /a/b. Paths of equal
                    // length keep whichever one HashMap iteration reached first.
                    for (Map.Entry<HandlerMeta,HttpHandler> pair : handlers.entrySet()) {
                        HandlerMeta meta = pair.getKey();
                        if (!meta.pattern.matcher(chwPath).matches() || best != null && meta.path.length() <= best.path.length()) {
                            continue;
                        }
                        handler = pair.getValue();
                        best = meta;
                    }
                    if (handler != null) {
                        final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
                        // The status line and headers go out on the first writer() call only, so
                        // handlers must set response.code and headers before that call.
                        response.writerCallback = new Callable.CR<Writer>() {
                            boolean headersWritten = false;

                            @Override
                            public final Writer call() {
                                if (!headersWritten) {
                                    try {
                                        writer.write(response.protocol);
                                        writer.write(" ");
                                        writer.write( String.valueOf(response.code));
                                        writer.write("\r\n");
                                        for (Map.Entry<String,String> pair : response.headers.entrySet()) {
                                            writer.write(pair.getKey());
                                            writer.write(": ");
                                            writer.write(pair.getValue());
                                            writer.write("\r\n");
                                        }
                                        writer.write("\r\n");
                                    } catch (Exception e) {
                                        LangHelper.handleRuntime(e);
                                    } finally {
                                        // Set in finally so a failed header write is never
                                        // retried, and later calls return the writer directly.
                                        headersWritten = true;
                                    }
                                }
                                return writer;
                            }
                        };

                        try {
                            handler.handle(response);
                        } catch (Throwable e) {
                            System.err.println("Handler failure: " + handler + " " + e);
                            // Set before the callback is called, so the status line says 500 when
                            // the handler had not yet asked for the writer. Otherwise the headers
                            // are already sent and only the trace is appended.
                            response.code = 500;
                            response.writerCallback.call().write("<pre>");
                            writer.write(StringHelper.stackTrace(e));
                            writer.write("</pre>");
                        }

                        // Buffered output reaches the client only here, before the socket is
                        // closed.
                        writer.flush();
                    }
                } catch (Throwable t) {
                    System.err.println(t);
                    LangHelper.wrap(t, this);
                } finally {
                    try {
                        // Runs for every accepted connection, including the continue taken when
                        // there is no request line.
                        socket.close();
                    } catch (Exception e1) {
                    }
                }

            } catch (Exception e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("failed to serve");
                }
                continue;
            }

        }

    }

    /**
     * Set port before calling. The socket is bound here, and serving runs on a new thread that is
     * returned to the caller.
     */
    public final Thread start() throws IOException{
        serverSocket = new ServerSocket(port);
        Thread t = new Thread(this);
        t.start();
        return t;
    }

     public final void stop() throws IOException {
        serverSocket.close();
    }

    public final boolean isStarted() {
        return serverSocket != null && !serverSocket.isClosed();
    }

    public final void addHandler(HttpHandler handler, String path) {
        HandlerMeta meta = new HandlerMeta();
        meta.path = path;
        // The path is used as a regular expression, so characters such as . or ? in it act as
        // regex syntax.
        meta.pattern = Pattern.compile(path + ".*");
        handlers.put(meta, handler);
    }
}
