/*
 * Serializes and deserializes TRaceData as a field-tagged Thrift struct. write validates the
 * object, emits each field that is present together with its descriptor, and ends with a stop
 * marker. read loops over incoming field headers, dispatches on field id and type, and skips
 * anything unknown or mistyped; it validates only after the stop marker. Both methods work on
 * TRaceData's public fields and set-flags, so they must agree on ids 1 to 5 and their wire types.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBike;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class RaceDataStandardScheme extends StandardScheme {
    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        TRaceData data = (TRaceData) base;
        // Validation runs before writeStructBegin, so an object that fails it throws before any
        // bytes reach the protocol.
        data.validate();
        TStruct struct = TRaceData.STRUCT_DESC;
        protocol.writeStructBegin(TRaceData.STRUCT_DESC);
        // Object fields are written only when non-null, so an absent bike, distance or action list
        // is left out of the stream.
        if (data.bike != null) {
            protocol.writeFieldBegin(TRaceData.BIKE_FIELD_DESC);
            data.bike.write(protocol);
        }
        if (data.distance != null) {
            protocol.writeFieldBegin(TRaceData.DISTANCE_FIELD_DESC);
            protocol.writeI32(data.distance.getValue());
        }
        if (data.actions != null) {
            protocol.writeFieldBegin(TRaceData.ACTIONS_FIELD_DESC);
            // Element type 12 is Thrift's struct code. The count is written first so the reader
            // can size its list and loop exactly that many times.
            protocol.writeListBegin(new TList((byte) 12, data.actions.size()));
            for (Iterator iterator = data.actions.iterator(); iterator.hasNext();) {
                TRaceAction action = (TRaceAction) iterator.next();
                action.write(protocol);
            }
        }
        // startRPM is a primitive int and is written unconditionally, so field 4 is present even
        // when its set-flag is off.
        protocol.writeFieldBegin(TRaceData.START_RPM_FIELD_DESC);
        protocol.writeI32(data.startRPM);
        // bikerColour is optional, and its set-flag, not a null check, decides whether field 5
        // appears.
        if (data.isSetBikerColour()) {
            protocol.writeFieldBegin(TRaceData.BIKER_COLOUR_FIELD_DESC);
            protocol.writeI32(data.bikerColour);
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        TRaceData data = (TRaceData) base;
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is the stop marker that ends the struct's fields.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // If the id matches but the type is not the expected code (12 struct, 8 i32,
                    // 15 list), the field is skipped instead of misread, and continue moves on to
                    // the next header.
                    if (field.type == 12) {
                        data.bike = new TBike();
                        data.bike.read(protocol);
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                case 2:
                    if (field.type == 8) {
                        // The i32 is turned back into the enum through TDistance.findByValue, and
                        // that result is stored as is.
                        data.distance = TDistance.findByValue(protocol.readI32());
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                case 3:
                    if (field.type == 15) {
                        TList list = protocol.readListBegin();
                        // A list from the stream replaces any earlier actions. list.size comes
                        // from the wire, and a negative count makes the ArrayList constructor
                        // throw.
                        data.actions = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TRaceAction action = new TRaceAction();
                            action.read(protocol);
                            data.actions.add(action);
                        }
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                case 4:
                    if (field.type == 8) {
                        data.startRPM = protocol.readI32();
                        // The set-flag is raised on read so that isSet checks and a later write
                        // show the value came from the stream.
                        data.setStartRPMIsSet();
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                case 5:
                    if (field.type == 8) {
                        data.bikerColour = protocol.readI32();
                        data.setBikerColourIsSet();
                        break;
                    }
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    continue;
            }
        }
        protocol.readStructEnd();
        // Validating after readStructEnd checks the fully assembled object, so required-field
        // checks see every field whatever order the fields arrived in.
        data.validate();
    }

    private RaceDataStandardScheme() {
    }

    RaceDataStandardScheme(byte b) {
        this();
    }
}
