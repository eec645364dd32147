package lorvario.common.gdx.animation;

import com.badlogic.gdx.scenes.scene2d.Group;

import lorvario.common.unit.Unit;

/**
 * Layer helper allow customization of gdx animation layers.
 */
public interface LayerHelper {

  /**
   * The groups passed to the process methods below are null when the animation has no layer with
   * that id.
   */
  void link(Unit unit);

  /**
   * Process unit's back layer
   */
  void processBackLayer(Group backLayerGroup);

  /**
   * Process unit's unit back layer
   */
  void processBackUnitLayer(Group backUnitLayerGroup);

  /**
   * Process unit's front layer
   */
  void processFrontLayer(Group frontLayerGroup);
}
