package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Supplies Thrift with the standard-encoding scheme for real purchases, and returns a new
 * RealPurchaseStandardScheme on every getScheme call, since the scheme keeps no state.
 */
final class RealPurchaseStandardSchemeFactory implements SchemeFactory {

    private RealPurchaseStandardSchemeFactory() {
    }

    // Package-private entry point used by the owning struct.
    RealPurchaseStandardSchemeFactory(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.SchemeFactory#getScheme()
      */
    @Override
    public final IScheme getScheme() {
        return new RealPurchaseStandardScheme((byte) 0);
    }
}
