/*
 * Encodes and decodes a TRaceAction with Thrift's field-tagged standard scheme. read consumes
 * fields until the stop marker: field 1 becomes a TRaceActionType through findByValue, and fields
 * 2 and 3 become the time and value ints with their presence flags. write validates first, then
 * emits type when non-null, time always, and value only when it is flagged as set.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class RaceActionStandardScheme extends StandardScheme {

    private RaceActionStandardScheme() {
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TRaceAction typedStruct = (TRaceAction) struct;
        iprot.readStructBegin();

        // Loops until the type-0 stop marker, so fields may come in any order and missing ones
        // stay as they were.
        while (true) {
            TField schemeField = iprot.readFieldBegin();
			if (schemeField.type == 0) {
				break;
			}

            switch (schemeField.id) {
                case 1:
                    // Type 8 is Thrift's 32-bit int. The wire int is mapped through
                    // TRaceActionType.findByValue, and a mismatched type is skipped instead of
                    // failing.
                    if (schemeField.type == 8) {
                        typedStruct.type = TRaceActionType.findByValue(iprot
                                .readI32());
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 2:
                    if (schemeField.type == 8) {
                        typedStruct.time = iprot.readI32();
                        // Records that time arrived, since the int alone cannot show presence.
                        typedStruct.setTimeIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 3:
                    if (schemeField.type == 8) {
                        typedStruct.value = iprot.readI32();
                        // Both write methods test value's presence flag before emitting it, so the
                        // flag must be set here for value to survive a round trip.
                        typedStruct.setValueIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                // Unknown field ids are skipped whole, which keeps decoding tolerant of extra
                // fields.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
        }

        iprot.readStructEnd();
        // Runs after the struct end is consumed, so it checks the fully decoded action.
        typedStruct.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TRaceAction typedStruct = (TRaceAction) struct;
        // Validating before writing keeps an invalid action from producing partial output.
        typedStruct.validate();
        TStruct structDesc = TRaceAction.STRUCT_DESC;
        // begins the struct
        oprot.writeStructBegin(TRaceAction.STRUCT_DESC);
        if (typedStruct.type != null) {
            oprot.writeFieldBegin(TRaceAction.TYPE_FIELD_DESC);
            oprot.writeI32(typedStruct.type.getValue());
        }
        oprot.writeFieldBegin(TRaceAction.TIME_FIELD_DESC);
        oprot.writeI32(typedStruct.time);
        // value is optional. When its flag is clear, no field header is written and a reader
        // leaves value unset.
        if (typedStruct.isSetValue()) {
            oprot.writeFieldBegin(TRaceAction.VALUE_FIELD_DESC);
            oprot.writeI32(typedStruct.value);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * The byte argument is ignored; this constructor exists so the factory can build instances
     * through the private one.
     */
    RaceActionStandardScheme(byte b) {
        this();
    }
}
