/*
 * Tuple form of TSaveRaceResponse: the integer value of the result enum alone, with no header,
 * read back through RaceResult.findByValue.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceResponseTupleScheme extends TupleScheme {
    /**
     * getValue is called directly on result, so result must be non-null or writing throws
     * NullPointerException.
     */
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        ((TTupleProtocol) protocol).writeI32(((TSaveRaceResponse) base).result.getValue());
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TSaveRaceResponse response = (TSaveRaceResponse) base;
        TTupleProtocol tuple = (TTupleProtocol) protocol;
        // There is no presence flag, so one integer is always read.
        response.result = RaceResult.findByValue(tuple.readI32());
    }

    private SaveRaceResponseTupleScheme() {
    }

    SaveRaceResponseTupleScheme(byte b) {
        this();
    }
}
