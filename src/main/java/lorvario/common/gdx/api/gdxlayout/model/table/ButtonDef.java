package lorvario.common.gdx.api.gdxlayout.model.table;

/**
 * Adds no fields to BoxDef.
 */
public class ButtonDef extends BoxDef {
    private static final long serialVersionUID = 1814544000737507251L;
}
