package com.renlanix.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renlanix.sdk.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WebEngine extends WebView {

  String beacon;
  InterstitialEventListener onEventListener;
  public static final String TAG = WebEngine.class.getSimpleName();

  protected WebJs webJs;

  public String getBeacon() {
    return beacon;
  }

  WebEngine(final Context ctx, final InterstitialEventListener onEventListener) {
    super(ctx);
    this.onEventListener = onEventListener;
    init();
  }

  void loadNoBeacon(String url) {
    new NoBeaconLoad().execute(url);
  }

  WebEngine(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  @SuppressLint("NewApi")
  private void init() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setLoadsImagesAutomatically(true);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    setVerticalScrollBarEnabled(false);
    setHorizontalScrollBarEnabled(false);
    setBackgroundResource(android.R.color.transparent);

    webJs = new WebJs(WebEngine.this);
    addJavascriptInterface(webJs, "jsBridge");
  }

  WebJs getJsEngine() {
    return webJs;
  }

  class NoBeaconLoad extends AsyncTask<String, Integer, String[]> {

    final Pattern pattern = Pattern.compile("<div.*beacon_\\d+.*<img src='.+'/></div>");

    StringBuilder loadFromUrl(String strUrl) throws IOException {
      BufferedReader reader = null;
      HttpURLConnection connection = null;
      StringBuilder outputBuilder = new StringBuilder();
      try {
        URL url = new URL(strUrl);
        connection = (HttpURLConnection) url.openConnection();
        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        String line;
        while ((line = reader.readLine()) != null) {
          outputBuilder.append(line).append('\n');
        }
      } catch (Exception e) {
        throw e;
      } finally {
        if (reader != null) {
          reader.close();
        }
        if (connection != null) {
          connection.disconnect();
        }
      }

      return outputBuilder;
    }

    String cutBeacon(StringBuilder sb) {
      String ret;
      Matcher matcher = pattern.matcher(sb);
      if (matcher.find()) {
        WebEngine.this.beacon = matcher.group();
        Log.d(WebEngine.TAG, "THE BEACON IS: \n" + WebEngine.this.beacon);
        ret = sb.substring(matcher.end(), sb.length() - 1);
      } else {
        Log.e(WebEngine.TAG, "failed to find BEACON");
        ret = sb.toString();
      }
      return ret;
    }

    @Override
    protected String[] doInBackground(String... urls) {
      try {
        String creativeHtml = loadFromUrl(urls[0]).toString();
        creativeHtml = cutBeacon(new StringBuilder(creativeHtml));
        return new String[]{urls[0], creativeHtml};
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
      if (result != null) {
        WebEngine.this.loadDataWithBaseURL(result[0], result[1], "text/html", null, null);
      } else {
        WebEngine.this.onEventListener.onLoadingAdFailed();
      }
    }
  }
}
