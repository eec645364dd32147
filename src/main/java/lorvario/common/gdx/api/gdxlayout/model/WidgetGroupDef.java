/*
 * Adds a nullable preferred width and height to a group definition.
 */
package lorvario.common.gdx.api.gdxlayout.model;

public class WidgetGroupDef extends GroupDef {
    private static final long serialVersionUID = -2343214055517773507L;

    public Float prefHeight;
    public Float prefWidth;
}
