/*
 * Adds a region name and a tile name to an actor definition.
 */
package lorvario.common.gdx.api.gdxlayout.model;

public class ImageDef extends ActorDef {
    private static final long serialVersionUID = -8180585126032916410L;
    public String region;
    public String tile;
}
