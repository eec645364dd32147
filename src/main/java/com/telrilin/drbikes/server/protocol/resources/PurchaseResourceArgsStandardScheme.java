/*
 * Converts the three string arguments of a resource purchase call between a purchaseResource_args
 * object and Thrift's field-tagged standard encoding. read walks the incoming field headers until
 * the stop marker, copies each known field that has the right type into the args object, skips
 * everything else and then validates. write validates first, then emits only the non-null fields
 * followed by a stop marker.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class PurchaseResourceArgsStandardScheme extends StandardScheme {

	private PurchaseResourceArgsStandardScheme() {}

	/**
	 * The byte argument is ignored; this package-level constructor only forwards to the private
	 * one.
	 */
	PurchaseResourceArgsStandardScheme(byte b) {
		this();
	}

	@Override
	public final void read(TProtocol iprot, TBase struct) throws TException {
		TGameResourcesService$purchaseResource_args args = (TGameResourcesService$purchaseResource_args)struct;
		iprot.readStructBegin();
		while (true)
		{
			TField schemeField = iprot.readFieldBegin();
			// Type 0 is Thrift's STOP marker, which ends the field list.
			if (schemeField.type == 0) {
				break;
			}
			switch (schemeField.id)
			{
				case 1:
					// Type 11 is STRING. A field with the right id but another type is skipped,
					// and the member keeps its prior value.
					if (schemeField.type == 11) {
						args.password = iprot.readString();
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				case 2:
					if (schemeField.type == 11) {
						args.signed_data = iprot.readString();
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				case 3:
					if (schemeField.type == 11) {
						args.signature = iprot.readString();
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				// Unknown field ids are skipped whole, so a sender with extra fields still
				// decodes.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
			}
		}
		iprot.readStructEnd();
		args.validate();
	}

	@Override
	public final void write(TProtocol oprot, TBase struct) throws TException {
		TGameResourcesService$purchaseResource_args args = (TGameResourcesService$purchaseResource_args)struct;
		args.validate();

		TStruct tStruct = TGameResourcesService$purchaseResource_args.STRUCT_DESC;
		// struct begin
		oprot.writeStructBegin(TGameResourcesService$purchaseResource_args.STRUCT_DESC);
		// Null members are left out of the stream, so a reader sees them as unset.
		if (args.password != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResource_args.PASSWORD_FIELD_DESC);
			oprot.writeString(args.password);
		}
		if (args.signed_data != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResource_args.SIGNED_DATA_FIELD_DESC);
			oprot.writeString(args.signed_data);
		}
		if (args.signature != null)
		{
			oprot.writeFieldBegin(TGameResourcesService$purchaseResource_args.SIGNATURE_FIELD_DESC);
			oprot.writeString(args.signature);
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
