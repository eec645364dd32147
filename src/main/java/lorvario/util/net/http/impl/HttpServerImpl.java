/*
 * Runs a single-threaded HTTP server. start binds the port and spawns a thread that accepts
 * connections and serves each one before accepting the next. serve parses the request line,
 * headers and GET query, then picks the matching registered handler with the longest path, falling
 * back to the default holder. handle gives that handler a response whose writer sends the status
 * line and headers on first use, and turns handler exceptions into a 500 page. Each socket is
 * closed after one exchange.
 */
package lorvario.util.net.http.impl;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.net.http.HttpHandler;
import lorvario.util.net.http.HttpRequest;
import lorvario.util.net.http.HttpResponse;
import lorvario.util.net.http.HttpServer;

public class HttpServerImpl extends GenericBean implements Runnable, HttpServer {

    /**
     * Registration key with identity equality, so registering one path twice keeps two entries.
     */
    class HandlerMeta {
        String path;
        Pattern pattern;
    }

    static final String DEFAULT_CONTENT_TYPE = "text/html; charset=utf-8";
    static final String HEADER_NAME_VALUE_SEPARATOR = ": ";
    Map<HandlerMeta, HttpHandler> handlers = new HashMap<HandlerMeta, HttpHandler>();

    public int port;
    ServerSocket serverSocket;

    /**
     * Fallback page that lists every registered path as a link, in the map's iteration order.
     */
    HttpHandler listHandler = new HttpHandler() {
        @Override
        public void handle(HttpRequest request, HttpResponse response) throws IOException {
            Writer writer = response.writer();

            writer.append("<ol>\r\n");
            for (Map.Entry<HandlerMeta, HttpHandler> e : handlers.entrySet()) {
                HandlerMeta key = e.getKey();

                writer.append(String.format("<li><a href='%s'>%s</a></li>\r\n", key.path, key.path));
            }

            writer.append("</ol>\r\n");
        }
    };

    /**
     * Used when no registered pattern matches. It starts as the path list and can be replaced
     * through defaultHandler().
     */
    Holder<HttpHandler> defaultHandler = new Holder.Impl<HttpHandler>(listHandler);

    private void handle(final Socket socket, HttpHandler handler, HttpRequestImpl request, final HttpResponseImpl response)
        throws Exception {

        // Headers and body go out UTF-8 encoded, and this buffer is flushed once after the handler
        // returns.
        final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));

        // status line and headers are written lazily, on the first writer request
        response.writerCallback = new Callable.CR<Writer>() {
            boolean headersWritten = false;

            @Override
            public Writer call() {
                if (!headersWritten) {
                    try {
                        writer.write(response.protocol);
                        writer.write(" ");
                        writer.write(String.valueOf(response.code));
                        writer.write("\r\n");

                        for (Map.Entry<String, String> e : response.headers.entrySet()) {
                            writer.write(e.getKey());
                            writer.write(HEADER_NAME_VALUE_SEPARATOR);
                            writer.write(e.getValue());
                            writer.write("\r\n");
                        }

                        writer.write("\r\n");
                    } catch (Exception e1) {
                        LangHelper.handleRuntime(e1);
                    } finally {
                        // Set in finally so that a failed header write is not attempted again on
                        // the next writer() call.
                        headersWritten = true;
                    }
                }

                return writer;
            }
        };

        try {
            handler.handle(request, response);
        } catch (Exception e) {
            log.error("Handler failure: " + handler, e);
            // The 500 status is sent only if the handler had not yet asked for the writer.
            // Otherwise the earlier status line is already out, and the trace is appended to the
            // body.
            response.code = 500;
            response.writer().write("<pre>");
            // The trace is escaped so that angle brackets in exception messages are not read as
            // markup inside the pre block.
            writer.write(escapeHtml(StringHelper.stackTrace(e)));
            writer.write("</pre>");
        }

        writer.flush();
    }

    /**
     * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b, and returns
     * an empty string for null.
     */
    private static String escapeHtml(String s) {
        if (s == null)
            return "";
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void addHandler(HttpHandler handler, String path) {
        HandlerMeta hm = new HandlerMeta();
        hm.path = path;
        // The path is used as a regex prefix, so "/api" matches "/api" and "/api/v1" and also
        // "/apix".
        hm.pattern = Pattern.compile(path + ".*");
        handlers.put(hm, handler);
    }

    @Override
    public Holder<HttpHandler> defaultHandler() {
        return defaultHandler;
    }

    public boolean isStarted() {
        return serverSocket != null && !serverSocket.isClosed();
    }

    @Override
    public void removeHandler(HttpHandler handler) {
        for (Iterator<Map.Entry<HandlerMeta, HttpHandler>> itr = handlers.entrySet().iterator(); itr.hasNext();) {
            // Compares by reference, so every registration of this handler instance is removed.
            if (itr.next().getValue() == handler)
                itr.remove();
        }

    }

    @Override
    public void run() {
        // stop() closes the socket, which makes accept() throw. Because the socket is then closed,
        // that exception is not logged and the loop exits.
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                serve(socket);
            } catch (Exception e) {
                if (!serverSocket.isClosed()) {
                    log.error("Failed to serve", e);
                }
            }
        }
    }

    /**
     * Reads one request, dispatches it, and closes the socket even when parsing or the handler
     * fails.
     */
    void serve(Socket sock) throws Exception {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(sock.getInputStream()));

            String firstHeader = reader.readLine();
            if (firstHeader == null)
                return;

            // A request line such as "GET /a?x=1 HTTP/1.1" splits into method, URI and protocol.
            // valueOf throws for any method name other than GET or POST.
            StringTokenizer st = new StringTokenizer(firstHeader, " ");

            final HttpRequestImpl request = new HttpRequestImpl();
            request.method = HttpRequest.Method.valueOf(st.nextToken());
            request.uri = new URI(st.nextToken());
            request.protocol = st.nextToken();

            String headerLine = reader.readLine();
            // Reading stops at the blank line that ends the headers, and a repeated header name
            // overwrites its earlier value.
            while (!StringHelper.isEmpty(headerLine)) {
                int colon = headerLine.indexOf(':');
                String name = headerLine.substring(0, colon).trim();
                String value = headerLine.substring(colon + 1).trim();
                request.headers.put(name, value);

                headerLine = reader.readLine();
            }

            switch (request.method) {
                case GET:
                    String query = request.uri.getRawQuery();
                    if (query != null) {
                        StringTokenizer paramsTokenizer = new StringTokenizer(query, "&");
                        while (paramsTokenizer.hasMoreTokens()) {
                            String nameValue = paramsTokenizer.nextToken();
                            int eq = nameValue.indexOf('=');
                            // The raw query "a=1&b&a=2" yields a as [1, 2] and b as an empty
                            // string. Splitting happens before decoding, so an encoded & or =
                            // stays inside the data.
                            request.addParameter(decode(eq < 0 ? nameValue : nameValue.substring(0, eq)), eq < 0 ? "" : decode(nameValue.substring(eq + 1)));
                        }
                    }

                    break;
                default:
                    // POST requests take this branch, so they get no parameter parsing.
                    LangHelper.throwNotImplemented();
            }

            HttpResponseImpl response = new HttpResponseImpl();
            response.code = 200;
            response.protocol = request.protocol;
            response.headers.put("Content-Type", DEFAULT_CONTENT_TYPE);

            // handle request
            HttpHandler handler = defaultHandler.get();

            String requestPath = request.uri.getPath();
            HandlerMeta best = null;
            Iterator<Map.Entry<HandlerMeta, HttpHandler>> itr = handlers.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<HandlerMeta, HttpHandler> entry = itr.next();
                Pattern pattern = entry.getKey().pattern;
                // The longest matching path wins: for /api/v1/x, with both /api and /api/v1
                // registered, /api/v1 is chosen. On equal lengths, the first entry found in map
                // order is kept.
                if (pattern.matcher(requestPath).matches()
                        && (best == null || entry.getKey().path.length() > best.path.length())) {
                    handler = entry.getValue();
                    best = entry.getKey();
                }
            }

            // If the default is null and nothing matches, nothing is written before the socket
            // closes.
            if (handler != null)
                handle(sock, handler, request, response);
        } finally {
            try { sock.close(); } catch (Exception e) { }
        }
    }

    /**
     * Must be called before run() or stop(), since both use the socket created here. The accept
     * thread is returned so that callers can join it.
     */
    public Thread start() throws IOException {
        serverSocket = new ServerSocket(port);

        Thread thread = new Thread(this);
        thread.start();

        return thread;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        // Plus is rewritten as %2B first, so a literal + survives decoding instead of becoming a
        // space.
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }
}
