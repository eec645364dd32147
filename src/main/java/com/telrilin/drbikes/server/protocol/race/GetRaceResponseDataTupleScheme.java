/*
 * Encodes and decodes a TGetRaceResponseData with Thrift's tuple scheme, which writes no field ids
 * or types, only values in a fixed order: race, opponent, then opponentTime. Reader and writer
 * must agree on that order, and every field is treated as present.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.user.TUser;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetRaceResponseDataTupleScheme extends TupleScheme
{

    private GetRaceResponseDataTupleScheme()
    {
    }

    @Override
    public final void read(TProtocol prot, TBase struct)
        throws TException
    {
        TGetRaceResponseData typedStruct = (TGetRaceResponseData)struct;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // read always creates race and opponent and always sets opponentTime, because this layout
        // carries no presence bits for these fields.
        typedStruct.race = new TRaceData();
        typedStruct.race.read(iprot);
        typedStruct.opponent = new TUser();
        typedStruct.opponent.read(iprot);
        typedStruct.opponentTime = iprot.readI32();
        typedStruct.setOpponentTimeIsSet();
    }

    @Override
    public final void write(TProtocol prot, TBase struct)
        throws TException
    {
        TGetRaceResponseData typedStruct = (TGetRaceResponseData)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // race and opponent are dereferenced directly, so both must be set before encoding. The
        // write order must match the read order above.
        typedStruct.race.write(oprot);
        typedStruct.opponent.write(oprot);
        oprot.writeI32(typedStruct.opponentTime);
    }

    GetRaceResponseDataTupleScheme(byte b)
    {
        this();
    }
}
