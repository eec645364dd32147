/*
 * Serializes a TBinFileResponse in Thrift's compact tuple form, where no field ids are written and
 * both sides must agree on the exact field order. The newUpdateAvailable flag is written first and
 * unconditionally, then a two-bit presence mask for binFile and version, then only the fields
 * whose bits are set. read mirrors write step for step, so changing the order or mask width in one
 * method without the other corrupts every field that follows.
 */
package com.telrilin.drbikes.server.protocol.sync;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class BinFileResponseTupleScheme extends TupleScheme {
    private BinFileResponseTupleScheme() {}

    BinFileResponseTupleScheme(byte ignored) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TBinFileResponse tBinFileResponse = (TBinFileResponse) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        oprot.writeBool(tBinFileResponse.newUpdateAvailable);
        BitSet optionals = new BitSet();
        if (tBinFileResponse.isBinFileSet()) {
            optionals.set(0);
        }
        if (tBinFileResponse.isVersionSet()) {
            optionals.set(1);
        }
        // Width 2 must match readBitSet(2) in read; for example a response with only binFile set
        // writes bit 0 alone, then the binary, and no string.
        oprot.writeBitSet(optionals, 2);
        if (tBinFileResponse.isBinFileSet()) {
            oprot.writeBinary(tBinFileResponse.binFile);
        }
        if (tBinFileResponse.isVersionSet()) {
            oprot.writeString(tBinFileResponse.version);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TBinFileResponse tBinFileResponse = (TBinFileResponse) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        tBinFileResponse.newUpdateAvailable = iprot.readBool();
        // Records that the boolean was received, since a primitive has no null to show absence the
        // way the reference fields do.
        tBinFileResponse.setNewUpdateAvailableSet();
        BitSet incoming = iprot.readBitSet(2);
        // Bits are tested in the same order write set them: the binary first, then the string.
        if (incoming.get(0)) {
            tBinFileResponse.binFile = iprot.readBinary();
        }
        if (incoming.get(1)) {
            tBinFileResponse.version = iprot.readString();
        }
    }
}
