package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new scheme on every call, so no instance is shared. The byte passed in is ignored.
 */
final class ShieldsTupleSchemeFactory implements SchemeFactory {

    private ShieldsTupleSchemeFactory() {
    }

    // Package-private entry point used by the owning struct.
    ShieldsTupleSchemeFactory(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.SchemeFactory#getScheme()
      */
    @Override
    public final IScheme getScheme() {
        return new ShieldsTupleScheme((byte) 0);
    }
}
