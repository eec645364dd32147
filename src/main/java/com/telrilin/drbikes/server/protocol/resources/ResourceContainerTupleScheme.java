/*
 * Converts a resource container to and from Thrift's compact tuple encoding. write emits gold,
 * shields and tickets in that order with no presence markers, then a 2-bit set for adsDisabled and
 * addCredits, then only the values whose bits are set. read mirrors the exact sequence,
 * constructing fresh nested objects before they read themselves.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ResourceContainerTupleScheme extends TupleScheme {

    private ResourceContainerTupleScheme() {
    }

    // Package-private entry point used by the scheme factory.
    ResourceContainerTupleScheme(final byte marker) {
        this();
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#write(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void write(final TProtocol prot, final TBase tbase) throws TException {
        TResourceContainer struct = (TResourceContainer) tbase;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // The three nested structs are dereferenced without a null check, so this encoding
        // requires all three to be non-null.
        struct.gold.write(oprot);
        struct.shields.write(oprot);
        struct.tickets.write(oprot);
        BitSet optionals = new BitSet();
        if (struct.isAdsDisabledSet()) {
            optionals.set(0);
        }
        if (struct.isAddCreditsSet()) {
            optionals.set(1);
        }
        // For example, when only addCredits is set, bit 1 alone is written and exactly one i32
        // follows.
        oprot.writeBitSet(optionals, 2);
        if (struct.isAdsDisabledSet()) {
            oprot.writeBool(struct.adsDisabled);
        }
        if (struct.isAddCreditsSet()) {
            oprot.writeI32(struct.addCredits);
        }
    }

    /* (non-Javadoc)
      * @see org.apache.thrift.scheme.IScheme#read(org.apache.thrift.protocol.TProtocol, org.apache.thrift.TBase)
      */
    @Override
    public final void read(TProtocol prot, TBase tbase) throws TException {
        TResourceContainer struct = (TResourceContainer) tbase;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Fresh objects are always built, because the tuple form carries these three structs
        // unconditionally.
        struct.gold = new TGold();
        struct.gold.read(iprot);
        struct.shields = new TShields();
        struct.shields.read(iprot);
        struct.tickets = new TTickets();
        struct.tickets.read(iprot);
        // The width of 2 must equal the width write used, or the optional values would be misread.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.adsDisabled = iprot.readBool();
            struct.setAdsDisabledIsSet(true);
        }
        if (incoming.get(1)) {
            struct.addCredits = iprot.readI32();
            struct.setAddCreditsIsSet(true);
        }
    }
}
