/*
 * Converts a real-purchase record to and from Thrift's field-tagged standard encoding. write
 * validates the struct, then emits productId as string field 1 when it is non-null, followed by
 * the four int fields credits, bonusCredits, gold and bonusGold as fields 2 to 5, but only those
 * whose isSet flag is true. read loops over tagged fields until the stop marker, fills each known
 * field whose wire type matches, sets its presence flag, and then validates the result.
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

final class RealPurchaseStandardScheme extends StandardScheme {

    private RealPurchaseStandardScheme() {
    }

    // Package-private entry point used by the scheme factory.
    RealPurchaseStandardScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol iprot, final TBase tbase) throws TException {
        TRealPurchase struct = (TRealPurchase) tbase;
        // Validation runs before any output, so a rejected struct writes nothing.
        struct.validate();

        TStruct tStruct = TRealPurchase.STRUCT_DESC;
        iprot.writeStructBegin(TRealPurchase.STRUCT_DESC);
        // productId is a reference, so its presence is a null check, while the int fields below
        // rely on separate isSet flags.
        if (struct.productId != null) {
            iprot.writeFieldBegin(TRealPurchase.PRODUCT_ID_FIELD_DESC);
            iprot.writeString(struct.productId);
        }
        // An int cannot be null, so a credits value of 0 is sent only when it was explicitly
        // marked as set, which keeps "zero" distinct from "absent".
        if (struct.isSetCredits()) {
            iprot.writeFieldBegin(TRealPurchase.CREDITS_FIELD_DESC);
            iprot.writeI32(struct.credits);
        }
        if (struct.isSetBonusCredits()) {
            iprot.writeFieldBegin(TRealPurchase.BONUS_CREDITS_FIELD_DESC);
            iprot.writeI32(struct.bonusCredits);
        }
        if (struct.isSetGold()) {
            iprot.writeFieldBegin(TRealPurchase.GOLD_FIELD_DESC);
            iprot.writeI32(struct.gold);
        }
        if (struct.isSetBonusGold()) {
            iprot.writeFieldBegin(TRealPurchase.BONUS_GOLD_FIELD_DESC);
            iprot.writeI32(struct.bonusGold);
        }
        // The stop marker is what ends the reader's loop; without it read would keep consuming
        // fields.
        iprot.writeFieldStop();
        iprot.writeStructEnd();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(final TProtocol oprot, final TBase tbase) throws TException {
        TRealPurchase struct = (TRealPurchase) tbase;

        oprot.readStructBegin();
        while (true) {
            TField schemeField = oprot.readFieldBegin();
            // Reaching STOP is the only way out of the loop.
            if (schemeField.type == TType.STOP) {
                break;
            }
            // Dispatch is on field id, so fields may arrive in any order; fields absent from the
            // input leave their value and isSet flag on the struct unchanged.
            switch (schemeField.id) {
                case 1: // PRODUCT_ID
                    if (schemeField.type == TType.STRING) {
                        struct.productId = oprot.readString();
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 2: // CREDITS
                    // A mismatched type, such as a string sent as field 2, is skipped so the
                    // following fields still parse.
                    if (schemeField.type == TType.I32) {
                        struct.credits = oprot.readI32();
                        // Marking the field as set makes a later write re-emit it, even when the
                        // value read was 0.
                        struct.setCreditsIsSet();
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 3: // BONUS_CREDITS
                    if (schemeField.type == TType.I32) {
                        struct.bonusCredits = oprot.readI32();
                        struct.setBonusCreditsIsSet();
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 4: // GOLD
                    if (schemeField.type == TType.I32) {
                        struct.gold = oprot.readI32();
                        struct.setGoldIsSet();
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                case 5: // BONUS_GOLD
                    if (schemeField.type == TType.I32) {
                        struct.bonusGold = oprot.readI32();
                        struct.setBonusGoldIsSet();
                    } else {
                        TProtocolUtil.skip(oprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids are skipped whole, so input with extra fields still
                    // decodes.
                    TProtocolUtil.skip(oprot, schemeField.type);
            }
        }
        oprot.readStructEnd();
        // Validation happens only after every field is read, so it sees the complete struct.
        struct.validate();
    }
}
