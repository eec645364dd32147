package lorvario.common.gdx.layout.def;

/**
 * Box component definition.
 */
public class BoxDef extends AbstractComponentDef {

}
