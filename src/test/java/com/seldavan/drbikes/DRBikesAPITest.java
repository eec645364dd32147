package com.seldavan.drbikes;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The bikes game's server client against a local HTTP server: the client's fixed host is routed to
 * it through the default proxy selector, and the server answers as a plain HTTP server may.
 */
public class DRBikesAPITest {
    private HttpServer server;
    private ProxySelector previousSelector;
    private volatile byte[] reply;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                while (in.read() != -1) {
                }
                // 0: the reply goes out chunked, without a Content-Length header
                exchange.sendResponseHeaders(200, 0);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();

        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        previousSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(previousSelector);
        server.stop(0);
    }

    @Test
    public void chunkedReplyWithoutContentLengthIsRead() throws Exception {
        reply = "1700000000123".getBytes("US-ASCII");

        assertEquals(1700000000123L, DRBikesAPI$GameGeneral.getServerTime());
    }

    @Test
    public void longChunkedReplyIsReadWhole() throws Exception {
        reply = new byte[5000];
        for (int i = 0; i < reply.length; i++) {
            reply[i] = (byte) i;
        }

        byte[] content = DRBikesAPI.request(null, TaskTypes.TASK_GENERAL_GET_SERVER_TIME.getValue(), "game_general");

        assertEquals(reply.length, content.length);
        for (int i = 0; i < reply.length; i++) {
            assertEquals(reply[i], content[i]);
        }
    }
}
