/*
 * Empty abstract base type that BannerSource extends, with no members.
 */
package com.evvavo.sdk.android.datasource.a;

public abstract class DataSource {}
