/*
 * Encodes SecureOrderInfo in Thrift's tuple format. A five-bit presence set comes first, then each
 * present field in a fixed order: packageName, productId and advertisingId as strings, then
 * orderCreationTime and paymentDelay as 32-bit ints. The reader takes the same five bits and reads
 * only the flagged values in the same order, so bit positions and value order must agree on both
 * sides.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SecureOrderInfoTupleScheme extends TupleScheme {
   private SecureOrderInfoTupleScheme() {
   }

   @Override
   public final void write(TProtocol prot, TBase struct) throws TException {
      SecureOrderInfo struct1 = (SecureOrderInfo)struct;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // One bit per optional field, written ahead of the values that are present.
      BitSet optionals = new BitSet();
      if(struct1.isSetPackageName()) {
         optionals.set(0);
      }

      if(struct1.isSetProductId()) {
         optionals.set(1);
      }

      if(struct1.isSetAdvertisingId()) {
         optionals.set(2);
      }

      if(struct1.isSetOrderCreationTime()) {
         optionals.set(3);
      }

      if(struct1.isSetPaymentDelay()) {
         optionals.set(4);
      }

      // Example: if only productId and paymentDelay are set, bits 1 and 4 are written, followed by
      // the productId string and then the paymentDelay int.
      oprot.writeBitSet(optionals, 5);
      if(struct1.isSetPackageName()) {
         oprot.writeString(struct1.packageName);
      }

      if(struct1.isSetProductId()) {
         oprot.writeString(struct1.productId);
      }

      if(struct1.isSetAdvertisingId()) {
         oprot.writeString(struct1.advertisingId);
      }

      // The int fields are written only when their isSet flag is true, because 0 cannot tell an
      // absent value from a real one.
      if(struct1.isSetOrderCreationTime()) {
         oprot.writeI32(struct1.orderCreationTime);
      }

      if(struct1.isSetPaymentDelay()) {
         oprot.writeI32(struct1.paymentDelay);
      }

   }

   @Override
   public final void read(TProtocol prot, TBase struct) throws TException {
      SecureOrderInfo struct1 = (SecureOrderInfo)struct;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // The width of 5 must equal the width used in write, or every value after the bit set is
      // misread.
      BitSet incoming = iprot.readBitSet(5);
      // A clear bit leaves the matching field as it already was on the struct.
      if(incoming.get(0)) {
         struct1.packageName = iprot.readString();
      }

      if(incoming.get(1)) {
         struct1.productId = iprot.readString();
      }

      if(incoming.get(2)) {
         struct1.advertisingId = iprot.readString();
      }

      if(incoming.get(3)) {
         struct1.orderCreationTime = iprot.readI32();
         // An int has no null to show presence, so its isSet flag has to be raised explicitly
         // after the read, or the value would count as unset later.
         struct1.setOrderCreationTimeIsSet(true);
      }

      if(incoming.get(4)) {
         struct1.paymentDelay = iprot.readI32();
         struct1.setPaymentDelayIsSet(true);
      }

   }

   /**
    * The byte is ignored; this package-private constructor exists for the factory, while the
    * no-argument one stays private.
    */
   SecureOrderInfoTupleScheme(byte ignored) {
      this();
   }
}
