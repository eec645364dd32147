package com.telrilin.drbikes.server.protocol.shields;

import com.telrilin.drbikes.server.protocol.user.TUnknownUserException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TShieldsService$incrementOnOffer_result: a 3-bit mask of the fields that are
 * set, then those fields in id order.
 */
final class IncrementOnOfferResultTupleScheme extends TupleScheme {
    private IncrementOnOfferResultTupleScheme() {
    }

    IncrementOnOfferResultTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TShieldsService$incrementOnOffer_result struct = (TShieldsService$incrementOnOffer_result) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSuccessSet()) {
            optionals.set(0);
        }
        if (struct.isUnknownUserSet()) {
            optionals.set(1);
        }
        if (struct.isInvalidSignatureSet()) {
            optionals.set(2);
        }
        oprot.writeBitSet(optionals, 3);
        if (struct.isSuccessSet()) {
            oprot.writeI32(struct.success);
        }
        if (struct.isUnknownUserSet()) {
            struct.unknownUser.write(oprot);
        }
        if (struct.isInvalidSignatureSet()) {
            struct.invalidSignature.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TShieldsService$incrementOnOffer_result struct = (TShieldsService$incrementOnOffer_result) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
            struct.success = iprot.readI32();
            struct.setSuccessIsSet(true);
        }
        if (incoming.get(1)) {
            struct.unknownUser = new TUnknownUserException();
            struct.unknownUser.read(iprot);
        }
        if (incoming.get(2)) {
            struct.invalidSignature = new TShieldsInvalidSignatureException();
            struct.invalidSignature.read(iprot);
        }
    }
}
