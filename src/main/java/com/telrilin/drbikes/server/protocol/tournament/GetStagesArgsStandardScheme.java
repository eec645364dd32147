package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TTournamentService$getStages_args (1 password). Unknown or mistyped
 * fields are skipped.
 */
final class GetStagesArgsStandardScheme extends StandardScheme {
    private GetStagesArgsStandardScheme() {
    }

    GetStagesArgsStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TTournamentService$getStages_args struct = (TTournamentService$getStages_args) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1: // PASSWORD
                    if (schemeField.type == (byte) 11) {
                        struct.password = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        struct.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
        TTournamentService$getStages_args struct = (TTournamentService$getStages_args) base;
        struct.validate();

        oprot.writeStructBegin(TTournamentService$getStages_args.STRUCT_DESC);
        if (struct.password != null) {
            oprot.writeFieldBegin(TTournamentService$getStages_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
