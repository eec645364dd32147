package com.renlanix.sdk.widget;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class UtilScreen {

  private static final String TAG = UtilScreen.class.getSimpleName();

  static AnimationSet buildAnim(String type, AnimType direction, long duration) {
    AnimationSet set = new AnimationSet(true);
    if (type.equals("fade")) {
      Animation fade = (direction == AnimType.IN) ?
          new AlphaAnimation(0.0f, 1.0f) : new AlphaAnimation(1.0f, 0.0f);
      set.addAnimation(fade);
    } else if (type.equals("re")) {
      if (direction == AnimType.IN) {
        set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        set.addAnimation(new TranslateAnimation(0.0f, 1.0f, 0.0f, 1.0f));
        set.addAnimation(new RotateAnimation(90.0f, 0.0f));
      } else {
        set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        set.addAnimation(new TranslateAnimation(1.0f, 0.0f, 1.0f, 0.0f));
        set.addAnimation(new RotateAnimation(0.0f, 90.0f));
      }
    } else if (type.equals("jump")) {
      if (direction == AnimType.IN) {
        set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        set.addAnimation(new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.setInterpolator(new AccelerateInterpolator(0.5f));
      } else {
        set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        set.addAnimation(new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.setInterpolator(new AccelerateInterpolator(0.5f));
      }
    }
    set.setDuration(duration);

    return set;
  }

  enum AnimType {
    IN, OUT
  }
}
