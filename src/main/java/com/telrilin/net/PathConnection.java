package com.telrilin.net;

import com.telrilin.service.ServiceConnection;
import com.telrilin.thrift.ServerConnection;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A service's connection: the path resolved against the base connection's URL, asked on every
 * call. It serves all three wrapper bases (BaseService, thrift.ServiceApi, service.ServiceApi).
 */
public class PathConnection implements Connection, ServerConnection, ServiceConnection {
    private final Connection base;
    private final String path;

    public PathConnection(Connection base, String path) {
        this.base = base;
        this.path = path;
    }

    @Override
    public URL getUrl() throws MalformedURLException {
        return new URL(base.getUrl(), path);
    }
}
