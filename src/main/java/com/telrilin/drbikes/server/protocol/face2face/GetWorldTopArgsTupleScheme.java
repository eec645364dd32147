package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding of TEloRatingService$getWorldTop_args: a 2-bit mask of the fields that are set,
 * then those fields in id order.
 */
final class GetWorldTopArgsTupleScheme extends TupleScheme {
    private GetWorldTopArgsTupleScheme() {
    }

    GetWorldTopArgsTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        TEloRatingService$getWorldTop_args struct = (TEloRatingService$getWorldTop_args) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetPassword()) {
            optionals.set(0);
        }
        if (struct.isSetRatingType()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetPassword()) {
            oprot.writeString(struct.password);
        }
        if (struct.isSetRatingType()) {
            struct.ratingType.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        TEloRatingService$getWorldTop_args struct = (TEloRatingService$getWorldTop_args) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.password = iprot.readString();
        }
        if (incoming.get(1)) {
            struct.ratingType = new TRatingType();
            struct.ratingType.read(iprot);
        }
    }
}
