/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.belleria.sdk.adapters;

public final class BelleRiaBuilder {
}
