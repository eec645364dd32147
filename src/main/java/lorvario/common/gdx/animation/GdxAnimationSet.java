/*
 * A group that plays one animation at a time, chosen by animation id from a map of GdxAnimations.
 * play stops the current animation and adds the new one and its side groups (back, unit back,
 * front) as children. With a LayerHelper, play instead hands those side groups to the helper to
 * place elsewhere, and act keeps them positioned and ticking. Scale and horizontal flip are kept
 * in fields and pushed onto the current animation and any helper-managed groups.
 */
package lorvario.common.gdx.animation;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Map;
import java.util.Set;

import lorvario.animation.AnimationSet;

public class GdxAnimationSet extends Group {

  AnimationSet animationSet;

  Map<String, GdxAnimation> animations;

  GdxAnimation currentAnimation;

  boolean flipHorizontally = false;

  float scaleAnimation = 1.0f;

  /**
   * The m-prefixed groups are non-null only while a LayerHelper received the side groups. They
   * then live outside this group, so act copies this set's position to them and advances them
   * every frame.
   */
  private Group mBackLayerGroup;

  private Group mFrontLayerGroup;

  private Group mUnitBackLayerGroup;

  /**
   * Detaches a side group from whatever parent it has and drops its actions; null means the
   * animation has no such group.
   */
  private void stopExtendedLayer(Group gdx) {
    if (gdx != null) {
      gdx.remove();
      gdx.clearActions();
    }
  }

  @Override
  public void act(float delta) {
    // super.act only advances children; helper-managed groups are not children, so they are moved
    // and advanced here.
    super.act(delta);
    if (mBackLayerGroup != null) {
      mBackLayerGroup.setX(getX());
      mBackLayerGroup.setY(getY());
      mBackLayerGroup.act(delta);
    }
    if (mFrontLayerGroup != null) {
      mFrontLayerGroup.setX(getX());
      mFrontLayerGroup.setY(getY());
      mFrontLayerGroup.act(delta);
    }
    if (mUnitBackLayerGroup != null) {
      mUnitBackLayerGroup.setX(getX());
      mUnitBackLayerGroup.setY(getY());
      mUnitBackLayerGroup.act(delta);
    }
  }

  public boolean containsAnimation(String id) {
    return animations.containsKey(id);
  }

  public Set<String> getAnimationIds() {
    return animations.keySet();
  }

  public AnimationSet getAnimationSet() {
    return animationSet;
  }

  public Map<String, GdxAnimation> getAnimations() {
    return animations;
  }

  public GdxAnimation getCurrentAnimation() {
    return currentAnimation;
  }

  /**
   * Uses the first-frame sum from GdxAnimation.getDuration; 0 when nothing is playing.
   */
  public float getCurrentAnimationTime() {
    return currentAnimation != null ? currentAnimation.getDuration() : 0;
  }

  public float getScaleAnimation() {
    return scaleAnimation;
  }

  public boolean isFlipHorizontally() {
    return flipHorizontally;
  }

  public void play(String id) {
    play(id, GdxAnimation.REPEAT_ONCE);
  }

  public void play(String id, int repeatCount) {
    play(id, repeatCount, GdxAnimation.TIME_SCALE_NONE, null, null);
  }

  public void play(String id, int repeatCount, float timeScale, Runnable runnable, LayerHelper layerHelper) {
    // Stopping first means an unknown id throws with nothing left playing.
    stop();
    currentAnimation = animations.get(id);
    if (currentAnimation == null) {
      throw new NullPointerException("No animation '" + id + "' for " + animationSet);
    }
    // A flip is a negative x scale; e.g. scaleAnimation 2 flipped gives (-2, 2).
    float scaleX = flipHorizontally ? -scaleAnimation : scaleAnimation;
    currentAnimation.setScale(scaleX, scaleAnimation);
    final Group backLayer = currentAnimation.getBackLayerGroup();
    final Group frontLayer = currentAnimation.getFrontLayerGroup();
    final Group backUnitLayer = currentAnimation.getUnitBackLayerGroup();
    // The helper gets each side group even when it is null and decides where to put it; only the
    // animation itself is added here.
    if (layerHelper != null) {
      mBackLayerGroup = backLayer;
      layerHelper.processBackLayer(backLayer);
      mFrontLayerGroup = frontLayer;
      layerHelper.processFrontLayer(frontLayer);
      mUnitBackLayerGroup = backUnitLayer;
      layerHelper.processBackUnitLayer(backUnitLayer);
      addActor(currentAnimation);
    }
    else {
      mBackLayerGroup = null;
      mFrontLayerGroup = null;
      mUnitBackLayerGroup = null;
      // Adding back, unit back, the animation and then front gives that draw order, since later
      // children draw over earlier ones.
      if (backLayer != null) {
        addActor(backLayer);
      }
      if (backUnitLayer != null) {
        addActor(backUnitLayer);
      }
      addActor(currentAnimation);

      if (frontLayer != null) {
        addActor(frontLayer);
      }
    }
    // The animation takes this set's color, so a tint on the set applies to it.
    currentAnimation.setColor(this.getColor());

    currentAnimation.play(repeatCount, timeScale, runnable);
    currentAnimation.setScaleX(flipHorizontally ? -scaleAnimation : scaleAnimation);
    currentAnimation.setScaleY(scaleAnimation);
  }

  public void setAnimationSet(AnimationSet animationSet) {
    this.animationSet = animationSet;
  }

  public void setAnimations(Map<String, GdxAnimation> animations) {
    this.animations = animations;
  }

  /**
   * Reapplies the current scale so the sign of the x scale changes at once on anything already
   * shown.
   */
  public void setFlipHorizontally(boolean flipHorizontally) {
    this.flipHorizontally = flipHorizontally;
    setScale(scaleAnimation);
  }

  /**
   * Overrides Group's uniform scale: this set's own scale is left unchanged. The value goes to the
   * current animation and the helper-managed groups, with x negated when flipped.
   */
  @Override
  public void setScale(float scaleSame) {
    this.scaleAnimation = scaleSame;
    float scaleX = flipHorizontally ? -scaleAnimation : scaleAnimation;
    if (currentAnimation != null) {
      currentAnimation.setScale(scaleX, scaleSame);
    }
    if (mBackLayerGroup != null) {
      mBackLayerGroup.setScale(scaleX, scaleSame);
    }
    if (mFrontLayerGroup != null) {
      mFrontLayerGroup.setScale(scaleX, scaleSame);
    }
    if (mUnitBackLayerGroup != null) {
      mUnitBackLayerGroup.setScale(scaleX, scaleSame);
    }
  }

  /**
   * Only stores the value; it takes effect on the next play, setScale or setFlipHorizontally.
   */
  public void setScaleAnimation(float scaleAnimation) {
    this.scaleAnimation = scaleAnimation;
  }

  /**
   * Side groups are detached and cleared whether they were children here or handed to a helper;
   * the animation is removed and the current reference dropped.
   */
  public void stop() {
    if (currentAnimation != null) {
      stopExtendedLayer(currentAnimation.getBackLayerGroup());
      stopExtendedLayer(currentAnimation.getFrontLayerGroup());
      stopExtendedLayer(currentAnimation.getUnitBackLayerGroup());
      currentAnimation.clearActions();
      removeActor(currentAnimation);
      currentAnimation = null;
    }
  }
}
