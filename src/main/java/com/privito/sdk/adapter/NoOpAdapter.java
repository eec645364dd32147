/*
 * Empty final class with no members; it does nothing.
 */
package com.privito.sdk.adapter;

public final class NoOpAdapter {

}
