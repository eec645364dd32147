/*
 * Lets page script drive an IronSourceWebView: each @JavascriptInterface method takes one string
 * from script, reads named values from it through com.ironsource.sdk.data.f, and then updates
 * fields of the shared webView, calls objects held in its fields, or answers. Answers go either
 * through access$4900 with a true/false outcome and an optional message and code, or as a string
 * built by IronSourceWebView.b or IronSourceWebView.e and passed to webView.m. WebView settings
 * and most product calls are wrapped in Runnables given to webView.a, usually only after webView.k
 * accepts the product type. initController moves webView.ad through Ready, Loaded and Failed.
 */
package com.ironsource.sdk.controller;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ironsource.sdk.data.SSAEnums;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class f {
    /**
     * Used only by getUDIA, which resets it to 0, raises it before a location lookup and lowers it
     * afterwards; the reply is sent only while it is 0 or below. Being volatile, a write from one
     * thread is visible to reads on others.
     */
    volatile int pendingSendCount;
    /**
     * The view whose fields hold all state this bridge reads and changes; apart from
     * pendingSendCount, nothing is kept in this class itself.
     */
    final IronSourceWebView webView;

    public f(IronSourceWebView ironSourceWebView, Context context) {
        this.webView = ironSourceWebView;
        this.pendingSendCount = 0;
    }

    /**
     * Can be called from page script through the annotation, like every annotated method here; the
     * argument is the JSON-like request text.
     */
    @JavascriptInterface
    public final void initController(String str) {
        com.ironsource.sdk.g.e.a(this.webView.o, "initController(" + str + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(str);
        // When sdkJsonParams.b("stage") is false, the whole method does nothing, including the
        // settings Runnable below. Stage names are compared ignoring case, so "Ready" and "READY"
        // both take the ready path.
        if (sdkJsonParams.b("stage")) {
            String stage = sdkJsonParams.e("stage");
            if ("ready".equalsIgnoreCase(stage)) {
                onControllerReady();
            }
            else if ("loaded".equalsIgnoreCase(stage)) {
                // The loaded stage only records the state; unlike ready and failed, it starts no
                // further calls.
                this.webView.ad = SSAEnums.ControllerState.Loaded;
            }
            else if ("failed".equalsIgnoreCase(stage)) {
                onControllerFailed();
            } else {
                com.ironsource.sdk.g.e.a(this.webView.o, "No STAGE mentioned! Should not get here!");
            }
            // Reached after every stage value, recognised or not. On API 16 and later, where
            // WebSettings.setAllowFileAccessFromFileURLs exists, file access from file URLs is
            // switched off; any exception is printed and ignored. setAllowFileAccessFromFileURLs
            // below changes the same setting, so whichever Runnable runs last decides it.
            this.webView.a(new Runnable() {
                public final void run() {
                    if (Build.VERSION.SDK_INT >= 16) {
                        try {
                            f.this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Records Ready, calls cancel() on webView.L and webView.K, calls
     * IronSourceWebView.access$7800, then passes each demand source whose b() equals 1 to
     * webView.a with the stored values for its product. The pairing is fixed: r, s and W for
     * RewardedVideo; w, x and aa for Interstitial; y, z and ac for Banner. Sources with any other
     * b() value are skipped.
     */
    private void onControllerReady() {
        this.webView.ad = SSAEnums.ControllerState.Ready;
        this.webView.L.cancel();
        this.webView.K.cancel();
        IronSourceWebView.access$7800(this.webView);
        for (com.ironsource.sdk.data.b demandSource : this.webView.al.a(SSAEnums.ProductType.RewardedVideo)) {
            if (demandSource.b() == 1) {
                this.webView.a(this.webView.r, this.webView.s, demandSource, this.webView.W);
            }
        }
        for (com.ironsource.sdk.data.b demandSource : this.webView.al.a(SSAEnums.ProductType.Interstitial)) {
            if (demandSource.b() == 1) {
                this.webView.a(this.webView.w, this.webView.x, demandSource, this.webView.aa);
            }
        }
        for (com.ironsource.sdk.data.b demandSource : this.webView.al.a(SSAEnums.ProductType.Banner)) {
            if (demandSource.b() == 1) {
                this.webView.a(this.webView.y, this.webView.z, demandSource, this.webView.ac);
            }
        }
        // The OfferWall call with t, u and v and the OfferWallCredits call with A and B run only
        // when webView.D and webView.E are true; both pass ab. webView.ah goes to webView.a last,
        // after every product call.
        if (this.webView.D) {
            this.webView.a(this.webView.t, this.webView.u, this.webView.v, this.webView.ab);
        }
        if (this.webView.E) {
            this.webView.a(this.webView.A, this.webView.B, this.webView.ab);
        }
        this.webView.a(this.webView.ah);
    }

    /**
     * Uses the same selection as onControllerReady, demand sources with b() equal to 1 per
     * product, but each goes to access$4700 with its product type and its a() value instead of
     * being replayed. Unlike the ready path, L and K are not cancelled here.
     */
    private void onControllerFailed() {
        this.webView.ad = SSAEnums.ControllerState.Failed;
        for (com.ironsource.sdk.data.b demandSource : this.webView.al.a(SSAEnums.ProductType.RewardedVideo)) {
            if (demandSource.b() == 1) {
                IronSourceWebView.access$4700(this.webView, SSAEnums.ProductType.RewardedVideo, demandSource.a());
            }
        }
        for (com.ironsource.sdk.data.b demandSource : this.webView.al.a(SSAEnums.ProductType.Interstitial)) {
            if (demandSource.b() == 1) {
                IronSourceWebView.access$4700(this.webView, SSAEnums.ProductType.Interstitial, demandSource.a());
            }
        }
        for (com.ironsource.sdk.data.b demandSource : this.webView.al.a(SSAEnums.ProductType.Banner)) {
            if (demandSource.b() == 1) {
                IronSourceWebView.access$4700(this.webView, SSAEnums.ProductType.Banner, demandSource.a());
            }
        }
        // OfferWall and OfferWallCredits have no demand source, so they are passed with a null
        // name, again only when D and E are true.
        if (this.webView.D) {
            IronSourceWebView.access$4700(this.webView, SSAEnums.ProductType.OfferWall, null);
        }
        if (this.webView.E) {
            IronSourceWebView.access$4700(this.webView, SSAEnums.ProductType.OfferWallCredits, null);
        }
    }

    /**
     * Accepts the call and does nothing with its argument.
     */
    @JavascriptInterface
    public final void alert(String s) {
    }

    /**
     * The result of IronSourceWebView.access$5100 is used as a two-slot array: index 0 is cast to
     * the params String and index 1 to a Boolean fail flag. The flag picks which callback name
     * taken from s is used, and the params go out through IronSourceWebView.b and webView.m.
     */
    @JavascriptInterface
    public final void getDeviceStatus(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getDeviceStatus(" + s + ")");
        String successCallback = IronSourceWebView.access$7000(s);
        String failCallback = IronSourceWebView.access$7200(s);
        Object[] deviceStatus = IronSourceWebView.access$5100(this.webView, this.webView.getContext());
        String params = (String)deviceStatus[0];
        boolean failed = ((Boolean)deviceStatus[1]).booleanValue();
        // Only the name that matches the flag is considered, never the other. Example: failed is
        // true, failCallback is "" and successCallback is "ok": isEmpty(failCallback) is true,
        // callback becomes null and nothing is sent. With failed false and successCallback "ok",
        // callback is "ok".
        String callback = (failed ? TextUtils.isEmpty(failCallback) : TextUtils.isEmpty(successCallback)) ? null : (failed ? failCallback : successCallback);
        if (!TextUtils.isEmpty(callback)) {
            this.webView.m(IronSourceWebView.b(callback, params, "onGetDeviceStatusSuccess", "onGetDeviceStatusFail"));
        }
    }

    /**
     * The argument is only logged. On API 21 and later the mode is set to 0, the value of
     * WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, whatever s contains; below API 21 the Runnable does
     * nothing.
     */
    @JavascriptInterface
    public final void setMixedContentAlwaysAllow(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setMixedContentAlwaysAllow(" + s + ")");
        this.webView.a(new Runnable() {
            public final void run() {
                if (Build.VERSION.SDK_INT >= 21) {
                    f.this.webView.getSettings().setMixedContentMode(0);
                }
            }
        });
    }

    /**
     * The "allowFileAccess" value is read into a final local on the calling thread, so the
     * Runnable applies the value seen at call time. It is applied only on API 16 and later, and
     * exceptions are printed and ignored.
     */
    @JavascriptInterface
    public final void setAllowFileAccessFromFileURLs(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setAllowFileAccessFromFileURLs(" + s + ")");
        final boolean allowFileAccess = new com.ironsource.sdk.data.f(s).f("allowFileAccess");
        this.webView.a(new Runnable() {
            public final void run() {
                if (Build.VERSION.SDK_INT >= 16) {
                    try {
                        f.this.webView.getSettings().setAllowFileAccessFromFileURLs(allowFileAccess);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Answers only when s holds a non-empty value under the key stored in IronSourceWebView.as;
     * otherwise nothing is computed or sent. The config text comes from com.ironsource.sdk.g.f.f()
     * and the tester text from com.ironsource.sdk.g.f.k().
     */
    @JavascriptInterface
    public final void getControllerConfig(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getControllerConfig(" + s + ")");
        String callback = new com.ironsource.sdk.data.f(s).e(IronSourceWebView.as);
        if (!TextUtils.isEmpty(callback)) {
            String config = com.ironsource.sdk.g.f.f();
            String testerParameters = com.ironsource.sdk.g.f.k();
            // Tester fields are merged only when areTesterParametersValid accepts the tester text.
            // A JSONException during the merge is logged and the unmerged config is still passed
            // on, so a present callback name always leads to a webView.m call.
            if (this.areTesterParametersValid(testerParameters)) {
                try {
                    config = this.addTesterParametersToConfig(config, testerParameters);
                }
                catch (JSONException ex) {
                    com.ironsource.sdk.g.e.c(this.webView.o, "getControllerConfig Error while parsing Tester AB Group parameters");
                }
            }
            this.webView.m(IronSourceWebView.e(callback, config));
        }
    }

    /**
     * Returns the first JSON text with testerABGroup and testFriendlyName copied in from the
     * second, overwriting keys of the same name. JSONObject.get throws JSONException when either
     * key is absent, and unparsable text throws too, so callers must handle it as
     * getControllerConfig does. Example: '{"a":1}' and
     * '{"testerABGroup":"B","testFriendlyName":"t"}' give an object with keys a, testerABGroup and
     * testFriendlyName.
     */
    @JavascriptInterface
    public final String addTesterParametersToConfig(String s, String s2) throws JSONException {
        JSONObject jSONObject = new JSONObject(s);
        JSONObject jSONObject2 = new JSONObject(s2);
        jSONObject.putOpt("testerABGroup", jSONObject2.get("testerABGroup"));
        jSONObject.putOpt("testFriendlyName", jSONObject2.get("testFriendlyName"));
        return jSONObject.toString();
    }

    /**
     * Accepts only text that parses as a JSON object whose testerABGroup and testFriendlyName are
     * both non-empty strings.
     */
    @JavascriptInterface
    public final boolean areTesterParametersValid(String s) {
        // The "-1" test is on the raw text, so any occurrence rejects it:
        // '{"testerABGroup":"-1",...}' fails, and so does a friendly name such as "v-12". Null or
        // empty text fails here too.
        if (TextUtils.isEmpty(s) || s.contains("-1")) {
            return false;
        }
        try {
            // getString throws JSONException for a missing key, and the constructor throws for
            // text that is not an object; both end in the catch and return false.
            JSONObject object = new JSONObject(s);
            if (object.getString("testerABGroup").isEmpty() || object.getString("testFriendlyName").isEmpty()) return false;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same answer shape as getDeviceStatus, but the two-slot result comes from webView.c with the
     * productType and demandSourceName values from s, passed on as read even when absent.
     */
    @JavascriptInterface
    public final void getApplicationInfo(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getApplicationInfo(" + s + ")");
        String successCallback = IronSourceWebView.access$7000(s);
        String failCallback = IronSourceWebView.access$7200(s);
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        String productType = sdkJsonParams.e("productType");
        String demandSourceName = sdkJsonParams.e("demandSourceName");
        Object[] applicationInfo = this.webView.c(productType, demandSourceName);
        String params = (String)applicationInfo[0];
        boolean failed = ((Boolean)applicationInfo[1]).booleanValue();
        String callback = (failed ? TextUtils.isEmpty(failCallback) : TextUtils.isEmpty(successCallback)) ? null : (failed ? failCallback : successCallback);
        if (!TextUtils.isEmpty(callback)) {
            this.webView.m(IronSourceWebView.b(callback, params, "onGetApplicationInfoSuccess", "onGetApplicationInfoFail"));
        }
    }

    /**
     * Reads two values under the key names stored in IronSourceWebView.i and IronSourceWebView.j,
     * passes them to webView.d, and chooses the callback from its two-slot result exactly as
     * getDeviceStatus does.
     */
    @JavascriptInterface
    public final void checkInstalledApps(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "checkInstalledApps(" + s + ")");
        String successCallback = IronSourceWebView.access$7000(s);
        String failCallback = IronSourceWebView.access$7200(s);
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        String firstValue = sdkJsonParams.e(IronSourceWebView.i);
        String secondValue = sdkJsonParams.e(IronSourceWebView.j);
        Object[] installedApps = this.webView.d(firstValue, secondValue);
        String params = (String)installedApps[0];
        boolean failed = ((Boolean)installedApps[1]).booleanValue();
        String callback = (failed ? TextUtils.isEmpty(failCallback) : TextUtils.isEmpty(successCallback)) ? null : (failed ? failCallback : successCallback);
        if (!TextUtils.isEmpty(callback)) {
            this.webView.m(IronSourceWebView.b(callback, params, "onCheckInstalledAppsSuccess", "onCheckInstalledAppsFail"));
        }
    }

    /**
     * Checks a file request in a fixed order and stops at the first failing check, reporting false
     * through access$4900 with a code: no_disk_space, sotrage_unavailable, file_already_exist,
     * then no_network_connection. Only when all four pass is true reported, and that happens
     * before the optional value is stored and before webView.C.a receives the request.
     */
    @JavascriptInterface
    public final void saveFile(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "saveFile(" + s + ")");
        com.ironsource.sdk.data.e fileRequest = new com.ironsource.sdk.data.e(s);
        // A result of 0 or below from com.ironsource.environment.c.a for webView.af fails the
        // request before any other check runs.
        if (com.ironsource.environment.c.a(this.webView.af) <= 0L) {
            IronSourceWebView.access$4900(this.webView, s, false, "no_disk_space", null);
            return;
        }
        if (!com.ironsource.sdk.g.f.h()) {
            IronSourceWebView.access$4900(this.webView, s, false, "sotrage_unavailable", null);
            return;
        }
        if (com.ironsource.sdk.g.d.a(this.webView.af, fileRequest)) {
            IronSourceWebView.access$4900(this.webView, s, false, "file_already_exist", null);
            return;
        }
        // getSystemService("connectivity") gives the platform ConnectivityManager; a null active
        // network, or one whose isConnected() is false, fails with no_network_connection.
        NetworkInfo networkInfo = ((ConnectivityManager)this.webView.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (!((networkInfo == null || !networkInfo.isConnected()) ? false : true)) {
            IronSourceWebView.access$4900(this.webView, s, false, "no_network_connection", null);
            return;
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        // The value is optional: when d() returns null or an empty string, nothing is stored and
        // the request is still passed to webView.C.
        String value = fileRequest.d();
        if (value != null) {
            String valueText = String.valueOf(value);
            if (!TextUtils.isEmpty(valueText)) {
                String fileName = fileRequest.b();
                // only the last path segment is used as the key
                if (fileName.contains("/")) {
                    // Example: "videos/ad/clip.mp4" splits into three parts and "clip.mp4" becomes
                    // the key. For "dir/", String.split drops the trailing empty part, so the key
                    // is "dir".
                    String[] split = fileRequest.b().split("/");
                    fileName = split[split.length - 1];
                }
                // Stored in the object returned by com.ironsource.sdk.g.c.a(), the same object
                // setUserData, getUserData, adCredited and getUDIA call.
                com.ironsource.sdk.g.c.a().c(fileName, valueText);
            }
        }
        this.webView.C.a(fileRequest);
    }

    /**
     * Reports false through access$4900 when b() of com.ironsource.sdk.data.a is false for s, and
     * true otherwise, before any further work. Further work follows only when webView.k accepts
     * the product type from c(), and inside the Runnable only RewardedVideo is acted on; other
     * product types are accepted and then ignored.
     */
    @JavascriptInterface
    public final void adUnitsReady(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "adUnitsReady(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String demandSourceName = sdkJsonParams.e("demandSourceName");
        final com.ironsource.sdk.data.a adUnitsData = new com.ironsource.sdk.data.a(s);
        if (!adUnitsData.b()) {
            IronSourceWebView.access$4900(this.webView, s, false, "Num Of Ad Units Do Not Exist", null);
            return;
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        final String productType = adUnitsData.c();
        if (this.webView.k(productType)) {
            this.webView.a(new Runnable() {
                public final void run() {
                    // a() is parsed inside the Runnable, so a non-numeric value throws
                    // NumberFormatException only when the Runnable runs. A count above 0 goes to
                    // W.a with the ad unit data; 0 or a negative count goes to W.b with only the
                    // name. Example: "3" calls W.a, "0" calls W.b.
                    int n = Integer.parseInt(adUnitsData.a());
                    if (productType.equalsIgnoreCase(SSAEnums.ProductType.RewardedVideo.toString())) {
                        if (n > 0) {
                            Log.d(f.this.webView.o, "onRVInitSuccess()");
                            f.this.webView.W.a(SSAEnums.ProductType.RewardedVideo, demandSourceName, adUnitsData);
                            return;
                        }
                        f.this.webView.W.b(demandSourceName);
                    }
                }
            });
        }
    }

    /**
     * isWithinCacheRoot runs first, so com.ironsource.sdk.g.d.b is never called for a path outside
     * the root. Both a path outside the root and a false result from g.d.b report "Folder not
     * exist" with code "1", so the caller cannot tell them apart. Otherwise the boolean from g.d.c
     * is reported as the outcome.
     */
    @JavascriptInterface
    public final void deleteFolder(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "deleteFolder(" + s + ")");
        com.ironsource.sdk.data.e fileRequest = new com.ironsource.sdk.data.e(s);
        if (!this.isWithinCacheRoot(fileRequest.b(), null) || !com.ironsource.sdk.g.d.b(this.webView.af, fileRequest.b())) {
            IronSourceWebView.access$4900(this.webView, s, false, "Folder not exist", "1");
            return;
        }
        boolean deleted = com.ironsource.sdk.g.d.c(this.webView.af, fileRequest.b());
        IronSourceWebView.access$4900(this.webView, s, deleted, null, null);
    }

    /**
     * Same checks as deleteFolder, but the containment test also includes the name from a(), so a
     * name such as "../x" is caught, while the existence check still receives only the folder b().
     * Failure reports "File not exist" with code "1".
     */
    @JavascriptInterface
    public final void deleteFile(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "deleteFile(" + s + ")");
        com.ironsource.sdk.data.e fileRequest = new com.ironsource.sdk.data.e(s);
        if (!this.isWithinCacheRoot(fileRequest.b(), fileRequest.a()) || !com.ironsource.sdk.g.d.b(this.webView.af, fileRequest.b())) {
            IronSourceWebView.access$4900(this.webView, s, false, "File not exist", "1");
            return;
        }
        boolean deleted = com.ironsource.sdk.g.d.a(this.webView.af, fileRequest.b(), fileRequest.a());
        IronSourceWebView.access$4900(this.webView, s, deleted, null, null);
    }

    /**
     * Returns true only when folder, joined under webView.af and optionally followed by name,
     * resolves to the root itself or to a path below it. Both sides are canonicalised, so ".."
     * segments and symbolic links are resolved before the comparison. A null folder, or an
     * IOException while resolving, gives false.
     */
    private boolean isWithinCacheRoot(String folder, String name) {
        if (folder == null) {
            return false;
        }
        try {
            // String.valueOf turns a null af into the relative path "null", which is then resolved
            // against the working directory like any other path.
            File root = new File(String.valueOf(this.webView.af)).getCanonicalFile();
            File target = new File(new File(String.valueOf(this.webView.af)), folder);
            if (name != null) {
                target = new File(target, name);
            }
            String targetPath = target.getCanonicalPath();
            String rootPath = root.getPath();
            // The separator is appended before the prefix test so that a sibling sharing the
            // prefix is rejected. Example: with root /data/cache, folder "x" resolves to
            // /data/cache/x and passes; "../cache2" resolves to /data/cache2, which starts with
            // "/data/cache" but not "/data/cache/", so it fails. A root already ending in the
            // separator, such as "/", is used as is.
            return targetPath.equals(rootPath) || targetPath.startsWith(rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator);
        }
        catch (IOException ex) {
            return false;
        }
    }

    /**
     * Reports true through access$4900 before reading anything, whatever follows. With "display"
     * false it sets state Gone and calls webView.t(). With it true, immersive and
     * activityThemeTranslucent are stored in aj and ak and, unless the state is already Display,
     * the view is shown through a new b holding webView.T or through an Activity start; when
     * already Display only the state is logged.
     */
    @JavascriptInterface
    public final void displayWebView(final String s) {
        // Starts at 1 and is cleared for every product type except RewardedVideo, so only a
        // rewarded video display reaches W.c below.
        int openRewardedVideo = 1;
        com.ironsource.sdk.g.e.a(this.webView.o, "displayWebView(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        // The "display" value is cast to Boolean and unboxed, so it must be present as a boolean;
        // a missing value throws NullPointerException.
        boolean display = (Boolean)sdkJsonParams.d("display");
        String productType = sdkJsonParams.e("productType");
        boolean standaloneView = sdkJsonParams.f("standaloneView");
        String demandSourceName = sdkJsonParams.e("demandSourceName");
        if (display) {
            this.webView.aj = sdkJsonParams.f("immersive");
            this.webView.ak = sdkJsonParams.f("activityThemeTranslucent");
            if (this.webView.p() != IronSourceWebView.State.Display) {
                this.webView.a(IronSourceWebView.State.Display);
                com.ironsource.sdk.g.e.a(this.webView.o, "State: " + this.webView.U);
                Context context = this.webView.j();
                // The orientation text from webView.d() and the value of
                // com.ironsource.environment.c.c for the context are read before the branch and
                // sent as Intent extras.
                String orientation = this.webView.d();
                int rotation = com.ironsource.environment.c.c(context);
                if (standaloneView) {
                    b container = new b(context);
                    container.addView(this.webView.T);
                    container.a(this.webView);
                }
                else {
                    // ak alone decides the Activity: InterstitialActivity when true,
                    // ControllerActivity otherwise, for every product type.
                    Intent intent = this.webView.ak ? new Intent(context, InterstitialActivity.class) : new Intent(context, ControllerActivity.class);
                    if (SSAEnums.ProductType.RewardedVideo.toString().equalsIgnoreCase(productType)) {
                        // For RewardedVideo, an orientation of "application" is replaced by
                        // com.ironsource.sdk.g.f.a applied to com.ironsource.environment.c.e of
                        // the context; other values are sent unchanged. ah also receives the
                        // product ordinal and the demand source name.
                        if ("application".equals(orientation)) {
                            orientation = com.ironsource.sdk.g.f.a(com.ironsource.environment.c.e(this.webView.j()));
                        }
                        intent.putExtra("productType", SSAEnums.ProductType.RewardedVideo.toString());
                        this.webView.ah.a(SSAEnums.ProductType.RewardedVideo.ordinal());
                        this.webView.ah.e(demandSourceName);
                    }
                    else if (SSAEnums.ProductType.OfferWall.toString().equalsIgnoreCase(productType)) {
                        // OfferWall passes only its ordinal to ah and keeps the orientation as
                        // given.
                        intent.putExtra("productType", SSAEnums.ProductType.OfferWall.toString());
                        this.webView.ah.a(SSAEnums.ProductType.OfferWall.ordinal());
                        openRewardedVideo = 0;
                    }
                    else if (SSAEnums.ProductType.Interstitial.toString().equalsIgnoreCase(productType) && "application".equals(orientation)) {
                        openRewardedVideo = 0;
                        orientation = com.ironsource.sdk.g.f.a(com.ironsource.environment.c.e(this.webView.j()));
                    }
                    else {
                        openRewardedVideo = 0;
                    }
                    // W.c runs only for RewardedVideo, only when webView.k accepts that type, and
                    // before the Activity is started.
                    if (openRewardedVideo != 0 && this.webView.k(SSAEnums.ProductType.RewardedVideo.toString())) {
                        this.webView.W.c(SSAEnums.ProductType.RewardedVideo, demandSourceName);
                    }
                    // setFlags replaces any flags already on the Intent rather than adding to
                    // them; immersive, orientation and rotation are then attached for whichever
                    // Activity was chosen.
                    intent.setFlags(536870912);
                    intent.putExtra("immersive", this.webView.aj);
                    intent.putExtra("orientation_set_flag", orientation);
                    intent.putExtra("rotation_set_flag", rotation);
                    context.startActivity(intent);
                }
            }
            else {
                com.ironsource.sdk.g.e.a(this.webView.o, "State: " + this.webView.U);
            }
            return;
        }
        // Hiding needs no further checks: state Gone is set and webView.t() is called even when
        // nothing was shown.
        this.webView.a(IronSourceWebView.State.Gone);
        this.webView.t();
    }

    /**
     * Sends the string form of com.ironsource.sdk.g.f.a for the current context through the
     * success callback name only; there is no failure path, and nothing is sent without that name.
     */
    @JavascriptInterface
    public final void getOrientation(String s) {
        String successCallback = IronSourceWebView.access$7000(s);
        String string = com.ironsource.sdk.g.f.a(this.webView.j()).toString();
        if (!TextUtils.isEmpty(successCallback)) {
            this.webView.m(IronSourceWebView.b(successCallback, string, "onGetOrientationSuccess", "onGetOrientationFail"));
        }
    }

    /**
     * Passes the "orientation" value to webView.a and, when webView.av is set, to av.a as well; no
     * answer is sent to the page.
     */
    @JavascriptInterface
    public final void setOrientation(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setOrientation(" + s + ")");
        String orientation = new com.ironsource.sdk.data.f(s).e("orientation");
        this.webView.a(orientation);
        com.ironsource.environment.c.c(this.webView.j());
        if (this.webView.av != null) {
            this.webView.av.a(orientation);
        }
    }

    /**
     * Without a success callback name it returns silently. With one, it requires a "path" value
     * inside the cache root for which com.ironsource.sdk.g.d.b returns true, reporting false with
     * a message otherwise; the text from g.d.d for that path is then sent through
     * IronSourceWebView.b.
     */
    @JavascriptInterface
    public final void getCachedFilesMap(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getCachedFilesMap(" + s + ")");
        String successCallback = IronSourceWebView.access$7000(s);
        if (TextUtils.isEmpty(successCallback)) {
            return;
        }
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        if (!sdkJsonParams.b("path")) {
            IronSourceWebView.access$4900(this.webView, s, false, "path key does not exist", null);
            return;
        }
        // The value is cast to String, so a non-string "path" throws ClassCastException here.
        String path = (String)sdkJsonParams.d("path");
        if (!this.isWithinCacheRoot(path, null) || !com.ironsource.sdk.g.d.b(this.webView.af, path)) {
            IronSourceWebView.access$4900(this.webView, s, false, "path file does not exist on disk", null);
            return;
        }
        this.webView.m(IronSourceWebView.b(successCallback, com.ironsource.sdk.g.d.d(this.webView.af, path), "onGetCachedFilesMapSuccess", "onGetCachedFilesMapFail"));
    }

    /**
     * Looks up the demand source for productType and demandSourceName in webView.al and answers
     * with a JSON object holding both names. When a source exists and its g() is false, the
     * success callback is used and "state" carries its f(); otherwise the fail callback is used
     * with only the two names. Missing names, or a product type for which com.ironsource.sdk.g.f.f
     * returns null, end the call with no answer.
     */
    @JavascriptInterface
    public final void getDemandSourceState(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getMediationState(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        String demandSourceName = sdkJsonParams.e("demandSourceName");
        String productType = sdkJsonParams.e("productType");
        try {
            if (productType == null || demandSourceName == null) return;
            SSAEnums.ProductType type = com.ironsource.sdk.g.f.f(productType);
            if (type == null) return;
            com.ironsource.sdk.data.b demandSource = this.webView.al.a(type, demandSourceName);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("productType", productType);
            jSONObject.put("demandSourceName", demandSourceName);
            String callback;
            if (demandSource != null && !demandSource.g()) {
                callback = IronSourceWebView.access$7000(s);
                jSONObject.put("state", demandSource.f());
            } else {
                callback = IronSourceWebView.access$7200(s);
            }
            String string = jSONObject.toString();
            if (TextUtils.isEmpty(callback)) return;
            this.webView.m(IronSourceWebView.e(callback, string));
            return;
        }
        catch (Exception ex) {
            // Any exception, including a JSONException from put, is reported as false with its
            // message.
            IronSourceWebView.access$4900(this.webView, s, false, ex.getMessage(), null);
            ex.printStackTrace();
        }
    }

    /**
     * credits and total default to 0 when absent; a non-numeric value throws NumberFormatException
     * out of the call. The externalPoll flag chooses which stored key and user pair is used for
     * the OfferWall signature and timestamp. RewardedVideo credits go to W.a; OfferWall credits
     * reach ab.onOWAdCredited only with a matching signature.
     */
    @JavascriptInterface
    public final void adCredited(final String s) {
        String timestamp = null;
        boolean signatureValid = false;
        Log.d(this.webView.p, "adCredited(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        String creditsValue = sdkJsonParams.e("credits");
        final int credits = creditsValue != null ? Integer.parseInt(creditsValue) : 0;
        String totalValue = sdkJsonParams.e("total");
        final int total = totalValue != null ? Integer.parseInt(totalValue) : 0;
        final String demandSourceName = sdkJsonParams.e("demandSourceName");
        final String productType = sdkJsonParams.e("productType");
        final String appKey;
        final String userId;
        // externalPoll true uses webView.A and webView.B, the pair onControllerReady passes for
        // the credits call; false uses t and u, the pair it passes for OfferWall.
        if (sdkJsonParams.f("externalPoll")) {
            appKey = this.webView.A;
            userId = this.webView.B;
        } else {
            appKey = this.webView.t;
            userId = this.webView.u;
        }
        boolean totalCreditsFlag;
        // Only OfferWall needs signature, timestamp and totalCreditsFlag; every other product type
        // leaves signatureValid and totalCreditsFlag false and the timestamp null.
        if (productType.equalsIgnoreCase(SSAEnums.ProductType.OfferWall.toString())) {
            // c() returning true for any of the three keys ends the call with the missing-keys
            // message.
            if (sdkJsonParams.c("signature") || sdkJsonParams.c("timestamp") || sdkJsonParams.c("totalCreditsFlag")) {
                IronSourceWebView.access$4900(this.webView, s, false, "One of the keys are missing: signature/timestamp/totalCreditsFlag", null);
                return;
            }
            // The expected signature is com.ironsource.sdk.g.f.c over total, key and user id
            // joined with no separator, compared ignoring case. Example: total "120", appKey "k1"
            // and userId "u9" give the input "120k1u9". A mismatch reports false but does not
            // return, so the Runnable still runs with isSignatureValid false and OfferWall is not
            // credited.
            if (sdkJsonParams.e("signature").equalsIgnoreCase(com.ironsource.sdk.g.f.c(totalValue + appKey + userId))) {
                signatureValid = true;
            } else {
                IronSourceWebView.access$4900(this.webView, s, false, "Controller signature is not equal to SDK signature", null);
            }
            totalCreditsFlag = sdkJsonParams.f("totalCreditsFlag");
            timestamp = sdkJsonParams.e("timestamp");
        } else {
            signatureValid = false;
            totalCreditsFlag = false;
        }
        // Copied into final locals because the anonymous Runnable can only capture effectively
        // final variables, and the originals are assigned in more than one place.
        final boolean isSignatureValid = signatureValid;
        final boolean isTotalCredits = totalCreditsFlag;
        final String creditTimestamp = timestamp;
        if (this.webView.k(productType)) {
            this.webView.a(new Runnable() {
                public final void run() {
                    if (productType.equalsIgnoreCase(SSAEnums.ProductType.RewardedVideo.toString())) {
                        f.this.webView.W.a(demandSourceName, credits);
                        return;
                    }
                    // OfferWall continues only if the signature matched and ab.onOWAdCredited
                    // returns true. A non-empty timestamp is then stored with the key and user id,
                    // and true or "Time Stamp could not be stored" is reported; an empty timestamp
                    // ends silently.
                    if (productType.equalsIgnoreCase(SSAEnums.ProductType.OfferWall.toString()) && isSignatureValid && f.this.webView.ab.onOWAdCredited(credits, total, isTotalCredits)) {
                        if (TextUtils.isEmpty(creditTimestamp)) {
                            return;
                        }
                        if (com.ironsource.sdk.g.c.a().a(creditTimestamp, appKey, userId)) {
                            IronSourceWebView.access$4900(f.this.webView, s, true, null, null);
                            return;
                        }
                        IronSourceWebView.access$4900(f.this.webView, s, false, "Time Stamp could not be stored", null);
                    }
                }
            });
        }
    }

    /**
     * Calls cancel() on webView.J when it is set and then sets webView.G to true; the argument is
     * only logged.
     */
    @JavascriptInterface
    public final void removeCloseEventHandler(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "removeCloseEventHandler(" + s + ")");
        if (this.webView.J != null) {
            this.webView.J.cancel();
        }
        this.webView.G = true;
    }

    /**
     * Reports true through access$4900 and then calls access$6100 with this method's name and the
     * raw text. Several handlers below end with the same two calls after their own work.
     */
    @JavascriptInterface
    public final void onGetDeviceStatusSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetDeviceStatusSuccess(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onGetDeviceStatusSuccess", s);
    }

    @JavascriptInterface
    public final void onGetDeviceStatusFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetDeviceStatusFail(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onGetDeviceStatusFail", s);
    }

    /**
     * Before the two-call ending, wraps s in com.ironsource.sdk.data.d and passes it to
     * com.ironsource.sdk.g.c.a().a.
     */
    @JavascriptInterface
    public final void onInitRewardedVideoSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onInitRewardedVideoSuccess(" + s + ")");
        com.ironsource.sdk.g.c.a().a(new com.ironsource.sdk.data.d(s));
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onInitRewardedVideoSuccess", s);
    }

    /**
     * Calls a(3) on the matching RewardedVideo demand source when webView.al has one, then, if
     * webView.k accepts RewardedVideo, passes product, name and message to W.a. The true answer
     * and access$6100 follow whatever k returns.
     */
    @JavascriptInterface
    public final void onInitRewardedVideoFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onInitRewardedVideoFail(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String errorMessage = sdkJsonParams.e("errMsg");
        final String demandSourceName = sdkJsonParams.e("demandSourceName");
        com.ironsource.sdk.data.b demandSource = this.webView.al.a(SSAEnums.ProductType.RewardedVideo, demandSourceName);
        if (demandSource != null) {
            demandSource.a(3);
        }
        if (this.webView.k(SSAEnums.ProductType.RewardedVideo.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    // The fixed fallback text is used whenever errMsg is absent; the failure
                    // handlers below use the same text.
                    String string = "We're sorry, some error occurred. we will investigate it";
                    if (errorMessage != null) {
                        string = errorMessage;
                    }
                    Log.d(f.this.webView.o, "onRVInitFail(message:" + string + ")");
                    f.this.webView.W.a(SSAEnums.ProductType.RewardedVideo, demandSourceName, string);
                }
            });
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onInitRewardedVideoFail", s);
    }

    @JavascriptInterface
    public final void onGetApplicationInfoSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetApplicationInfoSuccess(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onGetApplicationInfoSuccess", s);
    }

    @JavascriptInterface
    public final void onGetApplicationInfoFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetApplicationInfoFail(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onGetApplicationInfoFail", s);
    }

    /**
     * Only the two-call ending; no product-specific work.
     */
    @JavascriptInterface
    public final void onShowRewardedVideoSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onShowRewardedVideoSuccess(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onShowRewardedVideoSuccess", s);
    }

    /**
     * No demand source is touched here, unlike the init failure; W.a receives the name and
     * message. The log line prints the raw errMsg, which may be null, while W.a receives the
     * fallback text in that case.
     */
    @JavascriptInterface
    public final void onShowRewardedVideoFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onShowRewardedVideoFail(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String errorMessage = sdkJsonParams.e("errMsg");
        final String demandSourceName = sdkJsonParams.e("demandSourceName");
        if (this.webView.k(SSAEnums.ProductType.RewardedVideo.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    String string = "We're sorry, some error occurred. we will investigate it";
                    if (errorMessage != null) {
                        string = errorMessage;
                    }
                    Log.d(f.this.webView.o, "onRVShowFail(message:" + errorMessage + ")");
                    f.this.webView.W.a(demandSourceName, string);
                }
            });
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onShowRewardedVideoFail", s);
    }

    /**
     * Only the two-call ending, as in onGetCachedFilesMapFail below.
     */
    @JavascriptInterface
    public final void onGetCachedFilesMapSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetCachedFilesMapSuccess(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onGetCachedFilesMapSuccess", s);
    }

    @JavascriptInterface
    public final void onGetCachedFilesMapFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetCachedFilesMapFail(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onGetCachedFilesMapFail", s);
    }

    /**
     * Passes the OfferWall ordinal to ah before anything else, reads placementId through
     * com.ironsource.sdk.g.f.b from the raw text, and passes it to ab.onOWShowSuccess when
     * webView.k accepts OfferWall.
     */
    @JavascriptInterface
    public final void onShowOfferWallSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onShowOfferWallSuccess(" + s + ")");
        this.webView.ah.a(SSAEnums.ProductType.OfferWall.ordinal());
        final String placementId = com.ironsource.sdk.g.f.b(s, "placementId");
        if (this.webView.k(SSAEnums.ProductType.OfferWall.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    f.this.webView.ab.onOWShowSuccess(placementId);
                }
            });
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onShowOfferWallSuccess", s);
    }

    /**
     * Passes errMsg, or the fallback text when absent, to ab.onOWShowFail, then sends the two-call
     * ending.
     */
    @JavascriptInterface
    public final void onShowOfferWallFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onShowOfferWallFail(" + s + ")");
        final String errorMessage = new com.ironsource.sdk.data.f(s).e("errMsg");
        if (this.webView.k(SSAEnums.ProductType.OfferWall.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    String string = "We're sorry, some error occurred. we will investigate it";
                    if (errorMessage != null) {
                        string = errorMessage;
                    }
                    f.this.webView.ab.onOWShowFail(string);
                }
            });
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onShowOfferWallFail", s);
    }

    /**
     * Calls access$6100 with "true" rather than the raw text, and before the name check, so it
     * happens even when the name is empty. No access$4900 answer is sent on this path. With a
     * name, aa.a receives the product, the name and a null ad unit argument.
     */
    @JavascriptInterface
    public final void onInitInterstitialSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onInitInterstitialSuccess()");
        IronSourceWebView.access$6100(this.webView, "onInitInterstitialSuccess", "true");
        final String demandSourceName = new com.ironsource.sdk.data.f(s).e("demandSourceName");
        if (TextUtils.isEmpty(demandSourceName)) {
            com.ironsource.sdk.g.e.a(this.webView.o, "onInitInterstitialSuccess failed with no demand source");
            return;
        }
        if (this.webView.k(SSAEnums.ProductType.Interstitial.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    Log.d(f.this.webView.o, "onInterstitialInitSuccess()");
                    f.this.webView.aa.a(SSAEnums.ProductType.Interstitial, demandSourceName, (com.ironsource.sdk.data.a) null);
                }
            });
        }
    }

    /**
     * An empty demandSourceName returns right after logging, without the access$4900 answer or
     * access$6100 the other path sends. Otherwise the source gets a(3), aa.a receives the message,
     * and the two-call ending follows.
     */
    @JavascriptInterface
    public final void onInitInterstitialFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onInitInterstitialFail(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String errorMessage = sdkJsonParams.e("errMsg");
        final String demandSourceName = sdkJsonParams.e("demandSourceName");
        if (TextUtils.isEmpty(demandSourceName)) {
            com.ironsource.sdk.g.e.a(this.webView.o, "onInitInterstitialSuccess failed with no demand source");
            return;
        }
        com.ironsource.sdk.data.b demandSource = this.webView.al.a(SSAEnums.ProductType.Interstitial, demandSourceName);
        if (demandSource != null) {
            demandSource.a(3);
        }
        if (this.webView.k(SSAEnums.ProductType.Interstitial.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    String string = "We're sorry, some error occurred. we will investigate it";
                    if (errorMessage != null) {
                        string = errorMessage;
                    }
                    Log.d(f.this.webView.o, "onInterstitialInitFail(message:" + string + ")");
                    f.this.webView.aa.a(SSAEnums.ProductType.Interstitial, demandSourceName, string);
                }
            });
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onInitInterstitialFail", s);
    }

    /**
     * Passes b to a(boolean) of the Interstitial demand source named s when webView.al has it; a
     * missing source skips only that step. Then, only if webView.k accepts Interstitial, calls
     * access$6100 with text such as "true with demand X" for b true and name X.
     */
    private void notifyInterstitialAvailability(String s, boolean b) {
        com.ironsource.sdk.data.b demandSource = this.webView.al.a(SSAEnums.ProductType.Interstitial, s);
        if (demandSource != null) {
            demandSource.a(b);
        }
        if (this.webView.k(SSAEnums.ProductType.Interstitial.toString())) {
            IronSourceWebView.access$6100(this.webView, "onInterstitialAvailability", String.valueOf(String.valueOf(b) + " with demand " + s));
        }
    }

    /**
     * Finds the type with IronSourceWebView.l and the object from access$4200 for it, then calls
     * b(type, name) on that object inside a Runnable. An empty name, a null type or a null object
     * ends the call silently; there is no webView.k check and no answer to the page.
     */
    @JavascriptInterface
    public final void adClicked(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "adClicked(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String productType = sdkJsonParams.e("productType");
        final String demandSourceName = sdkJsonParams.e("demandSourceName");
        if (TextUtils.isEmpty(demandSourceName)) {
            return;
        }
        final SSAEnums.ProductType type = IronSourceWebView.l(productType);
        final com.ironsource.sdk.e.a.a productListener = IronSourceWebView.access$4200(this.webView, type);
        if (type == null) return;
        if (productListener == null) {
            return;
        }
        this.webView.a(new Runnable() {
            public final void run() {
                productListener.b(type, demandSourceName);
            }
        });
    }

    /**
     * Reports true first, then requires a name. With one, ah receives the Interstitial ordinal and
     * the name, and, only when webView.k accepts Interstitial, aa.c and aa.d run in a Runnable and
     * access$6100 is called. Every call with a name then ends with
     * notifyInterstitialAvailability(name, false).
     */
    @JavascriptInterface
    public final void onShowInterstitialSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onShowInterstitialSuccess(" + s + ")");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        final String string = new com.ironsource.sdk.data.f(s).e("demandSourceName");
        if (TextUtils.isEmpty(string)) {
            com.ironsource.sdk.g.e.a(this.webView.o, "onShowInterstitialSuccess called with no demand");
            return;
        }
        this.webView.ah.a(SSAEnums.ProductType.Interstitial.ordinal());
        this.webView.ah.e(string);
        if (this.webView.k(SSAEnums.ProductType.Interstitial.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    f.this.webView.aa.c(SSAEnums.ProductType.Interstitial, string);
                    f.this.webView.aa.d(string);
                }
            });
            IronSourceWebView.access$6100(this.webView, "onShowInterstitialSuccess", s);
        }
        this.notifyInterstitialAvailability(string, false);
    }

    /**
     * Calls access$6100 with "true" and ah.b(true) on every call, then continues only while ah.f()
     * is true. It calls ah.c(false) before handing ab.onOfferwallInitSuccess to a Runnable, and
     * sends no access$4900 answer.
     */
    @JavascriptInterface
    public final void onInitOfferWallSuccess(String s) {
        IronSourceWebView.access$6100(this.webView, "onInitOfferWallSuccess", "true");
        this.webView.ah.b(true);
        if (!this.webView.ah.f()) {
            return;
        }
        this.webView.ah.c(false);
        if (this.webView.k(SSAEnums.ProductType.OfferWall.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    Log.d(f.this.webView.o, "onOfferWallInitSuccess()");
                    f.this.webView.ab.onOfferwallInitSuccess();
                }
            });
        }
    }

    /**
     * Mirrors the success path with ah.b(false): when ah.f() is true it calls ah.c(false) and
     * passes the message to ab.onOfferwallInitFail. Unlike the success path, the true answer and
     * access$6100 with the raw text follow whatever ah.f() returned.
     */
    @JavascriptInterface
    public final void onInitOfferWallFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onInitOfferWallFail(" + s + ")");
        this.webView.ah.b(false);
        final String errorMessage = new com.ironsource.sdk.data.f(s).e("errMsg");
        if (this.webView.ah.f()) {
            this.webView.ah.c(false);
            if (this.webView.k(SSAEnums.ProductType.OfferWall.toString())) {
                this.webView.a(new Runnable() {
                    public final void run() {
                        String string = "We're sorry, some error occurred. we will investigate it";
                        if (errorMessage != null) {
                            string = errorMessage;
                        }
                        Log.d(f.this.webView.o, "onOfferWallInitFail(message:" + string + ")");
                        f.this.webView.ab.onOfferwallInitFail(string);
                    }
                });
            }
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onInitOfferWallFail", s);
    }

    /**
     * Marks the named source available before answering, so the availability call happens even
     * with an empty or missing name. aa.c receives the name when webView.k accepts Interstitial,
     * and access$6100 receives "true" on every call.
     */
    @JavascriptInterface
    public final void onLoadInterstitialSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onLoadInterstitialSuccess(" + s + ")");
        final String demandSourceName = new com.ironsource.sdk.data.f(s).e("demandSourceName");
        this.notifyInterstitialAvailability(demandSourceName, true);
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        if (this.webView.k(SSAEnums.ProductType.Interstitial.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    f.this.webView.aa.c(demandSourceName);
                }
            });
        }
        IronSourceWebView.access$6100(this.webView, "onLoadInterstitialSuccess", "true");
    }

    /**
     * Reports true before checking the name; an empty name returns before access$6100.
     * Availability is left unchanged here, unlike the show failure below.
     */
    @JavascriptInterface
    public final void onLoadInterstitialFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onLoadInterstitialFail(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String errorMessage = sdkJsonParams.e("errMsg");
        final String string = sdkJsonParams.e("demandSourceName");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        if (this.webView.k(SSAEnums.ProductType.Interstitial.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    String message = "We're sorry, some error occurred. we will investigate it";
                    if (errorMessage != null) {
                        message = errorMessage;
                    }
                    f.this.webView.aa.b(string, message);
                }
            });
        }
        IronSourceWebView.access$6100(this.webView, "onLoadInterstitialFail", "true");
    }

    /**
     * Reports true first; with a name, the source is marked unavailable, aa.c receives the name
     * and message, and access$6100 receives the raw text. An empty name returns after the answer
     * only.
     */
    @JavascriptInterface
    public final void onShowInterstitialFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onShowInterstitialFail(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String errorMessage = sdkJsonParams.e("errMsg");
        final String string = sdkJsonParams.e("demandSourceName");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        this.notifyInterstitialAvailability(string, false);
        if (this.webView.k(SSAEnums.ProductType.Interstitial.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    String message = "We're sorry, some error occurred. we will investigate it";
                    if (errorMessage != null) {
                        message = errorMessage;
                    }
                    f.this.webView.aa.c(string, message);
                }
            });
        }
        IronSourceWebView.access$6100(this.webView, "onShowInterstitialFail", s);
    }

    /**
     * Same order as onInitInterstitialSuccess with Banner and ac: access$6100 with "true" comes
     * before the name check, and ac.a receives a null ad unit argument.
     */
    @JavascriptInterface
    public final void onInitBannerSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onInitBannerSuccess()");
        IronSourceWebView.access$6100(this.webView, "onInitBannerSuccess", "true");
        final String demandSourceName = new com.ironsource.sdk.data.f(s).e("demandSourceName");
        if (TextUtils.isEmpty(demandSourceName)) {
            com.ironsource.sdk.g.e.a(this.webView.o, "onInitBannerSuccess failed with no demand source");
            return;
        }
        if (this.webView.k(SSAEnums.ProductType.Banner.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    Log.d(f.this.webView.o, "onBannerInitSuccess()");
                    f.this.webView.ac.a(SSAEnums.ProductType.Banner, demandSourceName, (com.ironsource.sdk.data.a) null);
                }
            });
        }
    }

    /**
     * Same as onInitInterstitialFail for Banner: an empty name returns with no answer; otherwise
     * a(3) on the source, ac.a with the message, and the two-call ending.
     */
    @JavascriptInterface
    public final void onInitBannerFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onInitBannerFail(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String errorMessage = sdkJsonParams.e("errMsg");
        final String demandSourceName = sdkJsonParams.e("demandSourceName");
        if (TextUtils.isEmpty(demandSourceName)) {
            com.ironsource.sdk.g.e.a(this.webView.o, "onInitBannerFail failed with no demand source");
            return;
        }
        com.ironsource.sdk.data.b demandSource = this.webView.al.a(SSAEnums.ProductType.Banner, demandSourceName);
        if (demandSource != null) {
            demandSource.a(3);
        }
        if (this.webView.k(SSAEnums.ProductType.Banner.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    String string = "We're sorry, some error occurred. we will investigate it";
                    if (errorMessage != null) {
                        string = errorMessage;
                    }
                    Log.d(f.this.webView.o, "onBannerInitFail(message:" + string + ")");
                    f.this.webView.ac.a(SSAEnums.ProductType.Banner, demandSourceName, string);
                }
            });
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onInitBannerFail", s);
    }

    /**
     * Reports true, then passes the name to ac.e when webView.k accepts Banner; the name is not
     * checked for emptiness, and no access$6100 call is made.
     */
    @JavascriptInterface
    public final void onLoadBannerSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onLoadBannerSuccess()");
        final String string = new com.ironsource.sdk.data.f(s).e("demandSourceName");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        if (this.webView.k(SSAEnums.ProductType.Banner.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    Log.d(f.this.webView.o, "onBannerLoadSuccess()");
                    f.this.webView.ac.e(string);
                }
            });
        }
    }

    /**
     * Reports true before either check; an empty name or a false webView.k ends the call,
     * otherwise ac.d receives the name and message.
     */
    @JavascriptInterface
    public final void onLoadBannerFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onLoadBannerFail()");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        final String errorMessage = sdkJsonParams.e("errMsg");
        final String demandSourceName = sdkJsonParams.e("demandSourceName");
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        if (TextUtils.isEmpty(demandSourceName)) return;
        if (this.webView.k(SSAEnums.ProductType.Banner.toString()) == false) return;
        this.webView.a(new Runnable() {
            public final void run() {
                Log.d(f.this.webView.o, "onLoadBannerFail()");
                String string = "We're sorry, some error occurred. we will investigate it";
                if (errorMessage != null) {
                    string = errorMessage;
                }
                f.this.webView.ac.d(demandSourceName, string);
            }
        });
    }

    /**
     * Logs through com.ironsource.sdk.g.e.a and com.ironsource.sdk.g.e.c and does nothing else;
     * onGenericFunctionFail below does the same.
     */
    @JavascriptInterface
    public final void onGenericFunctionSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGenericFunctionSuccess(" + s + ")");
        com.ironsource.sdk.g.e.c(this.webView.o, "genericFunctionListener was not found");
    }

    @JavascriptInterface
    public final void onGenericFunctionFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGenericFunctionFail(" + s + ")");
        com.ironsource.sdk.g.e.c(this.webView.o, "genericFunctionListener was not found");
    }

    /**
     * Only logs the argument.
     */
    @JavascriptInterface
    public final void createCalendarEvent(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "createCalendarEvent(" + s + ")");
    }

    /**
     * Opens "url" according to "method", compared ignoring case. external_browser hands it to
     * com.ironsource.environment.g.a; webview and store both start OpenUrlActivity with the URL
     * under IronSourceWebView.e_3 and true under f_3, with webview adding aj as immersive and
     * store adding true under b_3. Any other method does nothing and sends no answer. A missing
     * method throws NullPointerException, which the catch reports as false with its message.
     */
    @JavascriptInterface
    public final void openUrl(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "openUrl(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        String url = sdkJsonParams.e("url");
        String method = sdkJsonParams.e("method");
        Context context = this.webView.j();
        try {
            if (method.equalsIgnoreCase("external_browser")) {
                com.ironsource.environment.g.a(context, url);
                return;
            }
            if (method.equalsIgnoreCase("webview")) {
                Intent intent = new Intent(context, OpenUrlActivity.class);
                intent.putExtra(IronSourceWebView.e_3, url);
                intent.putExtra(IronSourceWebView.f_3, true);
                intent.putExtra("immersive", this.webView.aj);
                context.startActivity(intent);
                return;
            }
            if (method.equalsIgnoreCase("store")) {
                Intent intent = new Intent(context, OpenUrlActivity.class);
                intent.putExtra(IronSourceWebView.e_3, url);
                intent.putExtra(IronSourceWebView.b_3, true);
                intent.putExtra(IronSourceWebView.f_3, true);
                context.startActivity(intent);
            }
        }
        catch (Exception ex) {
            IronSourceWebView.access$4900(this.webView, s, false, ex.getMessage(), null);
            ex.printStackTrace();
        }
    }

    /**
     * Stores width and height as ints in webView.M and N and position in webView.O, sending no
     * answer. A missing or non-numeric width or height throws NumberFormatException; if width
     * parses but height does not, M is updated while N and O keep their old values.
     */
    @JavascriptInterface
    public final void setForceClose(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setForceClose(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        String width = sdkJsonParams.e("width");
        String height = sdkJsonParams.e("height");
        this.webView.M = Integer.parseInt(width);
        this.webView.N = Integer.parseInt(height);
        this.webView.O = sdkJsonParams.e("position");
    }

    /**
     * Passes the "state" value to com.ironsource.sdk.g.c.a().a; no answer is sent.
     */
    @JavascriptInterface
    public final void setBackButtonState(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setBackButtonState(" + s + ")");
        com.ironsource.sdk.g.c.a().a(new com.ironsource.sdk.data.f(s).e("state"));
    }

    /**
     * Passes the whole raw text, not a single value, to com.ironsource.sdk.g.c.a().b.
     */
    @JavascriptInterface
    public final void setStoreSearchKeys(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setStoreSearchKeys(" + s + ")");
        com.ironsource.sdk.g.c.a().b(s);
    }

    /**
     * Hands the raw text to IronSourceWebView.access$6400 and sends no answer from here.
     */
    @JavascriptInterface
    public final void setWebviewBackgroundColor(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setWebviewBackgroundColor(" + s + ")");
        IronSourceWebView.access$6400(this.webView, s);
    }

    /**
     * A missing "toggle" reports false, and non-numeric text throws NumberFormatException. A value
     * of 0 returns with no change. Otherwise only bit 3 (value 8) matters: clear calls
     * com.ironsource.sdk.g.c.a().a(true), set calls it with false. Example: 5 is binary 101, bit 3
     * clear, so a(true); 12 is 1100, bit 3 set, so a(false).
     */
    @JavascriptInterface
    public final void toggleUDIA(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "toggleUDIA(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        if (!sdkJsonParams.b("toggle")) {
            IronSourceWebView.access$4900(this.webView, s, false, "toggle key does not exist", null);
            return;
        }
        int n = Integer.parseInt(sdkJsonParams.e("toggle"));
        if (n == 0) return;
        String binary = Integer.toBinaryString(n);
        if (TextUtils.isEmpty(binary)) {
            IronSourceWebView.access$4900(this.webView, s, false, "fialed to convert toggle", null);
            return;
        }
        if ((n & 8) == 0) {
            com.ironsource.sdk.g.c.a().a(true);
            return;
        }
        com.ironsource.sdk.g.c.a().a(false);
    }

    /**
     * Reads "getByFlag" as an int: bit 3 clear adds a "sessions" entry, bit 2 set adds a location
     * entry. The collected array is sent through the success callback only from the location
     * branch, once pendingSendCount is back to 0 or below, so a request without bit 2, or with no
     * location available, sends nothing back. A missing key reports false; 0 returns at once.
     */
    @JavascriptInterface
    public final void getUDIA(String s) {
        this.pendingSendCount = 0;
        com.ironsource.sdk.g.e.a(this.webView.o, "getUDIA(" + s + ")");
        String successCallback = IronSourceWebView.access$7000(s);
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        if (!sdkJsonParams.b("getByFlag")) {
            IronSourceWebView.access$4900(this.webView, s, false, "getByFlag key does not exist", null);
            return;
        }
        int n = Integer.parseInt(sdkJsonParams.e("getByFlag"));
        if (n == 0) return;
        String binary = Integer.toBinaryString(n);
        if (TextUtils.isEmpty(binary)) {
            IronSourceWebView.access$4900(this.webView, s, false, "fialed to convert getByFlag", null);
            return;
        }
        // flag bits, least significant first
        char[] bits = new StringBuilder(binary).reverse().toString().toCharArray();
        final JSONArray json = new JSONArray();
        // bits[3] is bit 3; a value shorter than four bits has it clear. Example: getByFlag 4 is
        // "100", reversed "001", length 3, so sessions are included, and bits[2] is '1', so
        // location is requested too. getByFlag 12 is "1100", reversed "0011": bit 3 set skips
        // sessions, bit 2 set still requests location.
        if (bits.length < 4 || bits[3] == '0') {
            JSONObject jSONObject = new JSONObject();
            // The try covers the put, the f() call and adding to the array: a JSONException from
            // put skips both f() and the sessions entry, with no report.
            try {
                jSONObject.put("sessions", com.ironsource.sdk.g.c.a().e());
                com.ironsource.sdk.g.c.a().f();
                json.put(jSONObject);
            }
            catch (JSONException ex) {}
        }
        if (bits.length > 2 && bits[2] == '1') {
            this.pendingSendCount = 1 + this.pendingSendCount;
            // com.ironsource.environment.d.a is called synchronously; a null result lowers the
            // count again without sending anything.
            Location location = com.ironsource.environment.d.a(this.webView.getContext());
            if (location != null) {
                final JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("latitude", location.getLatitude());
                    jSONObject.put("longitude", location.getLongitude());
                    json.put(jSONObject);
                    this.pendingSendCount = -1 + this.pendingSendCount;
                    com.ironsource.sdk.g.e.a(this.webView.o, "sendResults: " + this.pendingSendCount);
                    // With one lookup the count goes from 1 to 0, so the condition holds and the
                    // array, sessions first when present, is sent at once.
                    if (this.pendingSendCount <= 0 && !TextUtils.isEmpty(successCallback)) {
                        this.webView.m(IronSourceWebView.b(successCallback, json.toString(), "onGetUDIASuccess", "onGetUDIAFail"));
                    }
                    com.ironsource.sdk.g.e.a(this.webView.o, "done location");
                }
                catch (JSONException ex) {
                }
            } else {
                this.pendingSendCount = -1 + this.pendingSendCount;
            }
        }
    }

    /**
     * Only logs the argument, as do the three handlers that follow.
     */
    @JavascriptInterface
    public final void onUDIASuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onUDIASuccess(" + s + ")");
    }

    @JavascriptInterface
    public final void onUDIAFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onUDIAFail(" + s + ")");
    }

    @JavascriptInterface
    public final void onGetUDIASuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetUDIASuccess(" + s + ")");
    }

    @JavascriptInterface
    public final void onGetUDIAFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetUDIAFail(" + s + ")");
    }

    /**
     * Both "userUniqueId" and "productType" must be present; the pair goes to
     * com.ironsource.sdk.g.c.a().b, and its boolean result is reported as true, or as false with
     * "setUserUniqueId failed".
     */
    @JavascriptInterface
    public final void setUserUniqueId(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setUserUniqueId(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        if (!sdkJsonParams.b("userUniqueId") || sdkJsonParams.b("productType") == false) {
            IronSourceWebView.access$4900(this.webView, s, false, "uniqueId or productType does not exist", null);
            return;
        }
        String string = sdkJsonParams.e("userUniqueId");
        String string2 = sdkJsonParams.e("productType");
        if (com.ironsource.sdk.g.c.a().b(string, string2)) {
            IronSourceWebView.access$4900(this.webView, s, true, null, null);
            return;
        }
        IronSourceWebView.access$4900(this.webView, s, false, "setUserUniqueId failed", null);
    }

    /**
     * Requires "productType" and a non-empty success callback name. The value from
     * com.ironsource.sdk.g.c.a().d(productType) is sent with the product type as the first two
     * name/value pairs given to access$4600, the remaining pairs null.
     */
    @JavascriptInterface
    public final void getUserUniqueId(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getUserUniqueId(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        if (sdkJsonParams.b("productType") == false) {
            IronSourceWebView.access$4900(this.webView, s, false, "productType does not exist", null);
            return;
        }
        String string = IronSourceWebView.access$7000(s);
        if (TextUtils.isEmpty(string)) return;
        String string2 = sdkJsonParams.e("productType");
        String params = IronSourceWebView.access$4600("userUniqueId", com.ironsource.sdk.g.c.a().d(string2), "productType", string2, null, null);
        this.webView.m(IronSourceWebView.b(string, params, "onGetUserUniqueIdSuccess", "onGetUserUniqueIdFail"));
    }

    /**
     * Builds text from com.ironsource.environment.c.a for the context; Boolean.parseBoolean makes
     * "systemApps" true only for "true" ignoring case, and null or anything else false. An
     * exception replaces the text with its localized message and switches to the fail callback.
     */
    @JavascriptInterface
    public final void getAppsInstallTime(final String s) {
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        int failed;
        String result;
        try {
            String systemApps = sdkJsonParams.e("systemApps");
            result = com.ironsource.environment.c.a(this.webView.getContext(), Boolean.parseBoolean(systemApps)).toString();
            failed = 0;
        }
        catch (Exception ex) {
            com.ironsource.sdk.g.e.a(this.webView.o, "getAppsInstallTime failed(" + ex.getLocalizedMessage() + ")");
            result = ex.getLocalizedMessage();
            failed = 1;
        }
        // failed selects the fail or the success callback name; an empty name sends nothing.
        String callback = failed != 0 ? IronSourceWebView.access$7200(s) : IronSourceWebView.access$7000(s);
        if (TextUtils.isEmpty(callback)) {
            callback = null;
        }
        if (!TextUtils.isEmpty(callback)) {
            try {
                // Decoded with the default charset before sending: '+' becomes a space and %xx
                // sequences are decoded, so "a%20b+c" becomes "a b c".
                result = URLDecoder.decode(result, Charset.defaultCharset().name());
            }
            catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            this.webView.m(IronSourceWebView.e(callback, result));
        }
    }

    @JavascriptInterface
    public final void onGetUserUniqueIdSuccess(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetUserUniqueIdSuccess(" + s + ")");
    }

    @JavascriptInterface
    public final void onGetUserUniqueIdFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetUserUniqueIdFail(" + s + ")");
    }

    /**
     * Calls ab.onOWGeneric with two empty strings when webView.k accepts OfferWall, directly
     * rather than through a Runnable; the argument is only logged and no answer is sent.
     */
    @JavascriptInterface
    public final void onOfferWallGeneric(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onOfferWallGeneric(" + s + ")");
        if (this.webView.k(SSAEnums.ProductType.OfferWall.toString())) {
            this.webView.ab.onOWGeneric("", "");
        }
    }

    /**
     * Requires both "key" and "value". When com.ironsource.sdk.g.c.a().a(key, value) returns true,
     * the pair built by access$4600, the other pairs null, is sent through the success callback;
     * otherwise false is reported with the shared-preferences message.
     */
    @JavascriptInterface
    public final void setUserData(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "setUserData(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        if (!sdkJsonParams.b("key")) {
            IronSourceWebView.access$4900(this.webView, s, false, "key does not exist", null);
            return;
        }
        if (!sdkJsonParams.b("value")) {
            IronSourceWebView.access$4900(this.webView, s, false, "value does not exist", null);
            return;
        }
        String key = sdkJsonParams.e("key");
        String value = sdkJsonParams.e("value");
        if (com.ironsource.sdk.g.c.a().a(key, value)) {
            this.webView.m(IronSourceWebView.e(IronSourceWebView.access$7000(s), IronSourceWebView.access$4600(key, value, null, null, null, null)));
            return;
        }
        IronSourceWebView.access$4900(this.webView, s, false, "SetUserData failed writing to shared preferences", null);
    }

    /**
     * Requires "key"; sends the key with the value from com.ironsource.sdk.g.c.a().c(key) through
     * the success callback name, the remaining access$4600 pairs null.
     */
    @JavascriptInterface
    public final void getUserData(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getUserData(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        if (!sdkJsonParams.b("key")) {
            IronSourceWebView.access$4900(this.webView, s, false, "key does not exist", null);
            return;
        }
        String successCallback = IronSourceWebView.access$7000(s);
        String key = sdkJsonParams.e("key");
        this.webView.m(IronSourceWebView.e(successCallback, IronSourceWebView.access$4600(key, com.ironsource.sdk.g.c.a().c(key), null, null, null, null)));
    }

    /**
     * Passes errMsg, or the fallback text, to ab.onGetOWCreditsFailed when webView.k accepts
     * OfferWall, then sends the two-call ending.
     */
    @JavascriptInterface
    public final void onGetUserCreditsFail(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onGetUserCreditsFail(" + s + ")");
        final String errorMessage = new com.ironsource.sdk.data.f(s).e("errMsg");
        if (this.webView.k(SSAEnums.ProductType.OfferWall.toString())) {
            this.webView.a(new Runnable() {
                public final void run() {
                    String string = "We're sorry, some error occurred. we will investigate it";
                    if (errorMessage != null) {
                        string = errorMessage;
                    }
                    f.this.webView.ab.onGetOWCreditsFailed(string);
                }
            });
        }
        IronSourceWebView.access$4900(this.webView, s, true, null, null);
        IronSourceWebView.access$6100(this.webView, "onGetUserCreditsFail", s);
    }

    /**
     * Calls ah.g() and ah.e(null) on every call, before any check. Then, when webView.k accepts
     * the product type and it is not null, a Runnable calls a(type, name) on the access$4200
     * object for RewardedVideo and Interstitial, or ab.onOWAdClosed for OfferWall; other types and
     * a null object do nothing. No answer goes back to the page.
     */
    @JavascriptInterface
    public final void onAdWindowsClosed(String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "onAdWindowsClosed(" + s + ")");
        this.webView.ah.g();
        this.webView.ah.e(null);
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        String productType = sdkJsonParams.e("productType");
        final String string = sdkJsonParams.e("demandSourceName");
        // The type is computed before the checks, so the log line shows it even when it is null.
        final SSAEnums.ProductType type = IronSourceWebView.l(productType);
        Log.d(this.webView.p, "onAdClosed() with type " + type);
        if (! this.webView.k(productType)) return;
        if (productType == null) return;
        this.webView.a(new Runnable() {
            public final void run() {
                if (type != SSAEnums.ProductType.RewardedVideo && type != SSAEnums.ProductType.Interstitial) {
                    if (type == SSAEnums.ProductType.OfferWall) {
                        f.this.webView.ab.onOWAdClosed();
                    }
                } else {
                    com.ironsource.sdk.e.a.a productListener = IronSourceWebView.access$4200(f.this.webView, type);
                    if (productListener != null) {
                        productListener.a(type, string);
                    }
                }
            }
        });
    }

    /**
     * Acts only when webView.ag is set and productType equals RewardedVideo ignoring case; other
     * product types return silently. Each known status, compared ignoring case, maps to one call
     * on ag: started c, paused d, playing e, ended f, stopped g. Anything else, including a
     * missing status, is only logged.
     */
    @JavascriptInterface
    public final void onVideoStatusChanged(String s) {
        Log.d(this.webView.o, "onVideoStatusChanged(" + s + ")");
        com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
        String productType = sdkJsonParams.e("productType");
        if (this.webView.ag == null || TextUtils.isEmpty(productType) || SSAEnums.ProductType.RewardedVideo.toString().equalsIgnoreCase(productType) == false) return;
        String status = sdkJsonParams.e("status");

        if ("started".equalsIgnoreCase(status)) {
            this.webView.ag.c();
        }
        else if ("paused".equalsIgnoreCase(status)) {
            this.webView.ag.d();
        }
        else if ("playing".equalsIgnoreCase(status)) {
            this.webView.ag.e();
        }
        else if ("ended".equalsIgnoreCase(status)) {
            this.webView.ag.f();
        }
        else if ("stopped".equalsIgnoreCase(status)) {
            this.webView.ag.g();
        }
        else {
            com.ironsource.sdk.g.e.a(this.webView.o, "onVideoStatusChanged: unknown status: " + status);
        }
    }

    /**
     * Requires "eventName"; reads "dsName" as the demand source name, "extData" and the product
     * type. When webView.k accepts the type, the success callback is sent first with productType,
     * eventName and demandSourceName, then a Runnable passes the event to the access$4200 object
     * for Interstitial or RewardedVideo, or to ab.onOfferwallEventNotificationReceived for
     * OfferWall. Otherwise false is reported with "productType does not exist".
     */
    @JavascriptInterface
    public final void postAdEventNotification(String s) {
        try {
            com.ironsource.sdk.g.e.a(this.webView.o, "postAdEventNotification(" + s + ")");
            com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
            final String string = sdkJsonParams.e("eventName");
            if (TextUtils.isEmpty(string)) {
                IronSourceWebView.access$4900(this.webView, s, false, "eventName does not exist", null);
                return;
            }
            final String demandSourceName = sdkJsonParams.e("dsName");
            // A non-object extData throws ClassCastException, which the outer catch only prints,
            // so the page gets no answer in that case.
            final JSONObject jSONObject = (JSONObject)sdkJsonParams.d("extData");
            String productType = sdkJsonParams.e("productType");
            final SSAEnums.ProductType type = IronSourceWebView.l(productType);
            if (this.webView.k(productType)) {
                String successCallback = IronSourceWebView.access$7000(s);
                if (TextUtils.isEmpty(successCallback) == false) {
                    this.webView.m(IronSourceWebView.b(successCallback, IronSourceWebView.access$4600("productType", productType, "eventName", string, "demandSourceName", demandSourceName), "postAdEventNotificationSuccess", "postAdEventNotificationFail"));
                }
                this.webView.a(new Runnable() {
                    public final void run() {
                        if (type != SSAEnums.ProductType.Interstitial && type != SSAEnums.ProductType.RewardedVideo) {
                            if (type == SSAEnums.ProductType.OfferWall) {
                                f.this.webView.ab.onOfferwallEventNotificationReceived(string, jSONObject);
                            }
                        } else {
                            com.ironsource.sdk.e.a.a productListener = IronSourceWebView.access$4200(f.this.webView, type);
                            if (productListener != null) {
                                productListener.a(type, demandSourceName, string, jSONObject);
                            }
                        }
                    }
                });
            }
            else {
                IronSourceWebView.access$4900(this.webView, s, false, "productType does not exist", null);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands the raw text to webView.ao.a; an exception is printed and logged through
     * com.ironsource.sdk.g.e.b, and no answer is sent from here.
     */
    @JavascriptInterface
    public final void bannerViewAPI(String s) {
        try {
            this.webView.ao.a(s);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            com.ironsource.sdk.g.e.b(this.webView.o, "bannerViewAPI failed with exception " + ex.getMessage());
        }
    }

    /**
     * All work, including the log line, runs inside the Runnable given to webView.a, so exceptions
     * are caught and logged within run(). The argument is wrapped in com.ironsource.sdk.data.f,
     * and its toString() goes to webView.am.a with a new g built from this f and the result of
     * access$3100.
     */
    @JavascriptInterface
    public final void moatAPI(final String s) {
        this.webView.a(new Runnable(){

            @Override
            public final void run() {
                try {
                    com.ironsource.sdk.g.e.a(f.this.webView.o, "moatAPI(" + s + ")");
                    com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
                    f.this.webView.am.a(sdkJsonParams.toString(), new g(f.this), IronSourceWebView.access$3100(f.this.webView));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    com.ironsource.sdk.g.e.a(f.this.webView.o, "moatAPI failed with exception " + ex.getMessage());
                }
            }
        });
    }

    /**
     * Runs on the calling thread, unlike the method above: the toString() of the wrapped argument
     * and a new g built from this f go to webView.an.a; exceptions are printed and logged.
     */
    @JavascriptInterface
    public final void permissionsAPI(String s) {
        try {
            com.ironsource.sdk.g.e.a(this.webView.o, "permissionsAPI(" + s + ")");
            com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(s);
            this.webView.an.a(sdkJsonParams.toString(), new g(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            com.ironsource.sdk.g.e.a(this.webView.o, "permissionsAPI failed with exception " + ex.getMessage());
        }
    }

    /**
     * Calls com.ironsource.sdk.g.a.a with the context before reading the float from g.a.b, adds it
     * as the text "deviceVolume" to the wrapped request, and reports that text as true. Example:
     * 0.5 is added as "0.5". An exception is only printed, leaving the page without an answer.
     */
    @JavascriptInterface
    public final void getDeviceVolume(String string) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getDeviceVolume(" + string + ")");
        try {
            com.ironsource.sdk.g.a.a(this.webView.j());
            float volume = com.ironsource.sdk.g.a.b(this.webView.j());
            com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(string);
            sdkJsonParams.a("deviceVolume", String.valueOf(volume));
            IronSourceWebView.access$4900(this.webView, sdkJsonParams.toString(), true, null, null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the boolean from com.ironsource.environment.d.b for the context as the text "status",
     * "true" or "false", to the wrapped request and reports it as true; exceptions are only
     * printed.
     */
    @JavascriptInterface
    public final void locationServicesEnabled(String string) {
        com.ironsource.sdk.g.e.a(this.webView.o, "locationServicesEnabled(" + string + ")");
        try {
            boolean enabled = com.ironsource.environment.d.b(this.webView.getContext());
            com.ironsource.sdk.data.f sdkJsonParams = new com.ironsource.sdk.data.f(string);
            sdkJsonParams.a("status", String.valueOf(enabled));
            IronSourceWebView.access$4900(this.webView, sdkJsonParams.toString(), true, null, null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads a Location synchronously from com.ironsource.environment.d.a, which may be null, and
     * reports as true the text that access$4100 builds from the request and that location.
     */
    @JavascriptInterface
    public final void getDeviceLocation(String string) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getDeviceLocation(" + string + ")");
        try {
            Location location = com.ironsource.environment.d.a(this.webView.getContext());
            com.ironsource.sdk.data.f sdkJsonParams = IronSourceWebView.access$4100(string, location);
            IronSourceWebView.access$4900(this.webView, sdkJsonParams.toString(), true, null, null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike getDeviceLocation, the answer is sent later from the callback given to
     * com.ironsource.environment.d.a, once for each call of its a(Location); only exceptions
     * thrown while registering it are caught here.
     */
    @JavascriptInterface
    public final void getDevicePreciseLocation(final String s) {
        com.ironsource.sdk.g.e.a(this.webView.o, "getDevicePreciseLocation(" + s + ")");
        try {
            com.ironsource.environment.d.a(this.webView.getContext(), new com.ironsource.environment.e(){

                @Override
                public final void a(Location location) {
                    com.ironsource.sdk.data.f sdkJsonParams = IronSourceWebView.access$4100(s, location);
                    IronSourceWebView.access$4900(f.this.webView, sdkJsonParams.toString(), true, null, null);
                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
