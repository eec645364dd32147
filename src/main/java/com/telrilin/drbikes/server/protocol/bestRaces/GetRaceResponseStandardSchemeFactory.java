/*
 * Implements Thrift's SchemeFactory for the standard encoding and returns a fresh
 * GetRaceResponseStandardScheme from every getScheme call instead of reusing one instance.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResponseStandardSchemeFactory implements SchemeFactory {
	private GetRaceResponseStandardSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	GetRaceResponseStandardSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new GetRaceResponseStandardScheme((byte) 0);
	}
}
