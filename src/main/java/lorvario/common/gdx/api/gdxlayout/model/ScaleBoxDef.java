/*
 * A group definition subtype that adds no fields; only its type differs.
 */
package lorvario.common.gdx.api.gdxlayout.model;

public class ScaleBoxDef extends GroupDef {
    private static final long serialVersionUID = 5055870702937241608L;
}
