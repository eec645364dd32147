/*
 * Converts a shields record to and from Thrift's tuple encoding, where the single nested resource
 * is written and read in place with no presence bit or field id. Because of this, the resource
 * must be non-null when writing, and reading always produces a new TResource.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ShieldsTupleScheme extends TupleScheme {

    private ShieldsTupleScheme() {
    }

    // Package-private entry point used by the scheme factory.
    ShieldsTupleScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol prot, final TBase tbase) throws TException {
        TShields struct = (TShields) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // The resource is dereferenced without a null check, so this encoding requires it to be
        // set.
        struct.resource.write(oprot);
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(TProtocol prot, TBase tbase) throws TException {
        TShields struct = (TShields) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // A new TResource is always built, because the tuple form always carries one.
        struct.resource = new TResource();
        struct.resource.read(iprot);
    }
}
