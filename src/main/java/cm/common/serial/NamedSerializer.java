/*
 * Serializer whose tag is the name given to setName; subclasses decide how reading and resetting
 * work.
 */
package cm.common.serial;

public abstract class NamedSerializer extends SerializeHelper {
    protected String mName;

    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public abstract boolean isCryptEnabled();

    @Override
    public final String getTag() {
        return mName;
    }

    @Override
    public abstract void reset();
}
