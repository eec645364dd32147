/*
 * Converts a single-amount resource record to and from Thrift's field-tagged standard encoding.
 * write calls the struct's static validate, then emits amount as i32 field 1 only when its isSet
 * flag is true, followed by the stop marker. read loops over fields until the stop marker, stores
 * a matching i32 field 1 and marks it set, skips everything else, and validates afterward.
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
import org.apache.thrift.transport.TTransportException;

final class ResourceStandardScheme extends StandardScheme {

    private ResourceStandardScheme() {
    }

    // Package-private entry point used by the scheme factory.
    ResourceStandardScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol iprot, final TBase tbase) throws TException {
        TResource struct = (TResource) tbase;
        // Validation precedes any output, so a failure writes nothing.
        TResource.validate();

        TStruct tStruct = TResource.STRUCT_DESC;
        iprot.writeStructBegin(TResource.STRUCT_DESC);
        // When amount is unset, the encoded struct holds only the stop marker.
        if (struct.isSetAmount()) {
            iprot.writeFieldBegin(TResource.AMOUNT_FIELD_DESC);
            iprot.writeI32(struct.amount);
        }
        iprot.writeFieldStop();
        iprot.writeStructEnd();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(final TProtocol oprot, final TBase tbase) throws TException {
        TResource struct = (TResource) tbase;

        oprot.readStructBegin();
        while (true) {
            TField schemeField = oprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                // The stop marker is the loop's only exit.
                break;
            }
            switch (schemeField.id) {
                case 1: // AMOUNT
                    // A field 1 of another type is skipped rather than cast, which keeps the
                    // stream aligned.
                    if (schemeField.type == TType.I32) {
                        struct.amount = oprot.readI32();
                        // The flag distinguishes a received 0 from a missing amount.
                        struct.setAmountIsSet();
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped, so input with extra fields still decodes.
                    TProtocolUtil.skip(oprot, schemeField.type);
            }
        }
        oprot.readStructEnd();
        // Validation runs only after the whole struct is consumed.
        TResource.validate();
    }
}
