/*
 * Holds one recorded UI input or notice event, with a binary mapping that writes and reads its
 * fields in a fixed order. The mapping writes the enum ordinal as one byte, then the delay as a
 * long, the four ints, and finally the class name, and read consumes them in exactly that order.
 * equals and hashCode cover all seven fields, so a record read back from a file compares equal to
 * the one written. toString prints only the class name for the three notice types and the delay
 * plus arguments for the rest.
 */
package cm.common.gdx.uitesting;

import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.SerializeHelper;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.StringBuildHelper;

import java.io.IOException;

public class UIEventRecord {
    public enum UIEventRecordType {
        TOUCH_UP,
        TOUCH_DRAGGED,
        TOUCH_DOWN,
        KEY_DOWN,
        KEY_UP,
        KEY_TYPED,
        MOUSE_MOVED,
        SCROLLED,

        // notice events
        EVENT_SCREEN_SHOWN,
        EVENT_POPUP_SHOWN,
        EVENT_POPUP_HIDE,
    }

    /**
     * Both methods must keep the same field order; any field added to one side has to be added to
     * the other at the same position, or every later value is read misaligned.
     */
    public static final SerializeHelper.ClassMapping<UIEventRecord> serialization = new SerializeHelper.ClassMapping<UIEventRecord>(
            UIEventRecord.class, (byte) 0) {

        @Override
        public final void write(final UIEventRecord object, final SerializeDataOutput out) throws IOException {
            // Only the ordinal is stored, so reordering or inserting enum constants changes how
            // existing saved records decode; the read side maps this byte back through
            // getEnumById.
            out.writeByte((byte) object.eventType.ordinal());
            out.writeLong(object.delay);
            out.writeInt(object.arg0);
            out.writeInt(object.arg1);
            out.writeInt(object.arg2);
            out.writeInt(object.arg3);
            // Written as a generic object rather than a typed string, which is why the read side
            // takes it back with readObject and a cast.
            SerializeHelper.write(object.className, out);
        }

        @Override
        public final UIEventRecord read(final SerializeDataInput in) throws IOException {
            final UIEventRecord record = new UIEventRecord();

            record.eventType = ArrayUtils.getEnumById(UIEventRecordType.class, in.readByte());
            record.delay = in.readLong();

            record.arg0 = in.readInt();
            record.arg1 = in.readInt();
            record.arg2 = in.readInt();
            record.arg3 = in.readInt();
            record.className = (String) in.readObject();

            return record;
        }
    };

    public UIEventRecordType eventType;
    public long delay;
    /**
     * The four args are always written and compared, whatever the event type; toString shows them
     * only for non-notice events.
     */
    public int arg0;
    public int arg1;
    public int arg2;
    public int arg3;
    public String className;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + arg0;
        result = prime * result + arg1;
        result = prime * result + arg2;
        result = prime * result + arg3;
        // Folds the 64-bit delay into an int by xoring its high and low halves, e.g. a delay of
        // 4294967297 (high 1, low 1) contributes 0.
        result = prime * result + (int) (delay ^ (delay >>> 32));
        result = prime * result + ((eventType == null) ? 0 : eventType.hashCode());
        result = prime * result + ((className != null) ? className.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (obj == null) {return false;}
        if (getClass() != obj.getClass()) {return false;}
        UIEventRecord other = (UIEventRecord) obj;
        if (arg0 != other.arg0)
            {return false;}
        if (arg1 != other.arg1)
            {return false;}
        if (arg2 != other.arg2)
            {return false;}
        if (arg3 != other.arg3)
            {return false;}
        if (delay != other.delay)
            {return false;}
        if (eventType != other.eventType)
            {return false;}
        // Two null names are equal; null against non-null fails here, and non-null against null
        // fails in the next branch because String.equals(null) is false.
        if (className == null && other.className != null)
            {return false;}
        else
        if (className != null && !className.equals(other.className))
            {return false;}
        return true;
    }

    @Override
    public String toString() {
        // The notice types carry a screen or popup class name instead of meaningful delay and
        // args, so only the name is printed.
        if (eventType == UIEventRecordType.EVENT_POPUP_HIDE || eventType == UIEventRecordType.EVENT_POPUP_SHOWN || eventType == UIEventRecordType.EVENT_SCREEN_SHOWN) {
            return StringBuildHelper.get().asString(
                    eventType.name(), " ",
                    className
                    );
        } else {
            return StringBuildHelper.get().asString(
                    eventType.name(),
                    "\tDelay: ", delay,
                    "\tArgs: ", arg0, " ", arg1, " ", arg2, " ", arg3
                    );
        }
    }
}
