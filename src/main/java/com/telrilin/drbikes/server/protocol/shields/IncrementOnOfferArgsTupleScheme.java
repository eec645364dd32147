package com.telrilin.drbikes.server.protocol.shields;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TShieldsService$incrementOnOffer_args: a 4-bit mask of the fields that are
 * set, then those fields in id order.
 */
final class IncrementOnOfferArgsTupleScheme extends TupleScheme {
    private IncrementOnOfferArgsTupleScheme() {
    }

    IncrementOnOfferArgsTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TShieldsService$incrementOnOffer_args struct = (TShieldsService$incrementOnOffer_args) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isPasswordSet()) {
            optionals.set(0);
        }
        if (struct.isOfferTypeSet()) {
            optionals.set(1);
        }
        if (struct.isOfferIdSet()) {
            optionals.set(2);
        }
        if (struct.isSignatureSet()) {
            optionals.set(3);
        }
        oprot.writeBitSet(optionals, 4);
        if (struct.isPasswordSet()) {
            oprot.writeString(struct.password);
        }
        if (struct.isOfferTypeSet()) {
            oprot.writeI32(struct.offerType.getValue());
        }
        if (struct.isOfferIdSet()) {
            oprot.writeString(struct.offerId);
        }
        if (struct.isSignatureSet()) {
            oprot.writeString(struct.signature);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TShieldsService$incrementOnOffer_args struct = (TShieldsService$incrementOnOffer_args) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(4);
        if (incoming.get(0)) {
            struct.password = iprot.readString();
        }
        if (incoming.get(1)) {
            struct.offerType = TOfferType.findByValue(iprot.readI32());
        }
        if (incoming.get(2)) {
            struct.offerId = iprot.readString();
        }
        if (incoming.get(3)) {
            struct.signature = iprot.readString();
        }
    }
}
