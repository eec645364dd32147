package com.telrilin.service;

import com.telrilin.thrift.SecureThriftTransport;

/** Where a ServiceApi's calls go: the URL of its service. */
public interface ServiceConnection extends SecureThriftTransport.URLSupplier {
}
