/*
 * Supplies Thrift with a scheme for check-if-order-exist arguments. Each getScheme call returns a
 * new CheckIfOrderExistArgsTupleScheme, so calls share no scheme instance.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CheckIfOrderExistArgsStandardSchemeFactory2 implements SchemeFactory {
	private CheckIfOrderExistArgsStandardSchemeFactory2() {
	}

	/**
	 * The byte parameter is never read. This package-visible constructor only delegates to the
	 * private no-argument one.
	 */
	CheckIfOrderExistArgsStandardSchemeFactory2(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new CheckIfOrderExistArgsTupleScheme((byte)0);
	}
}
