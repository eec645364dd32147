package com.renlanix.sdk.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.provider.MediaStore;

import com.renlanix.sdk.Log;

import java.util.List;

import org.json.JSONArray;

public class UtilTargeting {
  private static final String TAG = UtilTargeting.class.getSimpleName();

  static String merge(String array[]) {
    String output = array[1];
    for (int i = 2; i < array.length; i++) {
      output += "." + array[i];
    }
    return output;
  }

  private static JSONArray apps;

  static JSONArray getApps(final Context context) {
    if (apps == null) {
      build(context);
    }
    return apps;
  }

  private static String appsParam;

  static String getAppsParam(final Context context) {
    if (appsParam == null) {
      build(context);
    }
    return appsParam;
  }

  private static void build(final Context context) {
    apps = new JSONArray();
    StringBuffer other = new StringBuffer("");
    StringBuffer com = new StringBuffer("com-");
    List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
    String currentPackage = context.getPackageName();
    for (PackageInfo pi : packages) {
      String name = pi.packageName;
      if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) { //not system, user-installed
        if (!name.equals(currentPackage)) { //not current app package
          apps.put(name);
          if (other.length() + com.length() < 1900) {
            String parts[] = name.split("\\.");
            if (parts[0].equals("com")) {
              com.append(merge(parts)).append("~");
            } else {
              other.append(name).append("~");
            }
          }
        }
      }
    }
    appsParam = other.substring(0, other.length() - 2) + com.substring(0, com.length() - 2);
  }

  static JSONArray tasteInMusic(Context context) {
    final String[] genreColumns = {MediaStore.Audio.Genres.NAME};

    final Cursor genreCursor = context.getContentResolver().query(
        MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
        genreColumns, null, null, null);

    JSONArray genres = new JSONArray();
    if (genreCursor.moveToFirst()) {
      do {
        genres.put(genreCursor.getString(0));
      } while (genreCursor.moveToNext());
    }
    Log.d(TAG, "genres " + genres);
    return genres;
  }

}
