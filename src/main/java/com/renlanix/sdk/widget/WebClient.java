package com.renlanix.sdk.widget;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlanix.sdk.Log;
import com.renlanix.sdk.Renlanix;

import org.json.JSONObject;

class WebClient extends WebViewClient {

  static final String TAG = WebClient.class.getSimpleName();

  boolean ignoreCallbacks = false;

  WebEventListener webEvent;
  private String onPageStartedUrl;

  public WebClient(WebEngine webEngine, WebEventListener webEventListener) {
    webEvent = webEventListener;
    webEngine.setWebChromeClient(webChromeClient);
  }

  private WebChromeClient webChromeClient = new WebChromeClient() {
    public void onProgressChanged(WebView view, int progress) {
      Log.d(TAG, "onProgressChanged " + progress);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public boolean onConsoleMessage(android.webkit.ConsoleMessage cm) {
      String message = cm.message() + " -" + "-" + " From line "
          + cm.lineNumber() + " of "
          + cm.sourceId();
      Log.d("Console.log", message);
      if (cm.messageLevel() == android.webkit.ConsoleMessage.MessageLevel.ERROR && !ignoreCallbacks) {
        ignoreCallbacks = true;
        webEvent.onError();
      }

      return true;
    }

    @SuppressWarnings("deprecation")
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
      Log.d("Console.log", message);
      if (message.toLowerCase().contains("error") && !ignoreCallbacks) {
        ignoreCallbacks = true;
        webEvent.onError();
      }
    }
  };

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Log.d(TAG, "shouldOverrideUrl? " + url);

    if (url.matches("^market://.*")
        || url.matches("^https://play\\.google\\.com.*")
        || url.matches("^http://play\\.google\\.com.*")) {
      Log.d(TAG, "shouldOverrideUrl branch 0 - default " + url);
      // Play Store links open outside the WebView; onForwarded is not called for them
      Util.openGooglePlay(view.getContext(), url);
      webEvent.onDone();
      return true;
    } else if (url.contains(Renlanix.URL)) {
      Log.d(TAG, "shouldOverrideUrl branch 2 - " + Renlanix.URL + " " + url);
      return false;
    } else {
      webEvent.onForwarded();
      Log.d(TAG, "shouldOverrideUrl branch 3 - onForwarded gets called " + url);
      return false;
    }
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    super.onPageStarted(webView, url, favicon);

    if (url.startsWith(Renlanix.URL)) {
      ignoreCallbacks = false;
    }
    Log.d(TAG, "onPageStarted " + url + " in view " + webView.getUrl());
    onPageStartedUrl = url;
  }

  @Override
  public void onLoadResource(WebView webView, String url) {
    Log.d(TAG, "onLoadResource " + url);
    super.onLoadResource(webView, url);
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);

    Log.d(TAG, "onPageFinished " + url);
    if (ignoreCallbacks || url.startsWith(Renlanix.URL + "410490")) {
      return;
    }

    if (!url.equals(onPageStartedUrl)) {
      return;
    }

    WebEngine webEngine = (WebEngine) webView;
    if (isCreativeAvailable(webEngine)) {
      if (!webEngine.getJsEngine().extractCreativeConfigFromJs()) {
        ignoreCallbacks = true;
        webEvent.onError();
        return;
      }
      onInject(webEngine);
      webEngine.getJsEngine().onEvent("custom test event", "{bool:true}");
      ignoreCallbacks = true;
      webEvent.onFinishedLoading();
    } else {
      if (!UtilConn.hasConnection(webView.getContext())) {
        return;
      }
      Log.i(TAG, "no ad available");
      ignoreCallbacks = true;
      webEvent.onNoAdAvailable();
    }
  }

  @Override
  public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    super.onReceivedError(webView, errorCode, description, failingUrl);
    Log.e("onReceivedError " + failingUrl + description + errorCode);
    webView.stopLoading();
    ignoreCallbacks = true;
    webEvent.onError();
  }

  private void onInject(WebEngine engine) {
    try {
      JSONObject js = Util.buildJavaParams(
          engine.getContext(),
          engine.getJsEngine().getCreativeConfig());
      String creativeConfig = js.toString();
      engine.getJsEngine().onInject(creativeConfig);
    } catch (Exception e) {
      e.printStackTrace();
      ignoreCallbacks = true;
      webEvent.onError();
    }
  }

  private boolean isCreativeAvailable(WebEngine webEngine) {
    return webEngine.getJsEngine().performJs("typeof javaBridge !== 'undefined'").equals("true");
  }

}
