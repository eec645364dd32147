/*
 * Writes and reads the getRace result envelope in Thrift's standard encoding. Field 0 carries a
 * successful TRidersBattleGetRaceResponse and field 1 a TDragRacingBEException raised by the
 * service. write validates, emits whichever of the two is non-null, and ends with a stop marker.
 * read fills matching fields into the object passed in, skips the rest, and validates last;
 * TRidersBattleRaceServiceClient.recvGetRace then checks success before the exception.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class TRidersBattleGetRaceResultStandardScheme extends StandardScheme
{

    private TRidersBattleGetRaceResultStandardScheme()
    {
    }

    TRidersBattleGetRaceResultStandardScheme(byte marker)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleRaceService$getRace_result raceResult = (TRidersBattleRaceService$getRace_result)base;
        raceResult.validate();
        TStruct struct = TRidersBattleRaceService$getRace_result.STRUCT_DESC;
        protocol.writeStructBegin(TRidersBattleRaceService$getRace_result.STRUCT_DESC);
        // Each non-null member is written independently, so a result with both members set emits
        // both, in id order.
        if (raceResult.success != null)
        {
            protocol.writeFieldBegin(TRidersBattleRaceService$getRace_result.SUCCESS_FIELD_DESC);
            raceResult.success.write(protocol);
        }
        if (raceResult.dragRacingException != null)
        {
            protocol.writeFieldBegin(TRidersBattleRaceService$getRace_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            raceResult.dragRacingException.write(protocol);
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleRaceService$getRace_result raceResult = (TRidersBattleRaceService$getRace_result)base;
        protocol.readStructBegin();
        do
        {
            TField field = protocol.readFieldBegin();
            // Type 0 marks the end of the fields.
            if (field.type == 0)
            {
                break;
            }
            switch (field.id)
            {
            default:
                TProtocolUtil.skip(protocol, field.type);
                break;

            // Id 0 holds the return value and id 1 the declared exception; each is read only with
            // struct type 12 and skipped otherwise.
            case 0:
                if (field.type == 12)
                {
                    raceResult.success = new TRidersBattleGetRaceResponse();
                    raceResult.success.read(protocol);
                } else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 1:
                if (field.type == 12)
                {
                    // Reading the exception allocates a new TDragRacingBEException, and the client
                    // later throws that object as it is.
                    raceResult.dragRacingException = new TDragRacingBEException();
                    raceResult.dragRacingException.read(protocol);
                } else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            }
        } while (true);
        protocol.readStructEnd();
        // Validation happens only after the whole struct has been consumed, so a failure leaves
        // the protocol positioned past it.
        raceResult.validate();
    }
}
