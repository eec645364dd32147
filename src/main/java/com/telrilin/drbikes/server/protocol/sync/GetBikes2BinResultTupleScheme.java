/*
 * Encodes the getBikes2Bin reply in tuple form as a two-bit presence mask, with bit 0 for the
 * success response and bit 1 for the exception, followed by each present value in that order.
 * Nested values are written and read by their own write and read methods. read creates new objects
 * only for set bits and leaves unset fields of the passed-in result as they were.
 */
package com.telrilin.drbikes.server.protocol.sync;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetBikes2BinResultTupleScheme extends TupleScheme {
    private GetBikes2BinResultTupleScheme() {}

    GetBikes2BinResultTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TSyncService$getBikes2Bin_result result = (TSyncService$getBikes2Bin_result) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (result.isSetSuccess()) {
            optionals.set(0);
        }
        if (result.isSetUnknownError()) {
            optionals.set(1);
        }
        // For example a failed call sets only bit 1, so the stream holds the mask and then the
        // exception alone.
        oprot.writeBitSet(optionals, 2);
        if (result.isSetSuccess()) {
            result.success.write(oprot);
        }
        if (result.isSetUnknownError()) {
            result.unknownError.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TSyncService$getBikes2Bin_result result = (TSyncService$getBikes2Bin_result) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            result.success = new TBinFileResponse();
            result.success.read(iprot);
        }
        if (incoming.get(1)) {
            result.unknownError = new TDragRacingBEException();
            result.unknownError.read(iprot);
        }
    }
}
