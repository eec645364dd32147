/*
 * Converts the arguments of a getGameResources call to and from Thrift's field-tagged standard
 * encoding. write emits the struct header, then the password as field 1 with type string when it
 * is non-null, then a stop marker and the struct end. read walks the tagged fields until the stop
 * marker, stores a string field 1 into password and skips every other field. Both directions call
 * the struct's static validate: write calls it before anything is emitted, and read calls it only
 * after the whole struct has been consumed.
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

final class GetGameResourcesArgsStandardScheme extends StandardScheme {

    private GetGameResourcesArgsStandardScheme() {
    }

    // Package-private entry point used by the scheme factory.
    GetGameResourcesArgsStandardScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol iprot, final TBase tbase) throws TException {
        TGameResourcesService$getGameResources_args struct = (TGameResourcesService$getGameResources_args) tbase;
        // Any exception validate throws happens here, before any bytes reach the protocol.
        TGameResourcesService$getGameResources_args.validate();

        TStruct tStruct = TGameResourcesService$getGameResources_args.STRUCT_DESC;
        iprot.writeStructBegin(TGameResourcesService$getGameResources_args.STRUCT_DESC);
        // A null password is left out of the output entirely, so a reader keeps whatever password
        // value its target struct already had.
        if (struct.password != null) {
            iprot.writeFieldBegin(TGameResourcesService$getGameResources_args.PASSWORD_FIELD_DESC);
            iprot.writeString(struct.password);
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
        TGameResourcesService$getGameResources_args struct = (TGameResourcesService$getGameResources_args) tbase;

        oprot.readStructBegin();
        while (true) {
            TField schemeField = oprot.readFieldBegin();
            // The stop marker ends the field list, and it is the only way out of this loop.
            if (schemeField.type == TType.STOP) {
                break;
            }
            // Fields are matched by numeric id, not by name, so field order on the wire does not
            // matter.
            switch (schemeField.id) {
                case 1: // PASSWORD
                    // A field 1 with an unexpected type is skipped rather than misread, which
                    // keeps the stream aligned on the next field.
                    if (schemeField.type == TType.STRING) {
                        struct.password = oprot.readString();
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped whole, so input carrying extra fields still decodes.
                    TProtocolUtil.skip(oprot, schemeField.type);
            }
            // Each field's end is consumed before the next field header is read.
            oprot.readFieldEnd();
        }
        oprot.readStructEnd();
        TGameResourcesService$getGameResources_args.validate();
    }
}
