/*
 * Encodes purchaseResourceForGold_result in Thrift's tuple form. It writes a two-bit presence set,
 * with bit 0 for the success container and bit 1 for the exception, then writes each present
 * struct with its own write method in that order. read rebuilds the two members from the same bits
 * and order, creating fresh objects before delegating to their read methods.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class PurchaseResourceForGoldResultTupleScheme extends TupleScheme {

    private PurchaseResourceForGoldResultTupleScheme() {}

    PurchaseResourceForGoldResultTupleScheme(byte b) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TGameResourcesService$purchaseResourceForGold_result result = (TGameResourcesService$purchaseResourceForGold_result)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if (result.isSetSuccess()) {
            optionals.set(0);
        }
        if (result.isSetDragRacingException()) {
            optionals.set(1);
        }
        // For example, a reply with only the exception set turns on bit 1 alone and then writes
        // just the exception struct.
        oprot.writeBitSet(optionals, 2);
        if (result.isSetSuccess()) {
            result.success.write(oprot);
        }
        if (result.isSetDragRacingException()) {
            result.dragRacingException.write(oprot);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TGameResourcesService$purchaseResourceForGold_result result = (TGameResourcesService$purchaseResourceForGold_result)struct;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // The width 2 must match write; any other width shifts every value that follows.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            result.success = new TResourceContainer();
            result.success.read(iprot);
        }
        if (incoming.get(1)) {
            result.dragRacingException = new TDragRacingBEException();
            result.dragRacingException.read(iprot);
        }
    }
}
