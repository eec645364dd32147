/*
 * Converts a tickets record to and from Thrift's tuple encoding as a fixed sequence: the nested
 * resource first, then the i64 timeToRecover, with no bit set or field ids. read consumes the same
 * two items in the same order, so the writer and reader must agree on it.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TicketsTupleScheme extends TupleScheme {

    private TicketsTupleScheme() {
    }

    // Package-private entry point used by the scheme factory.
    TicketsTupleScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol prot, final TBase tbase) throws TException {
        TTickets struct = (TTickets) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // The resource is dereferenced without a null check, so this encoding requires it to be
        // set.
        struct.resource.write(oprot);
        oprot.writeI64(struct.timeToRecover);
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(TProtocol prot, TBase tbase) throws TException {
        TTickets struct = (TTickets) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.resource = new TResource();
        struct.resource.read(iprot);
        struct.timeToRecover = iprot.readI64();
        // timeToRecover is always present in this encoding, so it is always marked as set after
        // reading.
        struct.setTimeToRecoverIsSet();
    }
}
