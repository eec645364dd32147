/*
 * A widget group definition subtype with no fields of its own.
 */
package lorvario.common.gdx.api.gdxlayout.model;

public class StackDef extends WidgetGroupDef {
    private static final long serialVersionUID = -2343214055517773507L;
}
