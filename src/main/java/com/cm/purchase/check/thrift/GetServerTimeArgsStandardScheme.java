/*
 * Standard-protocol codec for getServerTime_args, which has no fields. write emits an empty
 * struct: the begin marker, a stop marker, then the end marker. read discards every field it meets
 * until the stop marker. validate runs before writing and after reading.
 */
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

	@Override
	public final void write(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getServerTime_args.validate();
		TStruct struct = PurchaseCheckService$getServerTime_args.STRUCT_DESC;
		tprotocol.writeStructBegin(PurchaseCheckService$getServerTime_args.STRUCT_DESC);
		tprotocol.writeFieldStop();
		tprotocol.writeStructEnd();
	}

	@Override
	public final void read(TProtocol tprotocol, TBase tbase)
			throws TException {
		tprotocol.readStructBegin();
		do {
			TField tfield = tprotocol.readFieldBegin();
			// Type 0 is the STOP marker; any other field is skipped, so arguments from a peer with
			// a different definition are tolerated.
			if (tfield.type == 0)
				break;
			TProtocolUtil.skip(tprotocol, tfield.type);
		} while (true);
		tprotocol.readStructEnd();
		PurchaseCheckService$getServerTime_args.validate();
	}
}
