/*
 * Implements Thrift's SchemeFactory for the standard encoding and returns a fresh
 * SaveRaceResultStandardScheme from every getScheme call instead of reusing one instance.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultStandardSchemeFactory implements SchemeFactory {
	private SaveRaceResultStandardSchemeFactory() {
	}

	// The argument only selects this package-visible constructor.
	SaveRaceResultStandardSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SaveRaceResultStandardScheme((byte) 0);
	}
}
