package com.belleria.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class AdUtils {

  /**
   * Extracts activity from context
   *
   * @param context - any android context
   * @return activity or null if context have no activity
   */
  public static Activity getActivityFromContext(Context context) {
    while(context != null) {
      if (context instanceof Activity) {
        BelleriaLogger.debug("Received activity contex in adapter");
        return (Activity) context;
      }
      if (context instanceof ContextWrapper) {
        context = ((ContextWrapper) context).getBaseContext();
      } else {
        return null;
      }
    }
    BelleriaLogger.debug("Received not activity contex in adapter");
    return null;
  }
}
