package com.cm.purchase.check.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

final class GetServerTimeArgsStandardScheme extends StandardScheme {
	private GetServerTimeArgsStandardScheme() {
	}

	GetServerTimeArgsStandardScheme(byte b) {
		this();
	}

	/**
	 * These args have no fields, so only the struct framing is written.
	 */
	@Override
	public final void a(TProtocol tprotocol, TBase tbase)
			throws TTransportException {
		PurchaseCheckService$getServerTime_args.validate();
		TStruct struct = PurchaseCheckService$getServerTime_args.STRUCT_DESC;
		tprotocol.a();
		tprotocol.c();
		tprotocol.b();
	}

	@Override
	public final void b(TProtocol tprotocol, TBase tbase)
			throws TException {
		tprotocol.e();
		// Every field up to the stop code 0 is passed over without being stored, so extra fields
		// from a peer do not fail the read.
		do {
			TField tfield = tprotocol.g();
			if (tfield.b == 0)
				break;
			TProtocolUtil.a(tprotocol, tfield.b);
		} while (true);
		tprotocol.f();
		PurchaseCheckService$getServerTime_args.validate();
	}
}
