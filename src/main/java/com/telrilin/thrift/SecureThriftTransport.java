package com.telrilin.thrift;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Thrift over HTTP POST. Writes are buffered; flush() posts the buffered call to the URL the
 * supplier gives at that moment and keeps the reply, which the following reads consume.
 */
public class SecureThriftTransport extends TTransport {

    /** Gives the URL a call is posted to; asked again on every call. */
    public interface URLSupplier {
        URL getUrl() throws MalformedURLException;
    }

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private final URLSupplier urlSupplier;
    private final ByteArrayOutputStream requestBuffer = new ByteArrayOutputStream(1024);
    private InputStream response;

    public SecureThriftTransport(URLSupplier urlSupplier) {
        this.urlSupplier = urlSupplier;
    }

    /** The protocol every client speaks over this transport. */
    public static TProtocol protocol(URLSupplier urlSupplier) {
        return new TBinaryProtocol(new SecureThriftTransport(urlSupplier));
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
        if (response != null) {
            try {
                response.close();
            } catch (IOException e) {
                // nothing left to read anyway
            }
            response = null;
        }
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        if (response == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Response buffer is empty, no request.");
        }
        try {
            int ret = response.read(buf, off, len);
            if (ret == -1) {
                throw new TTransportException(TTransportException.END_OF_FILE, "No more data available.");
            }
            return ret;
        } catch (IOException e) {
            throw new TTransportException(e);
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        requestBuffer.write(buf, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        byte[] data = requestBuffer.toByteArray();
        requestBuffer.reset();
        close();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) urlSupplier.getUrl().openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-thrift");
            connection.setRequestProperty("Accept", "application/x-thrift");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new TTransportException("HTTP Response code: " + responseCode);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream(1024);
            byte[] chunk = new byte[1024];
            int n;
            while ((n = in.read(chunk)) != -1) {
                reply.write(chunk, 0, n);
            }
            in.close();
            response = new ByteArrayInputStream(reply.toByteArray());
        } catch (IOException e) {
            throw new TTransportException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
