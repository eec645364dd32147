package com.telrilin.drbikes.server.protocol.face2face;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of TEloTopResponse (1 top, 2 userIndex). Unknown or mistyped fields are
 * skipped.
 */
final class EloTopResponseStandardScheme extends StandardScheme {
    private EloTopResponseStandardScheme() {
    }

    EloTopResponseStandardScheme(byte ignored) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        TEloTopResponse struct = (TEloTopResponse) base;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1: // TOP
                    if (schemeField.type == (byte) 15) {
                        TList _list0 = iprot.readListBegin();
                        struct.top = new ArrayList<TEloRating>(_list0.size);
                        for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                            TEloRating _elem0;
                            _elem0 = new TEloRating();
                            _elem0.read(iprot);
                            struct.top.add(_elem0);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // USER_INDEX
                    if (schemeField.type == (byte) 8) {
                        struct.userIndex = iprot.readI32();
                        struct.setUserIndexIsSet();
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
        TEloTopResponse struct = (TEloTopResponse) base;
        struct.validate();

        oprot.writeStructBegin(TEloTopResponse.STRUCT_DESC);
        if (struct.top != null) {
            oprot.writeFieldBegin(TEloTopResponse.TOP_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, struct.top.size()));
            for (TEloRating _iter0 : struct.top) {
                _iter0.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(TEloTopResponse.USER_INDEX_FIELD_DESC);
        oprot.writeI32(struct.userIndex);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
