/*
 * Builds scene2d actor trees from model Animations and drives their playback. Each model layer
 * becomes a GdxLayer holding one vertically flipped Image, whose region comes from a lookup:
 * either an atlas or a location-prefixed id resolved through the graphics API. Its layer id
 * decides whether it joins the front, back, unit-back or main group. Set-level methods repeat this
 * for every animation of a model set. play then gives each layer a sequence of frame transform
 * actions and hangs the repeat and completion callbacks on the first layer that has frames.
 */
package lorvario.common.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.animation.Animation;
import lorvario.animation.AnimationFactory;
import lorvario.animation.AnimationSet;
import lorvario.animation.Frame;
import lorvario.animation.Layer;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.scenes.scene2d.action.FrameTransformAction;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.lang.bean.impl.GenericBean;

@Bean
public class GdxAnimationFactory extends GenericBean {

  /**
   * Compared with equals against each Layer id; although typed Object, the value is a String, so
   * String equality applies.
   */
  private static final Object BACK_UNIT_LAYER_ID = "unit_back";
  private static final String BACK_LAYER_ID = "back";
  public static final String DEFAULT_ATLAS_LOCATION = "";
  private static final String FRONT_LAYER_ID = "front";

  /**
   * Turns a layer bitmap key into the id location + set id + ">" + key and asks the graphics API
   * for that region; e.g. location "anim/", set "hero", key "arm" gives "anim/hero>arm".
   */
  private class MyIBeanFactory implements IBeanFactory<TextureRegion, String> {
    private final String[] atlasLocationFinal;
    private final GdxAnimationFactory factory;
    final Animation animation;

    public MyIBeanFactory(GdxAnimationFactory factory, Animation animation, String[] atlasLocationFinal) {
      this.factory = factory;
      this.animation = animation;
      this.atlasLocationFinal = atlasLocationFinal;
    }

    @Override
    public TextureRegion createBean(String key) {
      String id = atlasLocationFinal[0] + animation.getAnimationSet().getId() + ">" + key;
      return factory.gdxFactory.getTextureRegion(id);
    }
  }

  @Autowired
  protected AnimationFactory animationFactory;

  public Map<String, List<GdxAnimationSet>> animationPool = new HashMap<String, List<GdxAnimationSet>>();

  @Autowired
  protected GraphicsApi gdxFactory;

  /**
   * Returns null for a layer without frames. Each frame but the last becomes an action moving from
   * it to the next frame over its own duration times timeScale. The last frame gets a hold action
   * from itself to itself, so the layer ends on its final pose. E.g. three frames of 0.1s at
   * timeScale 2 give steps 0→1, 1→2 and 2→2, each 0.2s.
   */
  private SequenceAction createActionSequence(Layer layer, float timeScale) {
    SequenceAction seq = null;
    List<Frame> frames = layer.getFrames();
    if (frames.isEmpty()) {
      return null;
    }
    seq = Actions.sequence(new Action[0]);
    Array<Action> seqActions = seq.getActions();
    int lastIndex = frames.size() - 1;
    for (int i = 0; i < lastIndex; ++i) {
      Frame frameFrom = frames.get(i);
      assert frameFrom.getDuration() != null;
      // Actions.action takes the instance from libGDX's action pool instead of constructing a new
      // one.
      FrameTransformAction action = Actions.action(FrameTransformAction.class);
      action.setFrames(frameFrom, frames.get(i + 1));
      action.setDuration(frameFrom.getDuration() * timeScale);
      seqActions.add(action);
    }
    Frame lastFrame = frames.get(lastIndex);
    FrameTransformAction action = Actions.action(FrameTransformAction.class);
    action.setFrames(lastFrame, lastFrame);
    action.setDuration(lastFrame.getDuration() * timeScale);
    seqActions.add(action);
    return seq;
  }

  public AnimationFactory getAnimationFactory() {
    return animationFactory;
  }

  /**
   * Regions are looked up in the given atlas directly by the layer's bitmap name, with no location
   * prefix or set id.
   */
  public GdxAnimation getGdxAnimation(Animation animation, final TextureAtlas atlas) {

    return getGdxAnimation(animation, new IBeanFactory<TextureRegion, String>() {

      @Override
      public TextureRegion createBean(String region) {
        return atlas.findRegion(region);
      }

    });
  }

  public GdxAnimation getGdxAnimation(Animation animation, String atlasLocation) {

    // The location is normalized to end with a slash: "anim" becomes "anim/", while "anim/" stays
    // as is. An empty location takes DEFAULT_ATLAS_LOCATION with nothing appended.
    final String[] atlasLocationFinal = { atlasLocation };
    if (StringHelper.isEmpty(atlasLocation)) {
      atlasLocationFinal[0] = DEFAULT_ATLAS_LOCATION;
    }
    else if (!atlasLocation.endsWith("/")) {
      atlasLocationFinal[0] += "/";
    }
    return getGdxAnimation(animation, new MyIBeanFactory(this, animation, atlasLocationFinal));
  }

  public GdxAnimation getGdxAnimation(Animation animation, IBeanFactory<TextureRegion, String> registry) {
    GdxAnimation gdxAnimation = new GdxAnimation(this);
    gdxAnimation.setAnimation(animation);
    List<Layer> layers = animation.getLayers();
    ArrayList<GdxLayer> gdxLayers = new ArrayList<GdxLayer>(layers.size());
    gdxAnimation.setLayers(gdxLayers);
    // Model layers are walked last to first, so gdxLayers and each group receive them in reverse
    // model order. scene2d draws later children over earlier ones, so the model's first layer ends
    // up drawn on top within its group.
    for (int i = layers.size() - 1; i >= 0; --i) {
      Layer layer = layers.get(i);
      GdxLayer gdxLayer = new GdxLayer(layer);
      gdxLayers.add(gdxLayer);
      String layerId = layer.getId();

      if (FRONT_LAYER_ID.equals(layerId)) {
        //if the layer is from front layer then add actor in front layer group
        gdxAnimation.addToFrontLayer(gdxLayer);
      }
      else if (BACK_LAYER_ID.equals(layerId)) {
        //if the layer is from back layer then add actor in back layer group
        gdxAnimation.addToBackLayer(gdxLayer);
      }
      else if (BACK_UNIT_LAYER_ID.equals(layerId)) {
        //if the layer is back unit layer then add actor in unit_back layer group
        gdxAnimation.addToUnitBackLayer(gdxLayer);
      }
      else {
        // Layers with any other id become direct children of the animation group itself.
        gdxAnimation.addActor(gdxLayer);
      }

      TextureRegion textureRegion = registry.createBean(layer.getBitmap());
      Image image = new Image(textureRegion);
      // Scaling Y by -1 mirrors the image about its bottom edge, so it would span -height..0.
      // Moving it up by its height puts it back; e.g. a 64px image ends up at 0..64.
      image.setScaleY(-1f);
      image.setY(image.getHeight());
      gdxLayer.addActor(image);
    }
    return gdxAnimation;
  }

  /**
   * Loads the model set by id and resolves regions through the graphics API using the default
   * location. The map capacity of three times the animation count keeps the HashMap from resizing
   * while it is filled.
   */
  public GdxAnimationSet getGdxAnimationSet(final String id) {
    if (isDebugEnabled()) {
      debug("Creating GdxAnimationSet from id=" + id);
    }
    GdxAnimationSet gdxSet = new GdxAnimationSet();
    AnimationSet animationSet = animationFactory.getAnimationSet(id);
    gdxSet.setAnimationSet(animationSet);
    gdxSet.setAnimations(new HashMap<String, GdxAnimation>(animationSet.getAnimations().size() * 3));
    for (Animation animation : animationSet.getAnimations()) {
      GdxAnimation gdxAnimation = getGdxAnimation(animation, DEFAULT_ATLAS_LOCATION);
      gdxAnimation.setAnimation(animation);
      gdxSet.getAnimations().put(animation.getId(), gdxAnimation);
    }
    return gdxSet;
  }

  /**
   * Same as the id overload, but takes a ready model set and looks regions up directly in the
   * supplied atlas.
   */
  public GdxAnimationSet getGdxAnimationSet(AnimationSet animationSet, TextureAtlas atlas) {
    GdxAnimationSet gdxSet = new GdxAnimationSet();
    gdxSet.setAnimationSet(animationSet);
    Map<String, GdxAnimation> animations = new HashMap<String, GdxAnimation>(animationSet.getAnimations().size() * 3);
    for (Animation animation : animationSet.getAnimations()) {
      GdxAnimation gdxAnimation = getGdxAnimation(animation, atlas);
      gdxAnimation.setAnimation(animation);
      animations.put(animation.getId(), gdxAnimation);
    }
    gdxSet.setAnimations(animations);
    return gdxSet;
  }

  public GraphicsApi getGdxFactory() {
    return gdxFactory;
  }

  /**
   * Every layer's old actions are cleared and replaced by a fresh sequence. Only the first layer
   * with frames carries the extra steps, so the callbacks follow that layer's timing, not the
   * longest layer.
   */
  public void play(final GdxAnimation animation, final int repeatCount, final float timeScale, final Runnable runnable) {
    List<GdxLayer> layers = animation.getLayers();
    SequenceAction resultAction = null;
    //create action sequence for each layer
    int layerSize = layers.size();
    for (int layerIdx = 0; layerIdx < layerSize; ++layerIdx) {
      GdxLayer gdxLayer = layers.get(layerIdx);
      gdxLayer.clearActions();
      SequenceAction action = createActionSequence(gdxLayer.getLayer(), timeScale);
      if (action != null) {
        gdxLayer.addAction(action);
        if (resultAction == null) {
          resultAction = action;
        }
      }
    }
    // The repeat step replays with one fewer: a count of 3 plays and then replays with 2 and then
    // 1, and at 1 nothing is appended, giving three passes. A negative count keeps decreasing and
    // never reaches 1, so it repeats without end.
    if (repeatCount > 1 || repeatCount < 0) {
      resultAction.getActions().add(Actions.run(new Runnable() {

        @Override
        public void run() {
          play(animation, repeatCount - 1, timeScale, runnable);
        }
      }));
    }
    if (runnable != null) {
      // Appended after the repeat step on every pass, not only the last.
      resultAction.getActions().add(Actions.run(runnable));
    }
  }

  public void setAnimationFactory(AnimationFactory animationFactory) {
    this.animationFactory = animationFactory;
  }

  public void setGdxFactory(GraphicsApi gdxFactory) {
    this.gdxFactory = gdxFactory;
  }
}
