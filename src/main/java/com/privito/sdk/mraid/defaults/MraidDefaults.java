/*
 * Holds two public mutable settings: an `enabled` flag that starts true and a `level` that starts
 * at 2.
 */
package com.privito.sdk.mraid.defaults;

public final class MraidDefaults {

    public boolean enabled = true;
    public int level = 2;
}
