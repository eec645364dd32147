/*
 * Supplies TRidersBattleGetRaceResponse's tuple-scheme slot with a new
 * TRidersBattleGetRaceResponseTupleScheme per request; the byte constructor argument is unused.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TRidersBattleGetRaceResponseTupleSchemeFactory
    implements SchemeFactory
{

    private TRidersBattleGetRaceResponseTupleSchemeFactory()
    {
    }

    TRidersBattleGetRaceResponseTupleSchemeFactory(byte marker)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new TRidersBattleGetRaceResponseTupleScheme((byte)0);
    }
}
