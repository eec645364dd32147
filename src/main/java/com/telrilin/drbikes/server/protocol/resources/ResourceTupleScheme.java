/*
 * Converts a single-amount resource record to and from Thrift's tuple encoding: a 1-bit presence
 * set, followed by the i32 amount only when that bit is on. read mirrors this exactly, and write
 * and read must use the same bit width.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

final class ResourceTupleScheme extends TupleScheme {

    private ResourceTupleScheme() {
    }

    // Package-private entry point used by the scheme factory.
    ResourceTupleScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol prot, final TBase tbase) throws TException {
        TResource struct = (TResource) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetAmount()) {
            optionals.set(0);
        }
        // A width of 1 covers the single optional field; read must request the same width.
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetAmount()) {
            oprot.writeI32(struct.amount);
        }
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(TProtocol prot, TBase tbase) throws TException {
        TResource struct = (TResource) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // If the bit is clear, no further bytes are consumed and amount keeps its previous value
        // and flag.
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
            struct.amount = iprot.readI32();
            struct.setAmountIsSet();
        }
    }
}
