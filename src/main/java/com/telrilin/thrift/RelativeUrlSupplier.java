package com.telrilin.thrift;

import java.net.MalformedURLException;
import java.net.URL;

/** A service's URL: the path resolved against the base supplier's URL, asked on every call. */
public class RelativeUrlSupplier implements ApiUrls.BaseUrlSupplier {
    private final ApiUrls.BaseUrlSupplier base;
    private final String path;

    public RelativeUrlSupplier(ApiUrls.BaseUrlSupplier base, String path) {
        this.base = base;
        this.path = path;
    }

    @Override
    public URL getUrl() throws MalformedURLException {
        return new URL(base.getUrl(), path);
    }
}
