/*
 * Supplies Thrift with the tuple-encoding scheme for real purchases, and returns a new
 * RealPurchaseTupleScheme on each getScheme call, through its package-private constructor.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RealPurchaseTupleSchemeFactory implements SchemeFactory {

    private RealPurchaseTupleSchemeFactory() {
    }

    // Package-private entry point used by the owning struct.
    RealPurchaseTupleSchemeFactory(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.SchemeFactory#getScheme()
      */
    @Override
    public final IScheme getScheme() {
        return new RealPurchaseTupleScheme((byte) 0);
    }
}
