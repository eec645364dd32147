/*
 * Reads and writes the argument struct of getTime with the standard Thrift field layout. The
 * struct defines no fields: write emits only a struct header and a stop marker, and read discards
 * whatever fields it meets until the stop. Both directions call the static validate on the args
 * type, before writing and after reading.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class GetTimeArgsStandardScheme extends StandardScheme {

	private GetTimeArgsStandardScheme() {
	}

	// Package-level entry point; the argument is ignored.
	GetTimeArgsStandardScheme(final byte ignored) {
		this();
	}

	@Override
	public final void read(final TProtocol protocol, final TBase base) throws TException {
		protocol.readStructBegin();
        while (true) {
            final TField field = protocol.readFieldBegin();
            // Type 0 is Thrift's stop marker and ends the struct; any other field is skipped by
            // its wire type, since this struct has none to store.
            if (field.type != 0) {
                TProtocolUtil.skip(protocol, field.type);
            } else {
            	protocol.readStructEnd();
            	TSyncService$getTime_args.validate();
                return;
            }
        }
	}

	@Override
	public final void write(final TProtocol protocol, final TBase base) throws TException {
		TSyncService$getTime_args.validate();
		final TStruct struct = TSyncService$getTime_args.STRUCT_DESC;
		protocol.writeStructBegin(TSyncService$getTime_args.STRUCT_DESC);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
	}
	
}
