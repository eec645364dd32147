/*
 * Converts a gold purchase call's arguments, a password string and a GoldPack choice, between a
 * purchaseResourceForGold_args object and Thrift's standard field-tagged encoding. read loops over
 * field headers until the stop marker, fills the known fields whose wire type matches, skips the
 * rest and then validates. write validates first and emits only the non-null fields before the
 * stop marker.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class PurchaseResourceForGoldArgsStandardScheme extends StandardScheme {

	private PurchaseResourceForGoldArgsStandardScheme() {}

	PurchaseResourceForGoldArgsStandardScheme(byte b) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct) throws TException {
		TGameResourcesService$purchaseResourceForGold_args args = (TGameResourcesService$purchaseResourceForGold_args)struct;
		iprot.readStructBegin();
		while (true)
		{
			TField schemeField = iprot.readFieldBegin();
			if (schemeField.type == 0) {
				break;
			}
			switch (schemeField.id)
			{
				case 1:
					if (schemeField.type == 11) {
						args.password = iprot.readString();
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				case 2:
					// Type 8 is I32. The enum travels as its integer value and is turned back into
					// a GoldPack by findByValue.
					if (schemeField.type == 8) {
						args.purchaseType = GoldPack.findByValue(iprot.readI32());
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				// Unknown ids are skipped rather than rejected, and so are known ids with a
				// mismatched type.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
			}
		}
		iprot.readStructEnd();
		args.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct) throws TException {
		TGameResourcesService$purchaseResourceForGold_args args = (TGameResourcesService$purchaseResourceForGold_args)struct;
		args.validate();

		TStruct tStruct = TGameResourcesService$purchaseResourceForGold_args.STRUCT_DESC;
		// struct begin
		oprot.writeStructBegin(TGameResourcesService$purchaseResourceForGold_args.STRUCT_DESC);
		if (args.password != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResourceForGold_args.PASSWORD_FIELD_DESC);
			oprot.writeString(args.password);
		}
		// A null purchaseType writes no field at all, not a default integer.
		if (args.purchaseType != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResourceForGold_args.PURCHASE_TYPE_FIELD_DESC);
			oprot.writeI32(args.purchaseType.getValue());
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
