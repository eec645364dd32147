/*
 * Builds a new SaveRaceResponseStandardScheme each time getScheme() is called, passing a byte the
 * scheme ignores.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResponseStandardSchemeFactory implements SchemeFactory {
	private SaveRaceResponseStandardSchemeFactory() {
	}

	SaveRaceResponseStandardSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SaveRaceResponseStandardScheme((byte) 0);
	}

}
