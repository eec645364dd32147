/*
 * Encodes and decodes a TRaceAction with Thrift's tuple scheme. type and time are always written
 * in that order, then a one-bit set telling whether the optional value follows.
 */
package com.telrilin.drbikes.server.protocol.race;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RaceActionTupleScheme extends TupleScheme {

	private RaceActionTupleScheme() {
	}

	@Override
	public final void read(TProtocol prot, TBase struct) throws TException {
        TRaceAction typedStruct = (TRaceAction) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        typedStruct.type = TRaceActionType.findByValue(iprot.readI32());
        typedStruct.time = iprot.readI32();
        typedStruct.setTimeIsSet();
        // Bit 0 says whether value follows. When it is clear, value and its flag stay as they
        // were.
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
            typedStruct.value = iprot.readI32();
            typedStruct.setValueIsSet();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TRaceAction typedStruct = (TRaceAction) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // type is dereferenced without a check, so it must be non-null before writing.
        oprot.writeI32(typedStruct.type.getValue());
        oprot.writeI32(typedStruct.time);
        // Example: an action with time 500 and value 3 set writes the type's int, 500, a bit set
        // with bit 0 on, then 3. With value unset, only the first three items are written.
        BitSet optionals = new BitSet();
        if (typedStruct.isSetValue())
            optionals.set(0);
        oprot.writeBitSet(optionals, 1);
        if (typedStruct.isSetValue())
            oprot.writeI32(typedStruct.value);
    }

    RaceActionTupleScheme(byte b) {
        this();
    }
}
