package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetServerTimeResultStandardScheme extends StandardScheme {
	private GetServerTimeResultStandardScheme() {
	}

	GetServerTimeResultStandardScheme(byte b) {
		this();
	}

	/**
	 * success is tested with isSetSuccess rather than null, because its presence is kept in a
	 * separate flag. exc still uses null.
	 */
	@Override
	public final void a(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getServerTime_result result = (PurchaseCheckService$getServerTime_result) tbase;
		PurchaseCheckService$getServerTime_result.validate();
		TStruct struct = PurchaseCheckService$getServerTime_result.STRUCT_DESC;
		tprotocol.a();
		if (result.isSetSuccess()) {
			tprotocol
					.a(PurchaseCheckService$getServerTime_result.SUCCESS_FIELD_DESC);
			tprotocol.a(result.success);
		}
		if (result.exc != null) {
			tprotocol
					.a(PurchaseCheckService$getServerTime_result.EXC_FIELD_DESC);
			result.exc.b(tprotocol);
		}
		tprotocol.c();
		tprotocol.b();
	}

	@Override
	public final void b(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getServerTime_result result = (PurchaseCheckService$getServerTime_result) tbase;
		tprotocol.e();
		do {
			TField tfield = tprotocol.g();
			if (tfield.b == 0)
				break;
			switch (tfield.c) {
			case 0:
				// Field 0 must carry code 8. setSuccessIsSet has to follow the assignment, or
				// isSetSuccess and the write side would treat the value as absent.
				if (tfield.b == 8) {
					result.success = tprotocol.n();
					result.setSuccessIsSet();
				} else {
					TProtocolUtil.a(tprotocol, tfield.b);
				}
				break;

			case 1:
				if (tfield.b == 12) {
					result.exc = new ThriftServerException();
					result.exc.a(tprotocol);
				} else {
					TProtocolUtil.a(tprotocol, tfield.b);
				}
				break;

			// Unknown ids and mismatched codes are not stored. The loop runs until the stop code
			// 0.
			default:
				TProtocolUtil.a(tprotocol, tfield.b);
				break;
			}
		} while (true);
		tprotocol.f();
		PurchaseCheckService$getServerTime_result.validate();
	}
}
