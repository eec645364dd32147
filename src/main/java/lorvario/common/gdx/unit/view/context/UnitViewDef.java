/*
 * Holds one unit-view definition: renderer name lists for each draw order and optional animation
 * settings.
 */
package lorvario.common.gdx.unit.view.context;

public class UnitViewDef {

    public String renderersBeforeAll;

    public String renderersBeforeThis;

    public String renderersAfterThis;

    public String renderersAfterAll;

    public Boolean useAnimation;

    public String animation;

    public int animationRepeat = -1;

    public float animationTimeScale = 1f;
}
