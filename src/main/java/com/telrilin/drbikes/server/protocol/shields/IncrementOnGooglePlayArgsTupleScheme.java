package com.telrilin.drbikes.server.protocol.shields;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TShieldsService$incrementOnGooglePlay_args: a 3-bit mask of the fields that
 * are set, then those fields in id order.
 */
final class IncrementOnGooglePlayArgsTupleScheme extends TupleScheme {
    private IncrementOnGooglePlayArgsTupleScheme() {
    }

    IncrementOnGooglePlayArgsTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TShieldsService$incrementOnGooglePlay_args struct = (TShieldsService$incrementOnGooglePlay_args) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isPasswordSet()) {
            optionals.set(0);
        }
        if (struct.signed_data != null) {
            optionals.set(1);
        }
        if (struct.isSignatureSet()) {
            optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        if (struct.isPasswordSet()) {
            oprot.writeString(struct.password);
        }
        if (struct.signed_data != null) {
            oprot.writeString(struct.signed_data);
        }
        if (struct.isSignatureSet()) {
            oprot.writeString(struct.signature);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TShieldsService$incrementOnGooglePlay_args struct = (TShieldsService$incrementOnGooglePlay_args) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
            struct.password = iprot.readString();
        }
        if (incoming.get(1)) {
            struct.signed_data = iprot.readString();
        }
        if (incoming.get(2)) {
            struct.signature = iprot.readString();
        }
    }
}
