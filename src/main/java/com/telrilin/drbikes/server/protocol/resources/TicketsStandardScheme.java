/*
 * Converts a tickets record to and from Thrift's field-tagged standard encoding. The record holds
 * a nested resource as field 1 and an i64 timeToRecover as field 2. write validates, emits
 * resource only when it is non-null, and always emits timeToRecover; read loops until the stop
 * marker, fills the fields whose types match, marks timeToRecover as set, and validates at the
 * end.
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

final class TicketsStandardScheme extends StandardScheme {

    private TicketsStandardScheme() {
    }

    // Package-private entry point used by the scheme factory.
    TicketsStandardScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol iprot, final TBase tbase) throws TException {
        TTickets struct = (TTickets) tbase;
        // Validation precedes any output, so a rejected struct writes nothing.
        struct.validate();

        TStruct tStruct = TTickets.STRUCT_DESC;
        iprot.writeStructBegin(TTickets.STRUCT_DESC);
        // A null resource is left out of the output, and the reader then keeps its existing
        // reference.
        if (struct.resource != null) {
            iprot.writeFieldBegin(TTickets.RESOURCE_FIELD_DESC);
            struct.resource.write(iprot);
            iprot.writeFieldEnd();
        }
        // timeToRecover is written with no isSet check, so whatever the field holds goes out, even
        // if it was never assigned.
        iprot.writeFieldBegin(TTickets.TIME_TO_RECOVER_FIELD_DESC);
        iprot.writeI64(struct.timeToRecover);
        iprot.writeFieldEnd();
        iprot.writeFieldStop();
        iprot.writeStructEnd();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(final TProtocol oprot, final TBase tbase) throws TException {
        TTickets struct = (TTickets) tbase;

        oprot.readStructBegin();
        while (true) {
            TField schemeField = oprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                // The stop marker is the loop's only exit.
                break;
            }
            switch (schemeField.id) {
                case 1: // RESOURCE
                    if (schemeField.type == TType.STRUCT) {
                        // A fresh TResource per occurrence means a repeated field 1 replaces the
                        // earlier object.
                        struct.resource = new TResource();
                        struct.resource.read(oprot);
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 2: // TIME_TO_RECOVER
                    // Only an i64 is accepted; any other type is skipped so the stream stays
                    // aligned.
                    if (schemeField.type == TType.I64) {
                        struct.timeToRecover = oprot.readI64();
                        // The flag records that a value arrived, which keeps a received 0 distinct
                        // from a missing field.
                        struct.setTimeToRecoverIsSet();
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped whole, so input with extra fields still decodes.
                    TProtocolUtil.skip(oprot, schemeField.type);
            }
            // Each field's end is consumed before the next header.
            oprot.readFieldEnd();
        }
        oprot.readStructEnd();
        // Validation runs only after every field has been consumed.
        struct.validate();
    }
}
