/*
 * Maps a ResponseStatus to an int code: OK gives 0, ERROR gives 1, EMPTY gives 2, and any other
 * constant gives -1.
 */
package com.belleria.sdk.utils;

import com.belleria.sdk.mediation.ResponseStatus;

public final class ResponseStatusConvertUtils {

  public static int valueOf(final ResponseStatus status) {
    int result = -1;
    switch (status) {
      case OK:
        result = 0;
        break;
      case ERROR:
        result = 1;
        break;
      case EMPTY:
        result = 2;
        break;
    }
    return result;
  }
}
