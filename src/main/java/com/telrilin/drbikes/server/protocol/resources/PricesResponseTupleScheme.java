/*
 * Tuple-encodes a TPricesResponse without field ids, so read must mirror the exact order of write.
 * isUpdated and version are written bare. A two-bit presence set for the gold and real purchase
 * lists follows, then each present list as an int count followed by its elements. read replays the
 * same sequence and takes each element count from the stream.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class PricesResponseTupleScheme extends TupleScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TPricesResponse response = (TPricesResponse)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    java.util.BitSet optionals;
    oprot.writeBool(response.isUpdated);
    oprot.writeString(response.version);
    // One presence bit per optional field
    optionals = new java.util.BitSet();
    if (response.isSetGoldPurchases()) {
      optionals.set(0);
    }
    if (response.isSetRealPurchases()) {
      optionals.set(1);
    }
    // The width of 2 must match readBitSet(2). For example, with only real purchases set, bit 1
    // goes out alone and the gold list is absent from the bytes.
    oprot.writeBitSet(optionals, 2);
    if (response.isSetGoldPurchases()) {
      // A tuple list carries a bare int count instead of a list header; its element type is
      // implied by its position.
      oprot.writeI32(response.goldPurchases.size());
      for (Iterator iterator = response.goldPurchases.iterator(); iterator.hasNext();) {
        TGoldPurchase purchase = (TGoldPurchase)iterator.next();
        purchase.write(oprot);
      }
    }
    if (response.isSetRealPurchases()) {
      oprot.writeI32(response.realPurchases.size());
      for (Iterator iterator = response.realPurchases.iterator(); iterator.hasNext();) {
        TRealPurchase purchase = (TRealPurchase)iterator.next();
        purchase.write(oprot);
      }
    }
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TPricesResponse response = (TPricesResponse)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    java.util.BitSet incoming;
    response.isUpdated = iprot.readBool();
    response.setIsUpdatedIsSet();
    response.version = iprot.readString();
    incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      // Element type 12 is supplied here because the stream holds only the count; this TList just
      // carries the size into the loop.
      TList list = new TList((byte)12, iprot.readI32());
      response.goldPurchases = new ArrayList(list.size);
      for (int i = 0; i < list.size; i++) {
        TGoldPurchase purchase = new TGoldPurchase();
        purchase.read(iprot);
        response.goldPurchases.add(purchase);
      }

    }
    if (incoming.get(1)) {
      TList list = new TList((byte)12, iprot.readI32());
      response.realPurchases = new ArrayList(list.size);
      for (int i = 0; i < list.size; i++) {
        TRealPurchase purchase = new TRealPurchase();
        purchase.read(iprot);
        response.realPurchases.add(purchase);
      }

    }
  }
}
