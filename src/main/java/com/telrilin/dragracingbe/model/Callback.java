/*
 * Single-method hook that hands one untyped object to its receiver.
 */
package com.telrilin.dragracingbe.model;

public interface Callback {
	void accept(Object obj);
}
