/*
 * Encodes a TGoldPurchase in Thrift's tuple form, which carries no field ids or types, so write
 * and read must agree on the exact order. purchaseId, name and goldPrice are written bare in that
 * order. A three-bit presence set for tickets, shields and nitro follows, and then only the values
 * whose bits are on.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GoldPurchaseTupleScheme extends TupleScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TGoldPurchase purchase = (TGoldPurchase)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    java.util.BitSet optionals;
    oprot.writeI32(purchase.purchaseId);
    // The name has no presence bit, so the reader always expects a string in this position.
    oprot.writeString(purchase.name);
    oprot.writeI32(purchase.goldPrice);
    // One presence bit per optional field
    optionals = new java.util.BitSet();
    if (purchase.isSetTickets()) {
      optionals.set(0);
    }
    if (purchase.isSetShields()) {
      optionals.set(1);
    }
    if (purchase.isSetNitro()) {
      optionals.set(2);
    }
    // The bit width of 3 must match readBitSet(3) in read. For example, with tickets and nitro
    // set, bits 0 and 2 go out, followed by exactly two ints.
    oprot.writeBitSet(optionals, 3);
    if (purchase.isSetTickets()) {
      oprot.writeI32(purchase.tickets);
    }
    if (purchase.isSetShields()) {
      oprot.writeI32(purchase.shields);
    }
    if (purchase.isSetNitro()) {
      oprot.writeI32(purchase.nitro);
    }
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TGoldPurchase purchase = (TGoldPurchase)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    java.util.BitSet incoming;
    purchase.purchaseId = iprot.readI32();
    purchase.setPurchaseIdIsSet();
    purchase.name = iprot.readString();
    purchase.goldPrice = iprot.readI32();
    purchase.setGoldPriceIsSet();
    // Bit i gates the i-th optional int, in the same order write used. A clear bit leaves that
    // field and its set flag untouched.
    incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      purchase.tickets = iprot.readI32();
      purchase.setTicketsIsSet();
    }
    if (incoming.get(1)) {
      purchase.shields = iprot.readI32();
      purchase.setShieldsIsSet();
    }
    if (incoming.get(2)) {
      purchase.nitro = iprot.readI32();
      purchase.setNitroIsSet();
    }
  }
}
