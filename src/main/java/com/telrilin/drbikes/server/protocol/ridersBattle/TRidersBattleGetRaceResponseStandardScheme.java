/*
 * Writes and reads TRidersBattleGetRaceResponse in Thrift's field-tagged standard encoding. write
 * validates first, so a missing responseData throws before anything is emitted; it then writes the
 * struct field and a stop marker. read fills responseData from field 1 and validates at the end,
 * so input that lacks that field fails after parsing.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TRidersBattleGetRaceResponseStandardScheme extends StandardScheme
{

    private TRidersBattleGetRaceResponseStandardScheme()
    {
    }

    TRidersBattleGetRaceResponseStandardScheme(byte marker)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleGetRaceResponse response = (TRidersBattleGetRaceResponse)base;
        response.validate();
        TStruct struct = TRidersBattleGetRaceResponse.STRUCT_DESC;
        protocol.writeStructBegin(TRidersBattleGetRaceResponse.STRUCT_DESC);
        if (response.responseData != null)
        {
            protocol.writeFieldBegin(TRidersBattleGetRaceResponse.RESPONSE_DATA_FIELD_DESC);
            response.responseData.write(protocol);
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleGetRaceResponse response = (TRidersBattleGetRaceResponse)base;
        protocol.readStructBegin();
        do
        {
            TField field = protocol.readFieldBegin();
            // Type 0 is the stop marker written by writeFieldStop, and it ends the loop.
            if (field.type == 0)
            {
                break;
            }
            switch (field.id)
            {
            // Fields with unknown ids are skipped whole, so a writer may add fields without
            // breaking this reader.
            default:
                TProtocolUtil.skip(protocol, field.type);
                break;

            case 1:
                // Field 1 is accepted only with struct type 12; any other type is skipped, and
                // responseData keeps its previous value.
                if (field.type == 12)
                {
                    // A fresh nested object is created for each occurrence, so a repeated field 1
                    // keeps the last value.
                    response.responseData = new TGetRaceResponseData();
                    response.responseData.read(protocol);
                } else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            }
        } while (true);
        protocol.readStructEnd();
        response.validate();
    }
}
