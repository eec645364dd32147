/*
 * Empty Serializable base that makes data subclasses like BannerData serializable.
 */
package com.evvavo.sdk.android.datasource.data;

import java.io.Serializable;

public abstract class BaseData implements Serializable {}
