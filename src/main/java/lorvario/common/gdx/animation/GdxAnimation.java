/*
 * A scene2d group holding the layer actors of one model Animation. It also holds up to three
 * optional side groups (back, front, unit back) that an owning set may place apart from it. The
 * factory assigns the layers and animation after construction. play hands off to that factory,
 * which puts a frame action sequence on each layer, and stop clears actions from this group and
 * from every layer.
 */
package lorvario.common.gdx.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.List;

import lorvario.animation.Animation;
import lorvario.animation.Frame;

public class GdxAnimation extends Group {

  public static final int REPEAT_FOREVER = -1;
  public static final int REPEAT_ONCE = 1;

  public static final float TIME_SCALE_NONE = 1f;

  Animation animation;

  /**
   * Side groups are created lazily on the first add, so each stays null when the animation has no
   * layer with that id, and callers must null-check the getters.
   */
  private Group backLayerGroup;

  private Group frontLayerGroup;

  private final GdxAnimationFactory gdxAnimationFactory;

  List<GdxLayer> layers;

  private Group unitBackLayerGroup;

  public GdxAnimation(GdxAnimationFactory gdxAnimationFactory) {
    this.gdxAnimationFactory = gdxAnimationFactory;
  }

  public void addToBackLayer(Actor actor) {
    if (backLayerGroup == null) {
      backLayerGroup = new Group();
    }
    backLayerGroup.addActor(actor);
  }

  public void addToFrontLayer(Actor actor) {
    if (frontLayerGroup == null) {
      frontLayerGroup = new Group();
    }
    frontLayerGroup.addActor(actor);
  }

  public void addToUnitBackLayer(Actor actor) {
    if (unitBackLayerGroup == null) {
      unitBackLayerGroup = new Group();
    }
    unitBackLayerGroup.addActor(actor);
  }

  public Animation getAnimation() {
    return animation;
  }

  public Group getBackLayerGroup() {
    return backLayerGroup;
  }

  /**
   * Sums only the first frame's duration of each layer, not whole sequences; e.g. two layers whose
   * first frames last 0.2 and 0.3 give 0.5. Requires setLayers to have been called.
   */
  public float getDuration() {
    float duration = 0;
    final int N = layers.size();
    for (int i = 0; i < N; ++i) {
      GdxLayer gdxLayer = layers.get(i);
      duration += ((Frame) gdxLayer.getLayer().getFrames().get(0)).getDuration();
    }
    return duration;
  }

  public Group getFrontLayerGroup() {
    return frontLayerGroup;
  }

  public GdxAnimationFactory getGdxAnimationFactory() {
    return gdxAnimationFactory;
  }

  public List<GdxLayer> getLayers() {
    return layers;
  }

  public Group getUnitBackLayerGroup() {
    return unitBackLayerGroup;
  }

  public void play() {
    play(REPEAT_ONCE, TIME_SCALE_NONE, null);
  }

  public void play(int repeatCount) {
    play(repeatCount, TIME_SCALE_NONE, null);
  }

  public void play(int repeatCount, float timeScale, Runnable runnable) {
    // Clears this group's own actions before the factory replaces each layer's sequence, so a
    // restart does not run alongside an earlier one.
    clearActions();
    gdxAnimationFactory.play(this, repeatCount, timeScale, runnable);
  }

  public void setAnimation(Animation animation) {
    this.animation = animation;
  }

  public void setLayers(List<GdxLayer> layers) {
    this.layers = layers;
  }

  /**
   * The frame sequences live on the layer actors, not on this group, so each layer must be cleared
   * as well; requires layers to be set.
   */
  public void stop() {
    clearActions();
    final int N = layers.size();
    for (int i = 0; i < N; ++i) {
      layers.get(i).clearActions();
    }
  }
}
