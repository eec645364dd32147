/*
 * Supplies the tuple-scheme serializer for getTime arguments, returning a fresh
 * GetTimeArgsTupleScheme from each getScheme call via its package-level constructor.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetTimeArgsTupleSchemeFactory implements SchemeFactory {

	private GetTimeArgsTupleSchemeFactory() {
	}

	// Package-level entry point; the argument is ignored.
	GetTimeArgsTupleSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetTimeArgsTupleScheme((byte) 0);
	}
	
}
