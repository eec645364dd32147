package com.renlanix.sdk.widget;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.renlanix.sdk.Log;
import com.renlanix.sdk.Renlanix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
  private static final String TAG = Util.class.getSimpleName();

  static ByteArrayOutputStream readFromInput(InputStream inputStream)
      throws IOException {
    ByteArrayOutputStream content = new ByteArrayOutputStream();
    byte[] chunk = new byte[8192];
    int read;
    while ((read = inputStream.read(chunk)) != -1) {
      content.write(chunk, 0, read);
    }
    return content;
  }

  static void openGooglePlay(Context context, String uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    String query = Uri.parse(uri).getEncodedQuery();
    try {
      intent.setData(Uri.parse("market://details?" + query));
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      intent.setData(Uri.parse("http://play.google.com/store/apps/details?" + query));
      context.startActivity(intent);
    }
    Log.d(TAG, "opening Google Play: " + intent.getDataString());
  }

  static void openBrowser(Context context, String uri) {
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    try {
      context.startActivity(i);
    } catch (Exception e) {
      Toast.makeText(context, "No browser installed. Can't proceed",
          Toast.LENGTH_LONG).show();
    }
  }

  static String buildQueryParams(Context context) {
    String params =
        "aff_sub3" + "=" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    int hasReadPhoneStatePermission = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
    if (hasReadPhoneStatePermission == PackageManager.PERMISSION_GRANTED) {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      String deviceId = tm.getDeviceId();
      params += "&" + "aff_sub2" + "=" + deviceId;
    }
    Log.d(TAG, "buildQueryParams " + params);
    return Uri.encode(params);
  }

  static JSONObject buildJavaParams(Context context, JSONObject creativeConfig) throws JSONException {
    JSONObject ret = new JSONObject();

    int hasReadPhoneStatePermission = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
    if (hasReadPhoneStatePermission == PackageManager.PERMISSION_GRANTED) {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      ret.put("aff_sub2", tm.getDeviceId());
      ret.put("deviceId", tm.getDeviceId());
    }

    String deviceContent = UtilConn.getNetworkType(context);
    String deviceVersion = "" + android.os.Build.VERSION.SDK_INT;
    JSONObject subParams = new JSONObject();
    subParams.put("con", deviceContent);
    subParams.put("ver", deviceVersion);

    ret.put("aff_sub5", subParams);
    ret.put("sdkVersion", Renlanix.SDK_VERSION);
    ret.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    ret.put("aff_sub3", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    ret.put("locale", getUserLocale());
    Log.d(TAG, ret.toString());

    if (creativeConfig.has("retrieveApps") && creativeConfig.getBoolean("retrieveApps")) {
      ret.put("apps", UtilTargeting.getApps(context));
    }

    return ret;
  }

  public static JSONObject getUserLocale() throws JSONException {
    JSONObject obj = new JSONObject()
        .put("language", Locale.getDefault().getISO3Language())
        .put("country", Locale.getDefault().getISO3Country());
    return obj;
  }
}
