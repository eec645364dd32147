/*
 * Holds the common settings of a scene2d actor in a layout definition as public fields. Almost all
 * of them are boxed types, so any of them can be left null.
 */
package lorvario.common.gdx.api.gdxlayout.model;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import lorvario.common.api.layout.impl.LayoutDef;

public class ActorDef extends LayoutDef {
    /**
     * X and Y hold the names of the x and y fields as strings.
     */
    public static final String X = "x";
    public static final String Y = "y";
    private static final long serialVersionUID = 7194036908341130447L;

    public Float alpha;
    public ActorDef child;
    public Long color;
    public Float height;
    public String name;
    public Float originAnchorX;
    public Float originAnchorY;
    /**
     * scale, scaleX and scaleY are three separate values, and nothing here relates them.
     */
    public Float scale, scaleX, scaleY;
    public Touchable touchable;
    public Boolean transform;
    public Boolean visible;
    public Float width;
    public Float x;
    public Float y;
}
