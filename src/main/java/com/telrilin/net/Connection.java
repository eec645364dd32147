package com.telrilin.net;

import com.telrilin.thrift.SecureThriftTransport;

/** Where a BaseService's calls go: the URL of its service. */
public interface Connection extends SecureThriftTransport.URLSupplier {
}
