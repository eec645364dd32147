/*
 * STAND-IN for the terms host (the S3 bucket https://s3.amazonaws.com/example-gdpr) that
 * com.telrilin.bikes.api.TermsApi reads at the start: the bucket's listing (GET on the bucket: an
 * S3 ListBucketResult, of which TermsApi reads each Contents' Key and LastModified; a key ending
 * in '/' is a folder) and then the terms text in the newest folder (GET on bucket/key). The real
 * host is not part of the project; this one serves, on loopback, only the objects a test puts.
 * start() points TermsApi at it (TermsApi.TERMS_URL_PROPERTY); close() stops it and clears the
 * property.
 */
package com.telrilin.terms.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrilin.bikes.api.TermsApi;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public final class TermsHostStandIn implements Closeable {
    private static final String BUCKET = "terms";

    private final HttpServer server;
    /** The objects by key (S3 lists them in key order): their text and their last change. */
    private final Map<String, String> texts = new TreeMap<String, String>();
    private final Map<String, Date> modified = new TreeMap<String, Date>();

    private TermsHostStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port and points TermsApi at it. */
    public static TermsHostStandIn start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final TermsHostStandIn standIn = new TermsHostStandIn(http);
        http.createContext("/", standIn::handle);
        http.start();
        System.setProperty(TermsApi.TERMS_URL_PROPERTY, standIn.getUrl());
        return standIn;
    }

    /** The bucket's URL (no slash at the end, as the code's own). */
    public String getUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/" + BUCKET;
    }

    /** Puts an object (a folder: a key ending in '/', with empty text). */
    public synchronized void put(String key, String text, Date lastModified) {
        texts.put(key, text);
        modified.put(key, lastModified);
    }

    private synchronized String listing() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>" + BUCKET + "</Name>");
        for (Map.Entry<String, String> object : texts.entrySet()) {
            xml.append("<Contents><Key>").append(escape(object.getKey())).append("</Key><LastModified>")
                    .append(iso.format(modified.get(object.getKey()))).append("</LastModified><Size>")
                    .append(object.getValue().getBytes(StandardCharsets.UTF_8).length).append("</Size></Contents>");
        }
        return xml.append("</ListBucketResult>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = null;
            if (("/" + BUCKET).equals(path) || ("/" + BUCKET + "/").equals(path)) {
                body = listing();
            } else if (path.startsWith("/" + BUCKET + "/")) {
                synchronized (this) {
                    body = texts.get(path.substring(BUCKET.length() + 2));
                }
            }
            if (!"GET".equals(exchange.getRequestMethod()) || body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        System.clearProperty(TermsApi.TERMS_URL_PROPERTY);
        server.stop(0);
    }
}
