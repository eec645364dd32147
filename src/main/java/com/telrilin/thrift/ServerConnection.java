package com.telrilin.thrift;

/** Where a ServiceApi's calls go: the URL of its service. */
public interface ServerConnection extends SecureThriftTransport.URLSupplier {
}
