package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TEloRatingService$getWorldTop_result: a 2-bit mask of the fields that are set,
 * then those fields in id order.
 */
final class GetWorldTopResultTupleScheme extends TupleScheme {
    private GetWorldTopResultTupleScheme() {
    }

    GetWorldTopResultTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TEloRatingService$getWorldTop_result struct = (TEloRatingService$getWorldTop_result) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
            optionals.set(0);
        }
        if (struct.isSetDragRacingException()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetSuccess()) {
            struct.success.write(oprot);
        }
        if (struct.isSetDragRacingException()) {
            struct.dragRacingException.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TEloRatingService$getWorldTop_result struct = (TEloRatingService$getWorldTop_result) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.success = new TEloTopResponse();
            struct.success.read(iprot);
        }
        if (incoming.get(1)) {
            struct.dragRacingException = new TDragRacingBEException();
            struct.dragRacingException.read(iprot);
        }
    }
}
