/*
 * Implements Thrift's SchemeFactory for the standard encoding and returns a fresh
 * SaveRaceArgsStandardScheme from every getScheme call instead of reusing one instance.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceArgsStandardSchemeFactory implements SchemeFactory {
	private SaveRaceArgsStandardSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceArgsStandardSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SaveRaceArgsStandardScheme((byte) 0);
	}
}
