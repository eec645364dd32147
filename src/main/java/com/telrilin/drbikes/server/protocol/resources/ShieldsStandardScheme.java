/*
 * Converts a shields record, which wraps one nested resource, to and from Thrift's field-tagged
 * standard encoding. write validates, then emits resource as struct field 1 when it is non-null by
 * delegating to the resource's own write, followed by the stop marker. read loops over fields
 * until the stop marker, builds a new TResource for a matching field 1 and lets it read itself,
 * skips anything else, and validates at the end.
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

final class ShieldsStandardScheme extends StandardScheme {

    private ShieldsStandardScheme() {
    }

    // Package-private entry point used by the scheme factory.
    ShieldsStandardScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol iprot, final TBase tbase) throws TException {
        TShields struct = (TShields) tbase;
        // Validation precedes any output, so a rejected struct writes nothing.
        struct.validate();

        TStruct tStruct = TShields.structDesc;
        iprot.writeStructBegin(TShields.structDesc);
        // A null resource is left out of the output, and the reader then keeps its existing
        // resource reference.
        if (struct.resource != null) {
            iprot.writeFieldBegin(TShields.resourceFieldDesc);
            // The nested resource writes its own struct body, including its own stop marker.
            struct.resource.write(iprot);
        }
        iprot.writeFieldStop();
        iprot.writeStructEnd();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(final TProtocol oprot, final TBase tbase) throws TException {
        TShields struct = (TShields) tbase;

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
                default:
                    // Unknown ids are skipped whole, so input with extra fields still decodes.
                    TProtocolUtil.skip(oprot, schemeField.type);
            }
        }
        oprot.readStructEnd();
        // Validation sees the struct only after all of its fields are read.
        struct.validate();
    }
}
