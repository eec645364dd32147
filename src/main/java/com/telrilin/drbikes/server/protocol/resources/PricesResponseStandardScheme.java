/*
 * Converts a TPricesResponse to and from Thrift's field-tagged encoding: the isUpdated flag, a
 * version string, and lists of TGoldPurchase and TRealPurchase. write always emits isUpdated and
 * emits the version when it is non-null. Each list goes out only when it is both non-null and
 * flagged as set, and every element is written by its own write method. read walks the fields
 * until the stop marker, rebuilds each list with one new element per declared entry, and validates
 * at the end.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class PricesResponseStandardScheme extends StandardScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TPricesResponse response = (TPricesResponse)struct;
    response.validate();

    TStruct structDesc = TPricesResponse.STRUCT_DESC;
    prot.writeStructBegin(TPricesResponse.STRUCT_DESC);
    prot.writeFieldBegin(TPricesResponse.IS_UPDATED_FIELD_DESC);
    // isUpdated is a primitive and is written on every call, so it needs no null or set check.
    prot.writeBool(response.isUpdated);
    if (response.version != null) {
      prot.writeFieldBegin(TPricesResponse.VERSION_FIELD_DESC);
      prot.writeString(response.version);
    }
    // Both checks must pass: a list that is null, or non-null with its set flag off, is left out
    // of the output.
    if ((response.goldPurchases != null) && (response.isSetGoldPurchases())) {
      prot.writeFieldBegin(TPricesResponse.GOLD_PURCHASES_FIELD_DESC);
      // The list header records element type 12, the struct code, together with the count. The
      // reader sizes its ArrayList and its loop from this count, so it must equal the number of
      // elements written after it.
      prot.writeListBegin(new TList((byte)12, response.goldPurchases.size()));
      for (Iterator iterator = response.goldPurchases.iterator(); iterator.hasNext();) {
        TGoldPurchase purchase = (TGoldPurchase)iterator.next();
        purchase.write(prot);
      }
    }
    if ((response.realPurchases != null) && (response.isSetRealPurchases())) {
      prot.writeFieldBegin(TPricesResponse.REAL_PURCHASES_FIELD_DESC);
      prot.writeListBegin(new TList((byte)12, response.realPurchases.size()));
      for (Iterator iterator = response.realPurchases.iterator(); iterator.hasNext();) {
        TRealPurchase purchase = (TRealPurchase)iterator.next();
        purchase.write(prot);
      }
    }
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TPricesResponse response = (TPricesResponse)struct;
    prot.readStructBegin();
    while (true) {
      TField field_desc = prot.readFieldBegin();
      // Type 0 is the stop marker. The fields before it may arrive in any order, because dispatch
      // is by id.
      if (field_desc.type == 0) {
        break;
      }
      switch (field_desc.id) {
        case 1:
          if (field_desc.type == 2) {
            response.isUpdated = prot.readBool();
            response.setIsUpdatedIsSet();
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 2:
          if (field_desc.type == 11) {
            response.version = prot.readString();
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 3:
          // Type 15 is Thrift's list code. Any earlier list is replaced rather than appended to;
          // for example, a header of size 2 yields exactly two TGoldPurchase reads, added in
          // stream order.
          if (field_desc.type == 15) {
            TList list = prot.readListBegin();
            response.goldPurchases = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
              TGoldPurchase purchase = new TGoldPurchase();
              // TGoldPurchase.read consumes each element's bytes, so this loop only counts the
              // entries and collects them.
              purchase.read(prot);
              response.goldPurchases.add(purchase);
            }

          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 4:
          if (field_desc.type == 15) {
            TList list = prot.readListBegin();
            response.realPurchases = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
              TRealPurchase purchase = new TRealPurchase();
              purchase.read(prot);
              response.realPurchases.add(purchase);
            }

          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        default: 
          TProtocolUtil.skip(prot, field_desc.type);
          break;
      }
    }
    prot.readStructEnd();
    // Validation runs once, after the stop marker, on the fully assembled response.
    response.validate();
  }
}
