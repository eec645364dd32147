/*
 * Converts a real-purchase record to and from Thrift's compact tuple encoding, which carries no
 * field ids or type tags. write emits productId first, then a 4-bit set recording which of
 * credits, bonusCredits, gold and bonusGold are set, then only the set values in that bit order.
 * read mirrors this sequence exactly, so both sides must agree on field order and on the bit
 * count.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class RealPurchaseTupleScheme extends TupleScheme {

    private RealPurchaseTupleScheme() {
    }

    // Package-private entry point used by the scheme factory.
    RealPurchaseTupleScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol prot, final TBase tbase) throws TException {
        TRealPurchase struct = (TRealPurchase) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // productId has no presence bit and is always written, so it is treated as required in
        // this encoding.
        oprot.writeString(struct.productId);
        BitSet optionals = new BitSet();
        if (struct.isSetCredits()) {
            optionals.set(0);
        }
        if (struct.isSetBonusCredits()) {
            optionals.set(1);
        }
        if (struct.isSetGold()) {
            optionals.set(2);
        }
        if (struct.isSetBonusGold()) {
            optionals.set(3);
        }
        // For example, with only credits and gold set, bits 0 and 2 are written and are followed
        // by exactly two i32 values, credits then gold.
        oprot.writeBitSet(optionals, 4);
        if (struct.isSetCredits()) {
            oprot.writeI32(struct.credits);
        }
        if (struct.isSetBonusCredits()) {
            oprot.writeI32(struct.bonusCredits);
        }
        if (struct.isSetGold()) {
            oprot.writeI32(struct.gold);
        }
        if (struct.isSetBonusGold()) {
            oprot.writeI32(struct.bonusGold);
        }
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(TProtocol prot, TBase tbase) throws TException {
        TRealPurchase struct = (TRealPurchase) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        struct.productId = iprot.readString();
        // The width of 4 must match the width used by write, or the values that follow are
        // misaligned.
        BitSet incoming = iprot.readBitSet(4);
        // These reads must follow the same bit order as the writes, because nothing on the wire
        // names the field.
        if (incoming.get(0)) {
            struct.credits = iprot.readI32();
            struct.setCreditsIsSet();
        }
        if (incoming.get(1)) {
            struct.bonusCredits = iprot.readI32();
            struct.setBonusCreditsIsSet();
        }
        if (incoming.get(2)) {
            struct.gold = iprot.readI32();
            struct.setGoldIsSet();
        }
        if (incoming.get(3)) {
            struct.bonusGold = iprot.readI32();
            struct.setBonusGoldIsSet();
        }
    }
}
