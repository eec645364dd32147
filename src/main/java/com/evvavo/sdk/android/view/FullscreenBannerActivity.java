/*
 * Renders banner HTML in a WebView, either on screen inside a full-screen activity or off screen
 * to learn when it has loaded. show starts the activity with the HTML as an intent extra, and
 * onCreate builds the layout, loads that extra and wires the close button. Link clicks in the
 * banner open in WebViewPopup rather than in the banner itself, and they set bannerClicked, which
 * onResume later uses to end the activity. Closing by back, by the button, or by returning after a
 * click sends ON_CLOSE_BROADCAST, and other components learn of clicks and closes only through
 * these broadcasts.
 */
package com.evvavo.sdk.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvavo.sdk.android.Ads;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.IFullScreenBannerViewListener;
import com.evvavo.sdk.android.WebViewPopup;
import com.evvavo.sdk.android.resources.CloseButtons;

import java.nio.charset.Charset;

/**
 * Shows banner HTML full screen, passed in the "htmlContent" extra, with a close button in the top
 * right corner. It broadcasts ON_CLICK_BROADCAST on the first link the banner opens, and
 * ON_CLOSE_BROADCAST when the user closes it or returns after a click.
 */
public class FullscreenBannerActivity extends Activity {

	/**
	 * Intent actions for broadcasts sent with sendBroadcast; receivers must register for these
	 * exact strings.
	 */
	public static final String ON_CLICK_BROADCAST="evvavo_onclick_broadcast";
	public static final String ON_CLOSE_BROADCAST="evvavo_onclose_broadcast";
	
	/**
	 * Only the HTML is passed, and onCreate reads it back under the same "htmlContent" key, so the
	 * two keys must stay equal.
	 */
	protected static void show(Context context, String htmlContent) {
    	Intent intent = new Intent(context, FullscreenBannerActivity.class);
    	intent.putExtra("htmlContent", htmlContent);
    	context.startActivity(intent);
    }
	
	/**
	 * Prerenders provided banner ad in hidden container.
	 * @param context
	 * @param listener
	 * @param htmlContent
	 */
	protected static void preRenderHtml(Context context, final IFullScreenBannerViewListener listener, String htmlContent){
		// This WebView is never added to a layout; it serves only so that onPageFinished reports
		// when the HTML has finished loading.
		WebView wv = new WebView(context);
	    wv.setWebViewClient(new WebViewClient(){
	        @Override
	        public final void onPageFinished(WebView view, String url){
	            super.onPageFinished(view, url);
	            // A null listener is allowed; the page then loads without anyone being told.
	            if(listener != null)
	            	listener.onBannerLoaded();
	        }
	    });
	    
	    // Encoding as base64 lets loadData take the HTML as is, without the URL escaping that
	    // plain loadData needs for characters such as '#' and '%'. UTF-8 is used both for the
	    // bytes and in the MIME type so the two agree.
	    wv.loadData(Base64.encodeToString(htmlContent.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");
	}
	
  private WebView webView;
  private RelativeLayout fullScreenBannerPopup;
  private ImageView closeButton;
  
  /**
   * Set on the first navigation from the banner. It limits the click broadcast to one, and
   * onResume reads it to close the activity with the close broadcast.
   */
  boolean bannerClicked;
  
  @Override 
  public void onBackPressed() { 
      super.onBackPressed();
      finish();
      Intent intent = new Intent(ON_CLOSE_BROADCAST);
      sendBroadcast(intent);
  } 

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // Window features must be requested before setContentView, which is why this comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE); 
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  
    // Scale factor from dp to pixels for the close button size and margins; at density 2.0 the 36
    // dp button is 72 px and its 2 dp margins are 4 px.
    float density = getResources().getDisplayMetrics().density;

    fullScreenBannerPopup = new RelativeLayout(this);
    fullScreenBannerPopup.setPadding(0, 0, 0, 0);
    fullScreenBannerPopup.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    
    RelativeLayout fullScreenBanner = new RelativeLayout(this);
    fullScreenBannerPopup.addView(fullScreenBanner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    
    // One pixel of padding on a black background leaves a 1 px black frame around the WebView.
    fullScreenBanner.setPadding(1, 1, 1, 1);
    fullScreenBanner.setBackgroundColor(Color.rgb(0, 0, 0));

    webView = new WebView(this);
    
    webView.setScrollContainer(false);
    webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    
     try {
       // A failure to enable scripts is only logged, and loading goes on with the default
       // settings.
       webView.getSettings().setJavaScriptEnabled(true);
     } catch (Exception e) {
       Log.e(Ads.getTag(), e.getMessage());
     }

     webView.setWebViewClient(new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);
            AdsLogger.Log(String.format("banner loaded in web view: %s", url));
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        	super.onReceivedError(view, errorCode, description, failingUrl);
            AdsLogger.Log(String.format("webview load error %s %s %s", errorCode, description, failingUrl));
        }
     
        @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
             // the click broadcast is sent only once per activity
             if(!bannerClicked){
            	 bannerClicked = true;
            	 
            	 Intent intent = new Intent(ON_CLICK_BROADCAST);
            	 sendBroadcast(intent);
             }
             
         
            	 WebViewPopup.showWebViewPopup(url, FullscreenBannerActivity.this, null);
            
             // Returning true keeps the banner WebView on its page; every link, first or later,
             // opens in WebViewPopup instead.
             return true;
         }
     });
     
    fullScreenBanner.addView(webView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // addView with plain width and height gives the WebView RelativeLayout.LayoutParams, so this
    // cast holds; the rule centers the wrapped content.
    RelativeLayout.LayoutParams webViewLayoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
    webViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    
    Intent intent = getIntent();
    // Clears the WebView cache, disk files included, before the banner loads.
    webView.clearCache(true);
    
    // The activity needs this extra, as show sets it; if it is missing, html is null and getBytes
    // throws.
    String html = intent.getStringExtra("htmlContent");
   	webView.loadData(Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");

    closeButton = new ImageView(this);
    // Added to the outer layout after the banner, so it is drawn above the WebView.
    fullScreenBannerPopup.addView(closeButton, (int) (36 * density), (int) (36 * density));
    closeButton.setImageBitmap(CloseButtons.load(fullScreenBanner.getResources().getDisplayMetrics().densityDpi));

    RelativeLayout.LayoutParams closeButtonLayoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
    // With no vertical rule the button sits at the top, which puts it in the top right corner.
    closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    closeButtonLayoutParams.setMargins(0, (int) (2 * density), (int) (2 * density), 0);
    
    setContentView(fullScreenBannerPopup);
    
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
        // Same action string as ON_CLOSE_BROADCAST.
        sendBroadcast(new Intent("evvavo_onclose_broadcast"));
      }
    });
  }
  
  @Override
  protected void onResume(){
	  super.onResume();
	  // returning from a clicked banner closes the activity and reports the close
	  if(bannerClicked) {
		  this.finish();
		  sendBroadcast(new Intent(ON_CLOSE_BROADCAST));
	  }
  }
}
