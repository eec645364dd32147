/*
 * Encodes and decodes the arguments of a checkIfOrderExist request in Thrift's standard
 * field-tagged format. write validates the struct, writes the order field only when it is
 * non-null, and closes with a stop marker. read loops over incoming field headers until it meets
 * that stop marker, fills order from field id 1 when the field holds a struct, and validates the
 * result before returning.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class CheckIfOrderExistArgsStandardScheme extends StandardScheme {
   private CheckIfOrderExistArgsStandardScheme() {
   }

   @Override
   public final void write(TProtocol oprot, TBase struct) throws TException {
      PurchaseCheckService$checkIfOrderExist_args struct1 = (PurchaseCheckService$checkIfOrderExist_args)struct;
      struct1.validate();
      TStruct structDesc = PurchaseCheckService$checkIfOrderExist_args.STRUCT_DESC;
      oprot.writeStructBegin(PurchaseCheckService$checkIfOrderExist_args.STRUCT_DESC);
      // A null order is left off the wire entirely, so the reading side keeps order as null.
      if(struct1.order != null) {
         oprot.writeFieldBegin(PurchaseCheckService$checkIfOrderExist_args.ORDER_FIELD_DESC);
         struct1.order.write(oprot);
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }

   @Override
   public final void read(TProtocol iprot, TBase struct) throws TException {
      PurchaseCheckService$checkIfOrderExist_args struct1 = (PurchaseCheckService$checkIfOrderExist_args)struct;
      iprot.readStructBegin();

      while(true) {
         TField schemeField = iprot.readFieldBegin();
         // A field of type STOP ends the struct.
         if(schemeField.type == 0) {
            iprot.readStructEnd();
            struct1.validate();
            return;
         }

         switch(schemeField.id) {
         case 1:
            // Type 12 is a Thrift struct; a field 1 of any other type is skipped, not parsed, so a
            // mismatched sender cannot derail the rest of the read.
            if(schemeField.type == 12) {
               struct1.order = new UnsecureOrderInfo();
               struct1.order.read(iprot);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         // Unknown field ids are skipped, which lets a sender that adds fields still be read here.
         default:
            TProtocolUtil.skip(iprot, schemeField.type);
         }
      }
   }

   /**
    * The byte is ignored; this package-private constructor lets the factory in the same package
    * create instances while the no-argument constructor stays private.
    */
   CheckIfOrderExistArgsStandardScheme(byte ignored) {
      this();
   }
}
