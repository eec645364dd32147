/*
 * Writes and reads the getRace call arguments, a password string and a TRatingType struct, in
 * Thrift's field-tagged standard encoding. write validates, emits each non-null field under its
 * descriptor and ends with a stop marker. read consumes fields until that marker, fills the ones
 * it knows into the object passed in, and validates last.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TRidersBattleGetRaceArgsStandardScheme extends StandardScheme
{

    private TRidersBattleGetRaceArgsStandardScheme()
    {
    }

    TRidersBattleGetRaceArgsStandardScheme(byte marker)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleRaceService$getRace_args raceArgs = (TRidersBattleRaceService$getRace_args)base;
        // Validation runs before writeStructBegin, so an invalid argument set throws before any
        // bytes are emitted.
        raceArgs.validate();
        TStruct struct = TRidersBattleRaceService$getRace_args.STRUCT_DESC;
        protocol.writeStructBegin(TRidersBattleRaceService$getRace_args.STRUCT_DESC);
        // A null field is left out entirely rather than written empty, so the reading side never
        // sees its field id.
        if (raceArgs.password != null)
        {
            protocol.writeFieldBegin(TRidersBattleRaceService$getRace_args.PASSWORD_FIELD_DESC);
            protocol.writeString(raceArgs.password);
        }
        if (raceArgs.ratingType != null)
        {
            protocol.writeFieldBegin(TRidersBattleRaceService$getRace_args.RATING_TYPE_FIELD_DESC);
            raceArgs.ratingType.write(protocol);
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleRaceService$getRace_args raceArgs = (TRidersBattleRaceService$getRace_args)base;
        protocol.readStructBegin();
        do
        {
            TField field = protocol.readFieldBegin();
            // Type code 0 is Thrift's stop marker, the one writeFieldStop emits, and it ends the
            // field list.
            if (field.type == 0)
            {
                break;
            }
            // Unknown field ids are skipped by their type, so a peer that sends extra fields does
            // not break parsing.
            switch (field.id)
            {
            default:
                TProtocolUtil.skip(protocol, field.type);
                break;

            case 1:
                // A known id that arrives with an unexpected type (here anything but 11, Thrift's
                // string code) is skipped, and the field stays unset.
                if (field.type == 11)
                {
                    raceArgs.password = protocol.readString();
                } else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 2:
                if (field.type == 12)
                {
                    raceArgs.ratingType = new TRatingType();
                    raceArgs.ratingType.read(protocol);
                } else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            }
        } while (true);
        protocol.readStructEnd();
        raceArgs.validate();
    }
}
