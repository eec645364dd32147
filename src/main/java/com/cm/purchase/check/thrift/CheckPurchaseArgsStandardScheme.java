package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of the checkPurchase arguments. Only id 1 is recognised when reading.
 */
final class CheckPurchaseArgsStandardScheme extends StandardScheme {
	private CheckPurchaseArgsStandardScheme() {
	}

	CheckPurchaseArgsStandardScheme(byte b) {
		this();
	}

	@Override
	public final void a(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_args args = (PurchaseCheckService$checkPurchase_args)base;
		args.validate();
		TStruct struct = PurchaseCheckService$checkPurchase_args.STRUCT_DESC;
		protocol.a();
		// A null purchase is left out of the output.
		if(args.purchase != null) {
			protocol.a(PurchaseCheckService$checkPurchase_args.PURCHASE_FIELD_DESC);
			args.purchase.b(protocol);
		}
		protocol.c();
		protocol.b();
	}

	@Override
	public final void b(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_args args = (PurchaseCheckService$checkPurchase_args)base;
		protocol.e();
		// Reads until type 0. If no purchase field appears, purchase keeps whatever value it held
		// before.
		do {
			TField field = protocol.g();
			// type 0 marks the end of the struct
			if(field.b == 0)
				break;
			switch(field.c) {
			default:
				TProtocolUtil.a(protocol, field.b);
				break;

			case 1: // '\001'
				// type 12: struct
				if(field.b == 12) {
					args.purchase = new PurchaseInfo();
					args.purchase.a(protocol);
				} else {
					TProtocolUtil.a(protocol, field.b);
				}
				break;
			}
		} while(true);
		protocol.f();
		args.validate();
	}
}
