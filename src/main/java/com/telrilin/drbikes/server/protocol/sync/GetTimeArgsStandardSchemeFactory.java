/*
 * Supplies the standard-scheme serializer for getTime arguments; each getScheme call builds a new
 * GetTimeArgsStandardScheme through its package-level constructor.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetTimeArgsStandardSchemeFactory implements SchemeFactory {

	private GetTimeArgsStandardSchemeFactory() {
	}

	// Package-level entry point; the argument is ignored.
	GetTimeArgsStandardSchemeFactory(final byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetTimeArgsStandardScheme((byte) 0);
	}
	
}
