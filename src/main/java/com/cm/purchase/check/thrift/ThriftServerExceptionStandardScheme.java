/*
 * Encodes and decodes ThriftServerException in Thrift's standard field-tagged format. Field 1
 * carries errorCode as the enum's integer value, and field 2 carries errorMessage as a string.
 * write leaves out null fields and closes with a stop marker. read loops over field headers,
 * accepts only matching types for known ids, skips everything else, and calls validate once the
 * stop marker has been read.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class ThriftServerExceptionStandardScheme extends StandardScheme {
   private ThriftServerExceptionStandardScheme() {
   }

   @Override
   public final void write(TProtocol oprot, TBase struct) throws TException {
      ThriftServerException struct1 = (ThriftServerException)struct;
      // validate runs before anything is written, and in read it runs only after all fields are
      // in.
      ThriftServerException.validate();
      TStruct structDesc = ThriftServerException.STRUCT_DESC;
      oprot.writeStructBegin(ThriftServerException.STRUCT_DESC);
      // A null errorCode is left out; a present one goes on the wire as its integer value from
      // getValue.
      if(struct1.errorCode != null) {
         oprot.writeFieldBegin(ThriftServerException.ERROR_CODE_FIELD_DESC);
         oprot.writeI32(struct1.errorCode.getValue());
      }

      if(struct1.errorMessage != null) {
         oprot.writeFieldBegin(ThriftServerException.ERROR_MESSAGE_FIELD_DESC);
         oprot.writeString(struct1.errorMessage);
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }

   @Override
   public final void read(TProtocol iprot, TBase struct) throws TException {
      ThriftServerException struct1 = (ThriftServerException)struct;
      iprot.readStructBegin();

      while(true) {
         TField field = iprot.readFieldBegin();
         // A field of type STOP ends the struct.
         if(field.type == 0) {
            iprot.readStructEnd();
            ThriftServerException.validate();
            return;
         }

         switch(field.id) {
         case 1:
            // Type 8 is a Thrift I32; the integer is turned back into the enum through
            // ErrorCode.findByValue.
            if(field.type == 8) {
               struct1.errorCode = ErrorCode.findByValue(iprot.readI32());
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            // Type 11 is a Thrift string; a field 2 of any other type is skipped.
            if(field.type == 11) {
               struct1.errorMessage = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         // Unknown field ids are skipped, so extra fields from a sender do not break the read.
         default:
            TProtocolUtil.skip(iprot, field.type);
         }
      }
   }

   /**
    * The byte is ignored; it gives the factory a package-private route to the private constructor.
    */
   ThriftServerExceptionStandardScheme(byte ignored) {
      this();
   }
}
