package com.telrilin.thrift;

/** URL suppliers of the ThriftServiceClient family. */
public final class ApiUrls {

    /** Gives the URL a service's calls are posted to. */
    public interface BaseUrlSupplier extends SecureThriftTransport.URLSupplier {
    }

    private ApiUrls() {
    }
}
