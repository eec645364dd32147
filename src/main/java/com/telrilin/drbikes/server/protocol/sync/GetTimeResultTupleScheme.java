/*
 * Encodes the getTime reply in tuple form: a two-bit presence mask, then the success value as a
 * 64-bit integer when bit 0 is set, then the exception struct when bit 1 is set. read consumes the
 * same width and order. Because success is a primitive long with no null state, write takes its
 * presence from isSetSuccess, and read must record it explicitly with setSuccessIsSet.
 */
package com.telrilin.drbikes.server.protocol.sync;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetTimeResultTupleScheme extends TupleScheme {
    private GetTimeResultTupleScheme() {}

    GetTimeResultTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TSyncService$getTime_result result = (TSyncService$getTime_result) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (result.isSetSuccess()) {
            optionals.set(0);
        }
        if (result.isSetUnknownError()) {
            optionals.set(1);
        }
        // For example a reply with only the time set writes bit 0, then eight bytes of the long,
        // and no exception.
        oprot.writeBitSet(optionals, 2);
        if (result.isSetSuccess()) {
            oprot.writeI64(result.success);
        }
        if (result.isSetUnknownError()) {
            result.unknownError.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TSyncService$getTime_result result = (TSyncService$getTime_result) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            result.success = iprot.readI64();
            // Marks the long as received; recvGetTime in SyncServiceClient checks isSetSuccess
            // before it returns the value.
            result.setSuccessIsSet();
        }
        if (incoming.get(1)) {
            result.unknownError = new TDragRacingBEException();
            result.unknownError.read(iprot);
        }
    }
}
