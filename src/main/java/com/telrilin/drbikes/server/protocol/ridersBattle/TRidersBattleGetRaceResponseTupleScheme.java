/*
 * Encodes TRidersBattleGetRaceResponse in Thrift's tuple form, which for this struct is only the
 * nested responseData with no presence mask, because the field is required.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class TRidersBattleGetRaceResponseTupleScheme extends TupleScheme
{

    private TRidersBattleGetRaceResponseTupleScheme()
    {
    }

    TRidersBattleGetRaceResponseTupleScheme(byte marker)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleGetRaceResponse response = ((TRidersBattleGetRaceResponse)base);
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        // With no mask, responseData must be non-null here; a null value throws
        // NullPointerException, and unlike the standard scheme this path does not call validate.
        response.responseData.write(tupleProtocol);
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
        throws TException
    {
        TRidersBattleGetRaceResponse response = ((TRidersBattleGetRaceResponse)base);
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        // The reader assumes the value is present and builds a new nested struct every time.
        response.responseData = new TGetRaceResponseData();
        response.responseData.read(tupleProtocol);
    }
}
