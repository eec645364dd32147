/*
 * Encodes ThriftServerException in Thrift's tuple format: a two-bit presence set, then errorCode
 * as an int and errorMessage as a string, each only if its bit is set. read consumes the same two
 * bits and values in the same order.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ThriftServerExceptionTupleScheme extends TupleScheme {
   private ThriftServerExceptionTupleScheme() {
   }

   @Override
   public final void write(TProtocol prot, TBase struct) throws TException {
      ThriftServerException struct1 = (ThriftServerException)struct;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct1.isSetErrorCode()) {
         optionals.set(0);
      }

      if(struct1.isSetErrorMessage()) {
         optionals.set(1);
      }

      // Example: with only errorMessage set, bit 1 is written and the stream then holds the
      // message string alone.
      oprot.writeBitSet(optionals, 2);
      if(struct1.isSetErrorCode()) {
         oprot.writeI32(struct1.errorCode.getValue());
      }

      if(struct1.isSetErrorMessage()) {
         oprot.writeString(struct1.errorMessage);
      }

   }

   @Override
   public final void read(TProtocol prot, TBase struct) throws TException {
      ThriftServerException struct1 = (ThriftServerException)struct;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // The width of 2 must match write's, since the tuple stream carries no field headers to
      // recover from a mismatch.
      BitSet incoming = iprot.readBitSet(2);
      if(incoming.get(0)) {
         // The raw int is mapped back to an ErrorCode through findByValue, the reverse of getValue
         // in write.
         struct1.errorCode = ErrorCode.findByValue(iprot.readI32());
      }

      if(incoming.get(1)) {
         struct1.errorMessage = iprot.readString();
      }

   }

   /**
    * The byte is ignored; the constructor lets the factory build instances while the no-argument
    * constructor stays private.
    */
   ThriftServerExceptionTupleScheme(byte ignored) {
      this();
   }
}
