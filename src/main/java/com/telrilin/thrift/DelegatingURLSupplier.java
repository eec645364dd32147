package com.telrilin.thrift;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A service's URL: the path resolved against the URL of the base supplier, asked on every call.
 */
public class DelegatingURLSupplier implements SecureThriftTransport.URLSupplier {
    private final SecureThriftTransport.URLSupplier base;
    private final String path;

    public DelegatingURLSupplier(SecureThriftTransport.URLSupplier base, String path) {
        this.base = base;
        this.path = path;
    }

    @Override
    public URL getUrl() throws MalformedURLException {
        return new URL(base.getUrl(), path);
    }
}
