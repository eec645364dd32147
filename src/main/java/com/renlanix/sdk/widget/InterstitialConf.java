/*
 * Holds interstitial display settings and the creative config returned with the ad, and derives
 * the close-button drawable, layout size and animations from them. setRawCreativeConfig must run
 * first: it stores the JSON and its width and height, which loadButtonImg, getAnimations and
 * getInterstitialLayoutParams read. loadButtonImg must have run its callback before getButtonSize
 * or getInterstitialLayoutParams, since both use btnDrawable. Targeting is kept already
 * URL-encoded as a query suffix.
 */
package com.renlanix.sdk.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.renlanix.sdk.Log;
import com.renlanix.sdk.Renlanix;
import com.renlanix.sdk.RenlanixException;
import com.renlanix.sdk.R$anim;
import com.renlanix.sdk.R$drawable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialConf {

	public static final int AD_UNIT_ID_NOT_SPECIFIED = -1;
	
	private static final String TAG = null;
	/**
	 * Fallback close-button resource; it starts as ad_close_states and is replaced by
	 * setButtonDrawable.
	 */
	int buttonRes;
	 /**
	  * Null until loadButtonImg delivers a drawable.
	  */
	 Drawable btnDrawable;
	
    private int frameRes;
    private Animation frameAnim;
    private Point creativeSize;
	private int adUnitId = AD_UNIT_ID_NOT_SPECIFIED;
	private Activity ctx;
	private JSONObject rawCreativeConfig;
	private String url = Renlanix.URL;
	/**
	 * Empty by default, so the request URL gets no suffix until setTargeting runs.
	 */
	private String targeting = "";
	
	InterstitialConf(Activity context) {
		ctx = context;
		buttonRes = R$drawable.ad_close_states;
		creativeSize = new Point(0, 0);
	}
	
	public void setFrameAnimation(Animation frameAnim) {
		this.frameAnim = frameAnim;
	}
	
	public Animation getFrameAnimation() {
		return frameAnim;
	}
	
	public void setFrameRes(int frameRes) {
		this.frameRes = frameRes;
	}
	
	public int getFrameRes() {
		return frameRes;
	}
	
	public int getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(int adUnitId) {
		this.adUnitId = adUnitId;
	}

	Drawable getButtonDrawable() {
		return btnDrawable;
	}

	void setButtonDrawable(int drawable) {
		buttonRes = drawable;
	}

	int getButtonSize() {
		return btnDrawable.getIntrinsicWidth();
	}
	
	int getButtonRes() {
		return buttonRes;
	}
	
	/**
	 * Requires rawCreativeConfig to be set. A custom button URL wins over base64; either is
	 * fetched off the UI thread and assigned in onPostExecute before the callback runs. With
	 * neither key present, the resource drawable is assigned and the callback runs synchronously.
	 */
	void loadButtonImg(final Runnable dropMeWhenDone) {
			Log.d(TAG, "loading button");
			final Resources resources = ctx.getResources();
			final JSONObject rawCreativeConfig = this.rawCreativeConfig;
			if (rawCreativeConfig.has("closeButtonUrl") || rawCreativeConfig.has("closeButtonPngBase64")) {
		    	new AsyncTask<Void, Void, Drawable>() {
					
					@Override
					protected Drawable doInBackground(Void... params) {
						if (rawCreativeConfig.has("closeButtonUrl")) {
							final String url = rawCreativeConfig.optString("closeButtonUrl");
							return imgFromUrl(url, resources);
						} else if (rawCreativeConfig.has("closeButtonPngBase64") && Build.VERSION.SDK_INT >= 8) {
							final String imgBase64 = rawCreativeConfig.optString("closeButtonPngBase64");
							return imgFromBase64(imgBase64, resources);
						} else {
							return resources.getDrawable(buttonRes);
						}
					}
					
					@Override
					protected void onPostExecute(Drawable result) {
						super.onPostExecute(result);
						btnDrawable = result;
						dropMeWhenDone.run();
					}
				}.execute();
			} else {
				btnDrawable = resources.getDrawable(buttonRes);
				dropMeWhenDone.run();
			}
	}
	
	/**
	 * Any failure, and a null or empty URL, falls back to the buttonRes drawable; the stream is
	 * closed in finally even if decoding throws.
	 */
	final Drawable imgFromUrl(String url, Resources resources) {
		try {
			if (url != null && !url.equals("")) {
				final InputStream in = new URL(url).openConnection().getInputStream();
				try {
					final ByteArrayOutputStream out = Util.readFromInput(in);
					final byte[] bytes = out.toByteArray();
					Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					return new BitmapDrawable(resources, bmp);
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resources.getDrawable(buttonRes);
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	final Drawable imgFromBase64(String imgBase64, Resources resources) {
		Log.d(TAG, "config has custom button");
		final byte[] bytes_ = Base64.decode(imgBase64.getBytes(), Base64.DEFAULT);
		final Bitmap bmp = BitmapFactory.decodeByteArray(bytes_, 0, bytes_.length);
		return new BitmapDrawable(resources, bmp);
	}
	
	@SuppressWarnings("deprecation")
	FrameLayout.LayoutParams getInterstitialLayoutParams(Activity activity) {
		final Display display = activity.getWindowManager().getDefaultDisplay();
		final int screenHeight, screenWidth;
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
				
		Log.d(TAG, "screen width: " + screenWidth);
		Log.d(TAG, "screen height: " + screenHeight);

		int availableWidth = screenWidth - getButtonSize();
		int availableHeight = screenHeight - getButtonSize() - getStatusBarHeight();

		final int supposedHeight, supposedWidth;
		Log.d(TAG, "available width: " + availableWidth);
		Log.d(TAG, "available height: " + availableHeight);
		
		{ // compute supposed width and height of creative
			int awWidth = availableWidth - getCreativeSize().x;
			final int heightByRatio = (int)(getCreativeSize().y + awWidth * getCreativeRatioHeiWi());
			
			if (heightByRatio > availableHeight) {
				// too high: keep the available height and shrink the width
				supposedWidth = (int)(availableWidth + (availableHeight - heightByRatio) * getCreativeRatioWiHei());
				supposedHeight = availableHeight;
			} else {
				supposedWidth = availableWidth;
				supposedHeight = heightByRatio;
			}
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(supposedWidth, supposedHeight);
		Log.d(TAG, "computed width: " + supposedWidth);
		Log.d(TAG, "computed height: " + supposedHeight);

		lp.gravity = Gravity.CENTER;
		return lp;
	}
	
	int getStatusBarHeight() {
		int statusBarHeight;
		// A window laid out with no limits draws under the status bar, so no height is reserved.
		if ((ctx.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) {
			Log.d(TAG, "layout has no limit");
			statusBarHeight = 0;
			// no limit
		} else {
			Rect rectgle= new Rect();
			Window window= ctx.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
			// The top of the visible display frame is the inset taken by the status bar; it is
			// only meaningful once the decor view has been laid out.
			statusBarHeight= rectgle.top;
		} 
		
		Log.d("computed status bar height " + statusBarHeight);
		return statusBarHeight;
	}
	
	/**
	 * Returns animations in the fixed order in, forward, done. Without an "anim" object the fade
	 * resources are used. An "anim" object lacking effect, durationIn or durationOut raises
	 * RenlanixException instead of returning.
	 */
	Animation[] getAnimations() {
		Animation animIn, animFw, animDone;
		
		final JSONObject anim = getCreativeConfig().optJSONObject("anim");
		if (anim != null) {
			try {
				final UtilScreen.AnimType in = UtilScreen.AnimType.IN;
				final UtilScreen.AnimType out = UtilScreen.AnimType.OUT;
				
				final String effect = anim.getString("effect");
				final int durationIn = anim.getInt("durationIn");
				final int durationOut = anim.getInt("durationOut");

				animIn = UtilScreen.buildAnim(effect, in, durationIn);
				animFw = UtilScreen.buildAnim(effect, out, durationOut);
				animDone = UtilScreen.buildAnim(effect, out, durationOut);		
			} catch (JSONException e) {
				e.printStackTrace();
				animIn = AnimationUtils.loadAnimation(ctx, R$anim.fade_in);
				animFw = AnimationUtils.loadAnimation(ctx, R$anim.fade_out);
				animDone = AnimationUtils.loadAnimation(ctx, R$anim.fade_out);
				throw new RenlanixException("animations in creative are not configured properly...");
			}
		} else {
			animIn = AnimationUtils.loadAnimation(ctx, R$anim.fade_in);
			animFw = AnimationUtils.loadAnimation(ctx, R$anim.fade_out);
			animDone = AnimationUtils.loadAnimation(ctx, R$anim.fade_out);
		}
		
		return new Animation[] {animIn, animFw, animDone};
	}
	
	 public void setCreativeSize(int width, int height) {
		creativeSize = new Point(width, height);
	}
	
	 public Point getCreativeSize() {
		return creativeSize;
	}
	 
	 /**
	  * Meaningful only after a non-zero size is set; with the initial 0x0 size the double division
	  * yields NaN.
	  */
	 public double getCreativeRatioHeiWi() {
		 return (double)creativeSize.y/(double)creativeSize.x;
	 }
	 
	 public double getCreativeRatioWiHei() {
		 return (double)creativeSize.x/(double)creativeSize.y;
	 }
	 
	 public String getUrl() {
		 return url;
	 }
	 
	 public void setUrl(String url) {
		 this.url = url;
	 }

	 
	 public JSONObject getCreativeConfig() {
		 return rawCreativeConfig;
	 }
	 
	 /**
	  * The JSON is stored before the size is read, so if width or height is missing it stays
	  * stored while creativeSize keeps its previous value.
	  */
	 public void setRawCreativeConfig(JSONObject rawConfig) throws JSONException {
		 rawCreativeConfig = rawConfig;
		 creativeSize = new Point(rawConfig.getInt("width"), rawConfig.getInt("height"));	
	 }
	 
	 String getTargeting() {
		 return targeting;
	 }

	 void setTargeting(String targeting) {
		try {
			// For example, "a,b" becomes "&apps=a%2Cb", ready to append to the request URL.
			this.targeting = "&apps=" + URLEncoder.encode(targeting, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			this.targeting = "";
		}
	}
}
