/*
 * Reads and writes the saveRace arguments in Thrift's tuple form: a three-bit presence set
 * (password bit 0, race bit 1, time bit 2) followed by only the present members in that bit order.
 * read must consume the bit set and members in exactly the order write produces them, since the
 * tuple form carries no field ids or types.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SaveRaceArgsTupleScheme extends TupleScheme {

    private SaveRaceArgsTupleScheme() {}

    SaveRaceArgsTupleScheme(byte b) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        TBetAndRaceRaceService$saveRace_args struct1 = (TBetAndRaceRaceService$saveRace_args) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct1.isSetPassword()) {
            optionals.set(0);
        }
        if (struct1.isSetRace()) {
            optionals.set(1);
        }
        if (struct1.isSetTime()) {
            optionals.set(2);
        }
        // Unlike the standard form, time is sent only when its set flag is on; for example,
        // password and time set but no race gives bits 0 and 2, followed by a string and then an
        // int.
        oprot.writeBitSet(optionals, 3);
        if (struct1.isSetPassword()) {
            oprot.writeString(struct1.password);
        }
        if (struct1.isSetRace()) {
            (struct1.race).write(oprot);
        }
        if (struct1.isSetTime()) {
            oprot.writeI32(struct1.time);
        }
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        TBetAndRaceRaceService$saveRace_args struct1 = (TBetAndRaceRaceService$saveRace_args) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
            struct1.password = iprot.readString();
        }
        if (incoming.get(1)) {
            struct1.race = new TRaceData();
            (struct1.race).read(iprot);
        }
        if (incoming.get(2)) {
            struct1.time = iprot.readI32();
            // Restores time's set flag so the decoded struct reports it present, as the sender's
            // struct did.
            struct1.setTimeIsSet();
        }
    }

}
