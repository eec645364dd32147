/*
 * Groups three storable keys in public, mutable fields with no behaviour.
 */
package com.telrilin.bikes.model;

import cm.common.serial.StringKeyStorable;

public final class ResourceTriple {
	public StringKeyStorable first;
	public StringKeyStorable second;
	public StringKeyStorable third;
}
