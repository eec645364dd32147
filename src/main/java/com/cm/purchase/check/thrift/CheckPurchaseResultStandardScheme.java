/*
 * Converts a checkPurchase result to and from Thrift's field-tagged standard encoding. The boolean
 * success goes under field 0 and the ThriftServerException under field 1, each written only when
 * present and followed by a stop marker. read loops over the tagged fields until that marker,
 * fills what it recognises and skips the rest.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class CheckPurchaseResultStandardScheme extends StandardScheme {
	private CheckPurchaseResultStandardScheme() {
	}

	CheckPurchaseResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_result result = (PurchaseCheckService$checkPurchase_result)base;
		PurchaseCheckService$checkPurchase_result.validate();
		TStruct struct = PurchaseCheckService$checkPurchase_result.STRUCT_DESC;
		protocol.writeStructBegin(PurchaseCheckService$checkPurchase_result.STRUCT_DESC);
		// Presence of success is decided by its isSet flag. A set false value is still written,
		// while an unset one produces no field 0.
		if(result.isSetSuccess()) {
			protocol.writeFieldBegin(PurchaseCheckService$checkPurchase_result.SUCCESS_FIELD_DESC);
			protocol.writeBool(result.success);
		}
		// The exception is written only when the reference is non-null. It is encoded by its own
		// write method inside the field.
		if(result.exc != null) {
			protocol.writeFieldBegin(PurchaseCheckService$checkPurchase_result.EXC_FIELD_DESC);
			result.exc.write(protocol);
		}
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

	@Override
	public final void read(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_result result = (PurchaseCheckService$checkPurchase_result)base;
		protocol.readStructBegin();
		// Fields may arrive in any order. For example, field 0 as bool true followed by stop
		// yields success true with its flag set and exc null.
		do {
			TField field = protocol.readFieldBegin();
			// type 0 marks the end of the struct
			if(field.type == 0)
				break;
			switch(field.id) {
			default:
				TProtocolUtil.skip(protocol, field.type);
				break;

			// A field 0 of the wrong type is skipped, so success stays unset rather than being
			// misread.
			case 0: // '\0'
				// type 2: bool
				if(field.type == 2) {
					result.success = protocol.readBool();
					result.setSuccessIsSet(true);
				} else {
					TProtocolUtil.skip(protocol, field.type);
				}
				break;

			// Each field 1 struct replaces exc with a newly read exception.
			case 1: // '\001'
				// type 12: struct
				if(field.type == 12) {
					result.exc = new ThriftServerException();
					result.exc.read(protocol);
				} else {
					TProtocolUtil.skip(protocol, field.type);
				}
				break;
			}
		} while(true);
		protocol.readStructEnd();
		PurchaseCheckService$checkPurchase_result.validate();
	}
}
