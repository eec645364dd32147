/*
 * Static helpers for placing Android views over the game using the integer align codes in the
 * class comment and sizes given against an 800 by 480 reference layout. Views sit in a full-screen
 * RelativeLayout, are positioned by rules derived from the align codes, and are scaled to the
 * device from its landscape screen size. ensureViewSize enlarges a view's layout and
 * counter-scales it with an animation, and the touch helpers test coordinates against bounds or a
 * fraction of a height.
 */
package lorvario.common.gdx.android.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

/**
 * Align values used here: 1 center, 2 top, 4 bottom, 16 right, anything else left.
 */
public class LayoutHelper {

	/**
	 * Each call adds another full-screen RelativeLayout to the content, so the rules in
	 * layoutParams place the view relative to the whole screen.
	 */
	public static void addView(View view, LayoutParams layoutParams, Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		activity.addContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		layout.addView(view, layoutParams);
	}

	/**
	 * @return horizontal and vertical scale factors if any or null
	 */
	public static Pair<Float, Float> ensureViewSize(View view, int width, int height, int alignedH, int alignedV) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		float fx, fy;

		Pair<Float, Float> res = null;		
		// Only enlarges: if either side is short, both become the requested size. E.g. layout
		// 100x50, request 200x50: fx 0.5, fy 1.0, layout becomes 200x50 and the animation draws it
		// at half width.
		if (layoutParams.width < width || layoutParams.height < height) {
			
			fx = layoutParams.width / (float) width;
			fy = layoutParams.height / (float) height;
			layoutParams.width = width;
			layoutParams.height = height;

			// The pivot is the right or bottom edge for codes 16 or 4, otherwise the left or top
			// edge, so the scaled view stays against its aligned edge.
			ScaleAnimation animation = new ScaleAnimation(1, fx, 1, fy,
				alignedH == 16 ? width : 0, 
				alignedV == 4 ? height : 0);
			// Fill-after keeps the scale once the animation ends; clearing first drops any earlier
			// scale.
			animation.setFillAfter(true);
			view.clearAnimation();
			view.startAnimation(animation);			
			res = new Pair<Float, Float>(fx, fy);
		}
		
		return res;	
	}

	/**
	 * Any code not listed, including 0 or combined bits, falls to ALIGN_PARENT_LEFT;
	 * getAndroidGravity maps the same way to Gravity.
	 */
	public static int getAndroidAlign(int align) {
		switch (align) {
		case 16:
			return RelativeLayout.ALIGN_PARENT_RIGHT;
		case 1:
			return RelativeLayout.CENTER_IN_PARENT;
		case 2:
			return RelativeLayout.ALIGN_PARENT_TOP;
		case 4:
			return RelativeLayout.ALIGN_PARENT_BOTTOM;
		default:
			return RelativeLayout.ALIGN_PARENT_LEFT;
		}		
	}

	public static int getAndroidGravity(int align) {
		switch (align) {
		case 16:
			return Gravity.RIGHT;
		case 1:
			return Gravity.CENTER;
		case 2:
			return Gravity.TOP;
		case 4:
			return Gravity.BOTTOM;
		default:
			return Gravity.LEFT;
		}		
	}

	/**
	 * The constructor's width and height are overwritten by setLayoutDimension, which treats them
	 * as reference units; each align code then adds one rule.
	 */
	public static LayoutParams getLayoutParams(Activity activity, int width, int height, int alignH, int alignV) {
		LayoutParams params = new LayoutParams(width, height);
		setLayoutDimension(activity, width, height, params);
		params.addRule(getAndroidAlign(alignH));
		params.addRule(getAndroidAlign(alignV));
		return params;
	}
	
	/**
	 * Returns (longer side, shorter side) in any orientation: 480x800 and 800x480 metrics both
	 * give (800, 480).
	 */
	public static Pair<Integer, Integer> getScreenSize(Activity activity) {
		int w, h, t;
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		w = metrics.widthPixels;
		h = metrics.heightPixels;
		
		if (w >= h) {
			t = w; 
			w = h;
			h = t;
		}
		return new Pair<Integer, Integer>(h, w);
	}
	
	public static boolean screenSizeFits(Activity activity, int width, int height) {
		Pair<Integer, Integer> screenSize = getScreenSize(activity);
		return (screenSize.first >= width && screenSize.second >= height);
	}
	
	public static void setLayoutDimension(Activity activity, int width, int height, ViewGroup.LayoutParams params) {
		Pair<Integer, Integer> screenSize = getScreenSize(activity);	
		// Multiplies before dividing, then truncates: on 1280x720, a 100x60 request becomes
		// 160x90.
		params.width = screenSize.first * width / 800;
		params.height = screenSize.second * height / 480;
	}
	
	public static void setViewAlignment(View view, int alignH, int alignV) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
		//remove all rules
		int[] rules = layoutParams.getRules();
		// Every rule slot is zeroed before the two new align rules are added, so no earlier
		// alignment lingers.
		for (int i = 0; i < rules.length; i++) {
			rules[i] = 0;
		}
		layoutParams.addRule(getAndroidAlign(alignH));
		layoutParams.addRule(getAndroidAlign(alignV));
	}
	
	public static void setViewDimension(Activity activity, View view, int width, int height) {
		setLayoutDimension(activity, width, height, view.getLayoutParams());
	}

	public static boolean touchDown(float x, float y, int screenWidth, int screenHeight) {
		// True when the point is left of screenWidth and above screenHeight; negative coordinates
		// also count.
		return x < screenWidth && y < screenHeight;
	}

	
	public static boolean touchMissed(int align, int height, float coefficient, float y) {
		// right or bottom aligned
		if ((align & 16) != 0 || (align & 4) != 0) {
			// Bit 16 or 4 means the touch area is the last coefficient share of the height: height
			// 100, coefficient 0.2 misses when y < 80; otherwise it misses when y > 20.
			return y < height - height * coefficient;
		}
		else return y > height * coefficient;
	}

}
