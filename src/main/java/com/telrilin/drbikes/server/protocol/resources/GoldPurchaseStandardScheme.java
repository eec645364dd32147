/*
 * Serializes and deserializes a TGoldPurchase with Thrift's field-tagged standard encoding, in
 * which each field carries its id and type so a reader can match it or skip it. write validates
 * the struct, then always emits purchase id and gold price. It emits the name only when it is
 * non-null, and tickets, shields and nitro only when their set flags are on, ending with a stop
 * field. read loops over incoming fields until the stop marker, dispatching by field id and
 * storing each value with its set flag, then validates the result.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GoldPurchaseStandardScheme extends StandardScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    TGoldPurchase purchase = (TGoldPurchase)struct;
    // If validate throws, it does so before writeStructBegin, so no partial struct reaches the
    // protocol.
    purchase.validate();

    TStruct structDesc = TGoldPurchase.STRUCT_DESC;
    prot.writeStructBegin(TGoldPurchase.STRUCT_DESC);
    prot.writeFieldBegin(TGoldPurchase.PURCHASE_ID_FIELD_DESC);
    // purchaseId and goldPrice are written on every call, with no null or set-flag check, unlike
    // the fields that follow.
    prot.writeI32(purchase.purchaseId);
    if (purchase.name != null) {
      prot.writeFieldBegin(TGoldPurchase.NAME_FIELD_DESC);
      prot.writeString(purchase.name);
    }
    prot.writeFieldBegin(TGoldPurchase.GOLD_PRICE_FIELD_DESC);
    prot.writeI32(purchase.goldPrice);
    // The three counters are optional: each is written only when its set flag is on, so a reader
    // sees it as absent rather than as a value.
    if (purchase.isSetTickets()) {
      prot.writeFieldBegin(TGoldPurchase.TICKETS_FIELD_DESC);
      prot.writeI32(purchase.tickets);
    }
    if (purchase.isSetShields()) {
      prot.writeFieldBegin(TGoldPurchase.SHIELDS_FIELD_DESC);
      prot.writeI32(purchase.shields);
    }
    if (purchase.isSetNitro()) {
      prot.writeFieldBegin(TGoldPurchase.NITRO_FIELD_DESC);
      prot.writeI32(purchase.nitro);
    }
    prot.writeFieldStop();
    prot.writeStructEnd();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    TGoldPurchase purchase = (TGoldPurchase)struct;
    prot.readStructBegin();
    while (true) {
      TField field_desc = prot.readFieldBegin();
      // Type 0 is Thrift's stop marker, the one writeFieldStop emits, and it ends the field loop.
      if (field_desc.type == 0) {
        break;
      }
      // Dispatch is by field id. A known id with an unexpected wire type, and any unknown id, is
      // passed to TProtocolUtil.skip so the stream stays aligned for the next field.
      switch (field_desc.id) {
        case 1:
          if (field_desc.type == 8) {
            purchase.purchaseId = prot.readI32();
            purchase.setPurchaseIdIsSet();
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 2:
          if (field_desc.type == 11) {
            // No set-flag call follows here, unlike the int fields; the name counts as present
            // when it is non-null, matching the null check in write.
            purchase.name = prot.readString();
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 3:
          if (field_desc.type == 8) {
            purchase.goldPrice = prot.readI32();
            purchase.setGoldPriceIsSet();
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 4:
          if (field_desc.type == 8) {
            purchase.tickets = prot.readI32();
            purchase.setTicketsIsSet();
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 5:
          if (field_desc.type == 8) {
            purchase.shields = prot.readI32();
            purchase.setShieldsIsSet();
          } else {
            TProtocolUtil.skip(prot, field_desc.type);
          }
          break;
        case 6:
          if (field_desc.type == 8) {
            purchase.nitro = prot.readI32();
            purchase.setNitroIsSet();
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
    // Validation runs only after every field up to the stop marker has been consumed, so it sees
    // all values the stream supplied, in whatever order they arrived.
    purchase.validate();
  }
}
