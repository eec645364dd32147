/*
 * Reads and writes the reply struct of getBestRacesOverall in the field-tagged standard encoding.
 * Field 0 holds the TBestRacesList success value and field 1 the TDragRacingBEException, and each
 * is read by its own struct read when its header carries the struct type. The client's
 * getBestRacesOverall depends on these two members being filled, and it checks success first.
 * Writing validates, emits only the non-null members, and then writes the stop marker.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetBestRacesOverallResultStandardScheme extends StandardScheme {

    private GetBestRacesOverallResultStandardScheme() {
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        TBestRacesRaceService$getBestRacesOverall_result tBestRacesRaceService$getBestRacesOverall_result = (TBestRacesRaceService$getBestRacesOverall_result) struct;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker. Breaking here leads to readStructEnd and then validation.
            if (schemeField.type == (byte) 0) {
                break;
            }
            // Fields are matched by id, not by position, so success and exception may arrive in
            // either order.
            switch (schemeField.id) {
                case 0:
                    // A field with id 0 whose type is not struct (12) is skipped rather than read,
                    // which leaves success null.
                    if (schemeField.type != (byte) 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        // A new list is created for each occurrence, so a repeated field 0
                        // replaces the earlier value.
                        tBestRacesRaceService$getBestRacesOverall_result.success = new TBestRacesList();
                        tBestRacesRaceService$getBestRacesOverall_result.success.read(iprot);
                        continue;
                    }
                case 1:
                    if (schemeField.type != (byte) 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        tBestRacesRaceService$getBestRacesOverall_result.dragRacingException = new TDragRacingBEException();
                        tBestRacesRaceService$getBestRacesOverall_result.dragRacingException.read(iprot);
                        continue;
                    }
                // Unknown ids are skipped by their type so the following field header is read at
                // the right position.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
        }
        iprot.readStructEnd();
        tBestRacesRaceService$getBestRacesOverall_result.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        TBestRacesRaceService$getBestRacesOverall_result tBestRacesRaceService$getBestRacesOverall_result = (TBestRacesRaceService$getBestRacesOverall_result) struct;
        // Validation happens before the struct begin, so a rejected struct writes nothing.
        tBestRacesRaceService$getBestRacesOverall_result.validate();
        TStruct tStruct = TBestRacesRaceService$getBestRacesOverall_result.STRUCT_DESC;
        oprot.writeStructBegin(TBestRacesRaceService$getBestRacesOverall_result.STRUCT_DESC);
        // Null members are omitted. A reply with neither member set carries only the stop marker,
        // which the client turns into a missing-result error.
        if (tBestRacesRaceService$getBestRacesOverall_result.success != null) {
            oprot.writeFieldBegin(TBestRacesRaceService$getBestRacesOverall_result.SUCCESS_FIELD_DESC);
            tBestRacesRaceService$getBestRacesOverall_result.success.write(oprot);
        }
        if (tBestRacesRaceService$getBestRacesOverall_result.dragRacingException != null) {
            oprot.writeFieldBegin(TBestRacesRaceService$getBestRacesOverall_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            tBestRacesRaceService$getBestRacesOverall_result.dragRacingException.write(oprot);
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    GetBestRacesOverallResultStandardScheme(byte b) {
        this();
    }
}
