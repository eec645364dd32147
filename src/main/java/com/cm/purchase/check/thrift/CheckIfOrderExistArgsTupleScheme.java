/*
 * Encodes the checkIfOrderExist arguments in Thrift's compact tuple format: a one-bit presence
 * set, followed by the order struct only when that bit is set. No field ids or types go on the
 * wire, so read has to mirror write exactly.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class CheckIfOrderExistArgsTupleScheme extends TupleScheme {
   private CheckIfOrderExistArgsTupleScheme() {
   }

   @Override
   public final void write(TProtocol prot, TBase struct) throws TException {
      PurchaseCheckService$checkIfOrderExist_args struct1 = (PurchaseCheckService$checkIfOrderExist_args)struct;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct1.isSetOrder()) {
         optionals.set(0);
      }

      // The width of 1 must match readBitSet(1) in read; if they differ, every byte after the bit
      // set is misread.
      oprot.writeBitSet(optionals, 1);
      if(struct1.isSetOrder()) {
         struct1.order.write(oprot);
      }

   }

   @Override
   public final void read(TProtocol prot, TBase struct) throws TException {
      PurchaseCheckService$checkIfOrderExist_args struct1 = (PurchaseCheckService$checkIfOrderExist_args)struct;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(1);
      // When bit 0 is clear, order keeps whatever value it already had; it is not reset to null.
      if(incoming.get(0)) {
         struct1.order = new UnsecureOrderInfo();
         struct1.order.read(iprot);
      }

   }

   CheckIfOrderExistArgsTupleScheme(byte ignored) {
      this();
   }
}
