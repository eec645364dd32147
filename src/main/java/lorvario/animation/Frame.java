/*
 * Holds the settings of one animation frame: optional transform, timing and visibility values plus
 * an opacity. They are exposed through getters and setters and written out as XML attributes by
 * xmlAttrs. The boxed fields stay null until set, so callers can tell a value that was never given
 * from zero or false.
 */
package lorvario.animation;

import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;

/**
 * Animation frame
 */
public class Frame extends XmlStringViewAdapter {

    @Deprecated
    Float acceleration;

    /**
     * Null until set; nothing in this class substitutes a default for them.
     */
    Float translateX;
    Float translateY;

    Float shearX;
    Float shearY;
    Float scaleX;
    Float scaleY;

    Float duration;
    String id;

    Boolean hidden;
    /**
     * Primitive, so it starts at 1 and is never null; getAlpha and setAlpha use it, and xmlAttrs
     * writes it as frameAlpha.
     */
    public float frameAlpha = 1f;

    @Deprecated
    public Float getAcceleration() {
        return acceleration;
    }

    public float getAlpha() {
        return frameAlpha;
    }

    public Float getDuration() {
        return duration;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public String getId() {
        return id;
    }

    public Float getScaleX() {
        return scaleX;
    }

    public Float getScaleY() {
        return scaleY;
    }

    public Float getShearX() {
        return shearX;
    }

    public Float getShearY() {
        return shearY;
    }

    public Float getTranslateX() {
        return translateX;
    }

    public Float getTranslateY() {
        return translateY;
    }

    /**
     * Treats null as not hidden, so getHidden can return null while this method returns false.
     */
    public final boolean isHidden() {
        return Boolean.TRUE.equals(hidden);
    }

    @Deprecated
    public void setAcceleration(Float acceleration) {
    }

    public void setAlpha(float alpha) {
        this.frameAlpha = alpha;
    }

    public void setDuration(Float duration) {
        this.duration = duration;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScaleX(Float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(Float scaleY) {
        this.scaleY = scaleY;
    }

    public void setShearX(Float shearX) {
        this.shearX = shearX;
    }

    public void setShearY(Float shearY) {
        this.shearY = shearY;
    }

    public void setTranslateX(Float translateX) {
        this.translateX = translateX;
    }

    public void setTranslateY(Float translateY) {
        this.translateY = translateY;
    }

    /**
     * Writes the superclass attributes first, then this frame's fields in a fixed order. The
     * attribute names here, such as frameAlpha for the alpha, are what the XML carries.
     */
    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        super.xmlAttrs(xml);

        xml.attr("id", id);

        xml.attr("duration", duration);

        xml.attr("hidden", hidden);

        xml.attr("scaleX", scaleX);
        xml.attr("scaleY", scaleY);

        xml.attr("translateX", translateX);
        xml.attr("translateY", translateY);

        xml.attr("shearX", shearX);
        xml.attr("shearY", shearY);

        xml.attr("frameAlpha", frameAlpha);
        xml.attr("acceleration", acceleration);
    }
}
