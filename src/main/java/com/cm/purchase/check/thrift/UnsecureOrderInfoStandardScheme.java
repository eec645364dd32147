/*
 * Encodes and decodes UnsecureOrderInfo in Thrift's standard field-tagged format. It has three
 * string fields: 1 advertisingId, 2 originalJson and 3 signature. write calls
 * UnsecureOrderInfo.initialize first, then writes each field only when it is both non-null and
 * reported set, and finishes with a stop marker. read fills fields whose id is known and whose
 * type is string, skips the rest, and calls initialize again after the stop marker.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class UnsecureOrderInfoStandardScheme extends StandardScheme {
   private UnsecureOrderInfoStandardScheme() {
   }

   @Override
   public final void write(TProtocol oprot, TBase struct) throws TException {
      UnsecureOrderInfo struct1 = (UnsecureOrderInfo)struct;
      UnsecureOrderInfo.initialize();
      TStruct structDesc = UnsecureOrderInfo.STRUCT_DESC;
      oprot.writeStructBegin(UnsecureOrderInfo.STRUCT_DESC);
      // Both checks must pass: a field that is non-null but not reported set by isSet is not
      // written.
      if(struct1.advertisingId != null && struct1.isSetAdvertisingId()) {
         oprot.writeFieldBegin(UnsecureOrderInfo.ADVERTISING_ID_FIELD_DESC);
         oprot.writeString(struct1.advertisingId);
      }

      // Field 2 follows the same rule; an absent originalJson simply has no entry on the wire.
      if(struct1.originalJson != null && struct1.isSetOriginalJson()) {
         oprot.writeFieldBegin(UnsecureOrderInfo.ORIGINAL_JSON_FIELD_DESC);
         oprot.writeString(struct1.originalJson);
      }

      // Field 3 follows the same rule, written last before the stop marker.
      if(struct1.signature != null && struct1.isSetSignature()) {
         oprot.writeFieldBegin(UnsecureOrderInfo.SIGNATURE_FIELD_DESC);
         oprot.writeString(struct1.signature);
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }

   @Override
   public final void read(TProtocol iprot, TBase struct) throws TException {
      UnsecureOrderInfo struct1 = (UnsecureOrderInfo)struct;
      iprot.readStructBegin();

      while(true) {
         // Each pass reads one field header; the loop ends only when a STOP header arrives.
         TField field = iprot.readFieldBegin();
         // A field of type STOP ends the struct.
         if(field.type == 0) {
            iprot.readStructEnd();
            // initialize runs only after the stop marker, once every field present in the stream
            // has been read.
            UnsecureOrderInfo.initialize();
            return;
         }

         switch(field.id) {
         case 1:
            // Type 11 is a Thrift string; a field 1 of another type is skipped so the rest of the
            // struct can still be read.
            if(field.type == 11) {
               struct1.advertisingId = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            // Field 2, originalJson, is read only if it arrives with the string type.
            if(field.type == 11) {
               struct1.originalJson = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 3:
            // Field 3, signature, is accepted only as a string; any other type is skipped.
            if(field.type == 11) {
               struct1.signature = iprot.readString();
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         // Unknown ids are skipped, which lets senders add fields without breaking this reader.
         default:
            TProtocolUtil.skip(iprot, field.type);
         }
      }
   }

   /**
    * The byte is ignored; it exists so the factory can call the private constructor from the same
    * package.
    */
   UnsecureOrderInfoStandardScheme(byte ignored) {
      this();
   }
}
