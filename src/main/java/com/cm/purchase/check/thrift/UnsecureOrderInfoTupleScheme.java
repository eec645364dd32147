/*
 * Encodes UnsecureOrderInfo in Thrift's tuple format. A three-bit presence set comes first,
 * followed by the strings advertisingId, originalJson and signature, each only if its bit is set.
 * read consumes the same bits and strings in the same order, because the tuple stream carries no
 * field ids.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class UnsecureOrderInfoTupleScheme extends TupleScheme {
   private UnsecureOrderInfoTupleScheme() {
   }

   @Override
   public final void write(TProtocol prot, TBase struct) throws TException {
      UnsecureOrderInfo struct1 = (UnsecureOrderInfo)struct;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct1.isSetAdvertisingId()) {
         optionals.set(0);
      }

      if(struct1.isSetOriginalJson()) {
         optionals.set(1);
      }

      if(struct1.isSetSignature()) {
         optionals.set(2);
      }

      // Example: if advertisingId and signature are set, bits 0 and 2 are written, then the
      // advertisingId string and the signature string; originalJson takes no bytes.
      oprot.writeBitSet(optionals, 3);
      if(struct1.isSetAdvertisingId()) {
         oprot.writeString(struct1.advertisingId);
      }

      if(struct1.isSetOriginalJson()) {
         oprot.writeString(struct1.originalJson);
      }

      if(struct1.isSetSignature()) {
         oprot.writeString(struct1.signature);
      }

   }

   @Override
   public final void read(TProtocol prot, TBase struct) throws TException {
      UnsecureOrderInfo struct1 = (UnsecureOrderInfo)struct;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // The width of 3 must match write's, or the bit set and the strings after it are misread.
      BitSet incoming = iprot.readBitSet(3);
      // A clear bit leaves the matching field untouched rather than clearing it.
      if(incoming.get(0)) {
         struct1.advertisingId = iprot.readString();
      }

      if(incoming.get(1)) {
         struct1.originalJson = iprot.readString();
      }

      if(incoming.get(2)) {
         struct1.signature = iprot.readString();
      }

   }

   /**
    * The byte is ignored; the constructor gives the factory access while the no-argument one stays
    * private.
    */
   UnsecureOrderInfoTupleScheme(byte ignored) {
      this();
   }
}
