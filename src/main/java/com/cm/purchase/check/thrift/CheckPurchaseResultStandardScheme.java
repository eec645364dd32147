package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of the checkPurchase result, with success under id 0 and exc under id 1.
 */
final class CheckPurchaseResultStandardScheme extends StandardScheme {
	private CheckPurchaseResultStandardScheme() {
	}

	CheckPurchaseResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void a(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_result result = (PurchaseCheckService$checkPurchase_result)base;
		PurchaseCheckService$checkPurchase_result.validate();
		TStruct struct = PurchaseCheckService$checkPurchase_result.STRUCT_DESC;
		protocol.a();
		// Success goes out only while its set flag is on. Exc goes out only when non-null, and a
		// null exc is omitted.
		if(result.isSetSuccess()) {
			protocol.a(PurchaseCheckService$checkPurchase_result.SUCCESS_FIELD_DESC);
			protocol.a(result.success);
		}
		if(result.exc != null) {
			protocol.a(PurchaseCheckService$checkPurchase_result.EXC_FIELD_DESC);
			result.exc.b(protocol);
		}
		protocol.c();
		protocol.b();
	}

	@Override
	public final void b(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_result result = (PurchaseCheckService$checkPurchase_result)base;
		protocol.e();
		// The loop ends only on a type 0 field. Fields may come in any order, and a repeated id
		// replaces its earlier value.
		do {
			TField field = protocol.g();
			// type 0 marks the end of the struct
			if(field.b == 0)
				break;
			switch(field.c) {
			// Ids other than 0 and 1 fall here. A matching id with the wrong type takes its else
			// branch.
			default:
				TProtocolUtil.a(protocol, field.b);
				break;

			case 0: // '\0'
				// type 2: bool
				if(field.b == 2) {
					result.success = protocol.k();
					result.unsetSuccess();
				} else {
					TProtocolUtil.a(protocol, field.b);
				}
				break;

			case 1: // '\001'
				// type 12: struct
				if(field.b == 12) {
					result.exc = new ThriftServerException();
					result.exc.a(protocol);
				} else {
					TProtocolUtil.a(protocol, field.b);
				}
				break;
			}
		} while(true);
		protocol.f();
		PurchaseCheckService$checkPurchase_result.validate();
	}
}
