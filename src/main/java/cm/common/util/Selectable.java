package cm.common.util;

/**
 * Interface for objects that expose and accept a boolean selected state.
 */
public interface Selectable {

    boolean isSelected();

    void setSelected(boolean selected);

}
