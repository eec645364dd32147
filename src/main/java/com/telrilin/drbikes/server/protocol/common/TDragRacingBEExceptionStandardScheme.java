/*
 * Encodes and decodes the exception as a field-tagged Thrift struct. The write method checks
 * validity first, emits field 1 always and field 2 only when message is non-null, and then writes
 * a stop marker. The read method loops over tagged fields until that stop, stores the ones whose
 * id and type match, and validates at the end.
 */
package com.telrilin.drbikes.server.protocol.common;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TDragRacingBEExceptionStandardScheme extends StandardScheme
{

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TDragRacingBEException tdragracingbeexception = (TDragRacingBEException)tbase;
        // Runs before any output, so an instance without a code throws TProtocolException without
        // writing a partial struct.
        tdragracingbeexception.validate();
        TStruct struct = TDragRacingBEException.STRUCT_DESC;
        tprotocol.writeStructBegin(TDragRacingBEException.STRUCT_DESC);
        tprotocol.writeFieldBegin(TDragRacingBEException.CODE_FIELD_DESC);
        tprotocol.writeI32(tdragracingbeexception.code);
        if (tdragracingbeexception.message != null && tdragracingbeexception.isSetMessage())
        {
            tprotocol.writeFieldBegin(TDragRacingBEException.MESSAGE_FIELD_DESC);
            tprotocol.writeString(tdragracingbeexception.message);
        }
        // This stop marker is what ends the reader's loop.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TDragRacingBEException tdragracingbeexception = (TDragRacingBEException)tbase;
        tprotocol.readStructBegin();
        TField tfield;
        do
        {
            // a field of type 0 marks the end of the struct
            if ((tfield = tprotocol.readFieldBegin()).type == 0)
                break;
            // Unknown ids are skipped according to their type, so structs that carry extra fields
            // still decode.
            switch (tfield.id)
            {
            default:
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 1:
                // A field 1 of any type other than I32 is skipped, which leaves code unset, so the
                // final validate throws.
                if (tfield.type == 8)
                {
                    tdragracingbeexception.code = tprotocol.readI32();
                    tdragracingbeexception.setCodeSet();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 2:
                if (tfield.type == 11)
                    tdragracingbeexception.message = tprotocol.readString();
                else
                    TProtocolUtil.skip(tprotocol, tfield.type);
                break;
            }
        } while (true);
        tprotocol.readStructEnd();
        // Fields absent from the stream keep whatever the object held before, and a stream without
        // field 1 fails here unless code was already set.
        tdragracingbeexception.validate();
    }

    private TDragRacingBEExceptionStandardScheme()
    {
    }

    TDragRacingBEExceptionStandardScheme(byte b)
    {
        this();
    }

}
