/*
 * Converts checkPurchase call arguments to and from Thrift's field-tagged standard encoding. The
 * single PurchaseInfo sits under field id 1. write validates the arguments, emits the purchase
 * when it is non-null and closes with a stop marker. read gathers fields until that marker and
 * then validates again.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class CheckPurchaseArgsStandardScheme extends StandardScheme {
	private CheckPurchaseArgsStandardScheme() {
	}

	CheckPurchaseArgsStandardScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_args args = (PurchaseCheckService$checkPurchase_args)base;
		args.validate();
		TStruct struct = PurchaseCheckService$checkPurchase_args.STRUCT_DESC;
		protocol.writeStructBegin(PurchaseCheckService$checkPurchase_args.STRUCT_DESC);
		// A null purchase is left out entirely rather than written as an empty struct.
		if(args.purchase != null) {
			protocol.writeFieldBegin(PurchaseCheckService$checkPurchase_args.PURCHASE_FIELD_DESC);
			args.purchase.write(protocol);
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

	@Override
	public final void read(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_args args = (PurchaseCheckService$checkPurchase_args)base;
		protocol.readStructBegin();
		// Fields are read one at a time until the stop type. Anything other than field 1 holding a
		// struct is skipped by its type, so purchase stays null if it never arrives.
		do {
			TField field = protocol.readFieldBegin();
			// type 0 marks the end of the struct
			if(field.type == 0)
				break;
			switch(field.id) {
			default:
				TProtocolUtil.skip(protocol, field.type);
				break;

			case 1: // '\001'
				// type 12: struct
				if(field.type == 12) {
					args.purchase = new PurchaseInfo();
					args.purchase.read(protocol);
				} else {
					TProtocolUtil.skip(protocol, field.type);
				}
				break;
			}
		} while(true);
		protocol.readStructEnd();
		// Validation runs only after the whole struct has been consumed, so the checks see the
		// final field values rather than a half-read state.
		args.validate();
	}
}
