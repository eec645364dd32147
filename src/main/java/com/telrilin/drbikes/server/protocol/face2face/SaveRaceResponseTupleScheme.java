/*
 * Tuple encoding for TFaceToFaceSaveRaceResponse with no presence mask: result as an int, rating
 * as a struct, and opponentPoints as an int, always all three and in that order.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.RaceResult;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResponseTupleScheme extends TupleScheme {
    private SaveRaceResponseTupleScheme() {
    }

    SaveRaceResponseTupleScheme(byte b) {
        super();
    }

    /**
     * Every field is assumed present. A new TEloRating is always created and opponentPoints is
     * always marked set.
     */
    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TFaceToFaceSaveRaceResponse response = (TFaceToFaceSaveRaceResponse) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        response.result = RaceResult.findByValue(tuple.readI32());
        response.rating = new TEloRating();
        response.rating.read(tuple);
        response.opponentPoints = tuple.readI32();
        response.setOpponentPointsIsSet();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TFaceToFaceSaveRaceResponse response = (TFaceToFaceSaveRaceResponse) struct;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // There is no null check, so result and rating must both be non-null before a tuple write.
        tuple.writeI32(response.result.getValue());
        response.rating.write(tuple);
        tuple.writeI32(response.opponentPoints);
    }
}
