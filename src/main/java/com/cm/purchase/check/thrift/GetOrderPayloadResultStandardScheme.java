package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetOrderPayloadResultStandardScheme extends StandardScheme {
	private GetOrderPayloadResultStandardScheme() {
	}

	GetOrderPayloadResultStandardScheme(byte b) {
		this();
	}

	/**
	 * success and exc are each written only when non-null. If both are set, both go out.
	 */
	@Override
	public final void a(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getOrderPayload_result result = (PurchaseCheckService$getOrderPayload_result) tbase;
		PurchaseCheckService$getOrderPayload_result.validate();
		TStruct struct = PurchaseCheckService$getOrderPayload_result.STRUCT_DESC;
		tprotocol.a();
		if (result.success != null) {
			tprotocol
					.a(PurchaseCheckService$getOrderPayload_result.SUCCESS_FIELD_DESC);
			tprotocol.a(result.success);
		}
		if (result.exc != null) {
			tprotocol
					.a(PurchaseCheckService$getOrderPayload_result.EXC_FIELD_DESC);
			result.exc.b(tprotocol);
		}
		tprotocol.c();
		tprotocol.b();
	}

	@Override
	public final void b(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getOrderPayload_result result = (PurchaseCheckService$getOrderPayload_result) tbase;
		// 11, 12 and 8 are Thrift's string, struct and i32 type codes. 0 is its stop code, which
		// ends the loop.
		tprotocol.e();
		do {
			TField tfield = tprotocol.g();
			if (tfield.b == 0)
				break;
			// Field 0 is success and field 1 is exc. Any other id, or a known id with an
			// unexpected code, is not stored, and reading moves on.
			switch (tfield.c) {
			case 0:
				if (tfield.b == 11) {
					result.success = tprotocol.q();
				} else {
					TProtocolUtil.a(tprotocol, tfield.b);
				}
				break;

			case 1:
				if (tfield.b == 12) {
					// A new ThriftServerException is filled on each read, so any earlier exc is
					// replaced.
					result.exc = new ThriftServerException();
					result.exc.a(tprotocol);
				} else {
					TProtocolUtil.a(tprotocol, tfield.b);
				}
				break;

			default:
				TProtocolUtil.a(tprotocol, tfield.b);
				break;
			}
		} while (true);
		tprotocol.f();
		PurchaseCheckService$getOrderPayload_result.validate();
	}
}
