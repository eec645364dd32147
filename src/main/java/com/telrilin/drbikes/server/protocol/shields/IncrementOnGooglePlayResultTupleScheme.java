package com.telrilin.drbikes.server.protocol.shields;

import com.telrilin.drbikes.server.protocol.user.TUnknownUserException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TShieldsService$incrementOnGooglePlay_result: a 5-bit mask of the fields that
 * are set, then those fields in id order.
 */
final class IncrementOnGooglePlayResultTupleScheme extends TupleScheme {
    private IncrementOnGooglePlayResultTupleScheme() {
    }

    IncrementOnGooglePlayResultTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TShieldsService$incrementOnGooglePlay_result struct = (TShieldsService$incrementOnGooglePlay_result) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isBadProductDataSet()) {
            optionals.set(0);
        }
        if (struct.isInvalidSignatureSet()) {
            optionals.set(1);
        }
        if (struct.isSuccessSet()) {
            optionals.set(2);
        }
        if (struct.isUnknownProductSet()) {
            optionals.set(3);
        }
        if (struct.isUnknownUserSet()) {
            optionals.set(4);
        }
        oprot.writeBitSet(optionals, 5);
        if (struct.isBadProductDataSet()) {
            struct.badProductData.write(oprot);
        }
        if (struct.isInvalidSignatureSet()) {
            struct.invalidSignature.write(oprot);
        }
        if (struct.isSuccessSet()) {
            oprot.writeI32(struct.success);
        }
        if (struct.isUnknownProductSet()) {
            struct.unknownProduct.write(oprot);
        }
        if (struct.isUnknownUserSet()) {
            struct.unknownUser.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TShieldsService$incrementOnGooglePlay_result struct = (TShieldsService$incrementOnGooglePlay_result) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(5);
        if (incoming.get(0)) {
            struct.badProductData = new TShieldsBadGoogleProductDataException();
            struct.badProductData.read(iprot);
        }
        if (incoming.get(1)) {
            struct.invalidSignature = new TShieldsInvalidSignatureException();
            struct.invalidSignature.read(iprot);
        }
        if (incoming.get(2)) {
            struct.success = iprot.readI32();
            struct.setSuccessIsSet(true);
        }
        if (incoming.get(3)) {
            struct.unknownProduct = new TShieldsUnnknownGoogleProductException();
            struct.unknownProduct.read(iprot);
        }
        if (incoming.get(4)) {
            struct.unknownUser = new TUnknownUserException();
            struct.unknownUser.read(iprot);
        }
    }
}
