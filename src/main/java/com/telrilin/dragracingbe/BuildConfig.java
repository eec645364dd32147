package com.telrilin.dragracingbe;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
