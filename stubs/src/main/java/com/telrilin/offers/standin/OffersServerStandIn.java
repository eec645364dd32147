/*
 * STAND-IN for the offers server (http://offers.example/) that com.telrilin.bikes.api.OffersApi
 * reads at the start for the garage's more-games popup (OffersPopup). The real server is not
 * part of the project; this one serves, on loopback, the two files OffersApi fetches:
 * version.bin (the version of the list it holds, which changes with every offer added) and 78.bin
 * (the list in the form OffersApi reads: the number of offers, then for each the number of its
 * fields and each field as its length and its bytes: id, title, mode, description, image,
 * link to the market, link to the advert, prize, condition, conditional value; all ints big-endian).
 * It holds only the offers a test adds. start() points OffersApi at it (OffersApi.OFFERS_URL_PROPERTY);
 * close() stops it and clears the property.
 */
package com.telrilin.offers.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrilin.bikes.api.OffersApi;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class OffersServerStandIn implements Closeable {
    private final HttpServer server;
    /** Each offer's fields in OffersApi's order (the image as it is, the rest as UTF-8 text). */
    private final List<byte[][]> offers = new ArrayList<byte[][]>();

    private OffersServerStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port and points OffersApi at it. */
    public static OffersServerStandIn start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final OffersServerStandIn standIn = new OffersServerStandIn(http);
        http.createContext("/", standIn::handle);
        http.start();
        System.setProperty(OffersApi.OFFERS_URL_PROPERTY, standIn.getUrl());
        return standIn;
    }

    /** The base URL (ends with a slash; the files lie below it). */
    public String getUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** Adds an offer shown in the list (mode "list"; no prize, no condition); image: PNG bytes. */
    public synchronized void add(String id, String title, String description, byte[] image, String link2Market) {
        String[] text = {id, title, "list", description, null, link2Market, "", "", "", ""};
        byte[][] fields = new byte[text.length][];
        for (int i = 0; i < text.length; i++) {
            fields[i] = i == 4 ? image : text[i].getBytes(StandardCharsets.UTF_8);
        }
        offers.add(fields);
    }

    private synchronized byte[] list() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(offers.size());
        for (byte[][] fields : offers) {
            out.writeInt(fields.length);
            for (byte[] field : fields) {
                out.writeInt(field.length);
                out.write(field);
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    private synchronized byte[] version() {
        return String.valueOf(offers.size()).getBytes(StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "/version.bin".equals(path) ? version() : "/78.bin".equals(path) ? list() : null;
            if (!"GET".equals(exchange.getRequestMethod()) || body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        System.clearProperty(OffersApi.OFFERS_URL_PROPERTY);
        server.stop(0);
    }
}
