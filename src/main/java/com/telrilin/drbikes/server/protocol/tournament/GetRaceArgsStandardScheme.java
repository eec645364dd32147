package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TTournamentService$getRace_args (1 password, 2 request). Unknown or
 * mistyped fields are skipped.
 */
final class GetRaceArgsStandardScheme extends StandardScheme {
    private GetRaceArgsStandardScheme() {
    }

    GetRaceArgsStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TTournamentService$getRace_args struct = (TTournamentService$getRace_args) base;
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
                case 2: // REQUEST
                    if (schemeField.type == (byte) 12) {
                        struct.request = new TRatingType();
                        struct.request.read(iprot);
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
        TTournamentService$getRace_args struct = (TTournamentService$getRace_args) base;
        struct.validate();

        oprot.writeStructBegin(TTournamentService$getRace_args.STRUCT_DESC);
        if (struct.password != null) {
            oprot.writeFieldBegin(TTournamentService$getRace_args.PASSWORD_FIELD_DESC);
            oprot.writeString(struct.password);
            oprot.writeFieldEnd();
        }
        if (struct.request != null) {
            oprot.writeFieldBegin(TTournamentService$getRace_args.REQUEST_FIELD_DESC);
            struct.request.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
