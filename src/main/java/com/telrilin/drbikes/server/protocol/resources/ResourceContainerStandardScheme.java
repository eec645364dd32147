/*
 * Converts a resource container to and from Thrift's field-tagged standard encoding. The container
 * holds three nested structs (gold, shields and tickets) as fields 1 to 3, plus a boolean
 * adsDisabled and an int addCredits as fields 4 and 5. write validates, then emits each nested
 * struct that is non-null by delegating to that struct's own write inside a field header, and each
 * primitive field whose isSet flag is true. read loops until the stop marker, builds a fresh
 * nested object for each struct field before asking it to read itself, records presence for the
 * primitive fields, and then validates.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class ResourceContainerStandardScheme extends StandardScheme {

    private ResourceContainerStandardScheme() {
    }

    // Package-private entry point used by the scheme factory.
    ResourceContainerStandardScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol iprot, final TBase tbase) throws TException {
        TResourceContainer struct = (TResourceContainer) tbase;
        // Validation runs first, so a rejected container writes nothing.
        struct.validate();

        TStruct tStruct = TResourceContainer.structDesc;
        iprot.writeStructBegin(TResourceContainer.structDesc);
        // Each nested struct writes its own body between this container's field begin and end, so
        // the nested encoding stays self-contained.
        if (struct.gold != null) {
            iprot.writeFieldBegin(TResourceContainer.goldFieldDesc);
            struct.gold.write(iprot);
            iprot.writeFieldEnd();
        }
        if (struct.shields != null) {
            iprot.writeFieldBegin(TResourceContainer.shieldsFieldDesc);
            struct.shields.write(iprot);
            iprot.writeFieldEnd();
        }
        if (struct.tickets != null) {
            iprot.writeFieldBegin(TResourceContainer.ticketsFieldDesc);
            struct.tickets.write(iprot);
            iprot.writeFieldEnd();
        }
        // adsDisabled is a primitive, so a false value is sent only when its isSet flag says it
        // was assigned.
        if (struct.isAdsDisabledSet()) {
            iprot.writeFieldBegin(TResourceContainer.adsDisabledFieldDesc);
            iprot.writeBool(struct.adsDisabled);
            iprot.writeFieldEnd();
        }
        if (struct.isAddCreditsSet()) {
            iprot.writeFieldBegin(TResourceContainer.addCreditsFieldDesc);
            iprot.writeI32(struct.addCredits);
            iprot.writeFieldEnd();
        }
        iprot.writeFieldStop();
        iprot.writeStructEnd();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(final TProtocol oprot, final TBase tbase) throws TException {
        TResourceContainer struct = (TResourceContainer) tbase;

        oprot.readStructBegin();
        while (true) {
            // Each iteration reads one field header; its type and id decide how the value that
            // follows is consumed.
            TField schemeField = oprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                // The stop marker is the only exit from the loop.
                break;
            }
            switch (schemeField.id) {
                case 1: // GOLD
                    if (schemeField.type == TType.STRUCT) {
                        // A new TGold is created for each occurrence, so a repeated field 1
                        // replaces the earlier object instead of merging into it.
                        struct.gold = new TGold();
                        struct.gold.read(oprot);
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 2: // SHIELDS
                    if (schemeField.type == TType.STRUCT) {
                        struct.shields = new TShields();
                        struct.shields.read(oprot);
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 3: // TICKETS
                    if (schemeField.type == TType.STRUCT) {
                        struct.tickets = new TTickets();
                        struct.tickets.read(oprot);
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 4: // ADS_DISABLED
                    if (schemeField.type == TType.BOOL) {
                        struct.adsDisabled = oprot.readBool();
                        // Presence is recorded separately from the value, so a false read here
                        // still counts as set.
                        struct.setAdsDisabledIsSet(true);
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 5: // ADD_CREDITS
                    if (schemeField.type == TType.I32) {
                        struct.addCredits = oprot.readI32();
                        struct.setAddCreditsIsSet(true);
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids and mismatched types are skipped whole, keeping the stream
                    // aligned for the next field header.
                    TProtocolUtil.skip(oprot, schemeField.type);
            }
            // Every field, whether read or skipped, has its end consumed before the next header.
            oprot.readFieldEnd();
        }
        oprot.readStructEnd();
        // Validation sees the container only after all of its fields have been read.
        struct.validate();
    }
}
