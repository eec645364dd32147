/*
 * Extends the notice handler with reusable pieces for analytics mappings: conditions that test a
 * notice argument, value sources that turn an enum argument into a 1-based number, and mappers
 * that unwrap value holders or enums. update() registers a named storage with the StorageManager
 * service. Each handled notice runs the base handling and then marks that storage dirty, so
 * update() must have run before the first notice arrives.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.Notice;
import cm.common.serial.StringKeyStorable;
import cm.common.util.BiMarker;
import cm.common.util.Mapper;
import cm.common.util.holder.ValueHolder;

public class AnalyticsEventMapper extends AnalyticsNoticeHandler implements Updatable {

    /**
     * Each condition compares a notice argument against true with EQUALS. The last number, 0, 1 or
     * 2, is passed as the threshold to Notice.checkArg.
     */
    protected static NoticeCondition firstCondition = createCondition(Boolean.valueOf(true), Notice.ICheck.EQUALS, 0);
    protected static NoticeCondition secondCondition = createCondition(Boolean.valueOf(true), Notice.ICheck.EQUALS, 1);
    protected static NoticeCondition thirdCondition = createCondition(Boolean.valueOf(true), Notice.ICheck.EQUALS, 2);
    protected static NoticeValueSource firstValue = new FirstEnumValue();
    protected static NoticeValueSource secondValue = new SecondEnumValue();

    public enum Check {
        NOT_EQUALS, EQUALS, LESS, MORE, MORE_OR_EQUALS, LESS_OR_EQUALS;

        /**
         * Tests value against intValue with value on the left, so intCheck(3, 5, MORE) evaluates 5
         * > 3 and returns true. A null check throws in the switch.
         */
        public static boolean intCheck(int intValue, int value, Check check) {
            boolean result;
            switch (check) {
                case MORE:
                    result = value > intValue;
                    break;
                case LESS:
                    result = value < intValue;
                    break;
                case MORE_OR_EQUALS:
                    result = value >= intValue;
                    break;
                case LESS_OR_EQUALS:
                    result = value <= intValue;
                    break;
                case EQUALS:
                    result = value == intValue;
                    break;
                case NOT_EQUALS:
                    result = value != intValue;
                    break;
                default:
                    result = false;
            }
            return result;
        }

    }

    private static class FirstEnumValue implements NoticeValueSource {

        public final int getValue(Notice notice) {
            // Adds one to the ordinal, so the first constant yields 1 and a valid enum never
            // yields 0. Arg 0 must be an Enum or the cast throws.
            int result = ((Enum) notice.getArg(0)).ordinal() + 1;
            return result;
        }
    }

    private static class SecondEnumValue implements NoticeValueSource {

        public final int getValue(Notice notice) {
            return ((Enum) notice.getArg(1)).ordinal() + 1;
        }
    }

    private static NoticeCondition createCondition(Object value, Notice.ICheck check, int threshold) {
        return new ValueCondition(value, check, threshold);
    }

    protected static final Mapper<Object, Object> valueUnwrapper = new Mapper<Object, Object>() {

        public final Object call(Object content) {
            assert content instanceof ValueHolder;
            Object result = ((ValueHolder) content).getValue();
            return result;
        }
    };
    protected static final Mapper<Object, Object> enumIndex = new EnumOrdinalMapper();
    protected static final Mapper<Object, Object> enumIndexAlt = new EnumOrdinalMapper();

    private static final class EnumOrdinalMapper implements Mapper<Object, Object> {

        final int base;

        EnumOrdinalMapper() {
            this.base = 0;
        }

        /**
         * Returns the ordinal plus base, which is 0 here, so the first constant maps to 0. When
         * assertions are off, a non-enum value gives null.
         */
        public final Object call(Object enumValue) {
            assert enumValue.getClass().isEnum() : " " + enumValue;
            Object result = enumValue.getClass().isEnum() ? Integer.valueOf(((Enum) enumValue).ordinal() + base) : null;
            return result;
        }
    }

    protected StringKeyStorable analyticsStorage;

    /**
     * Registers the storage under its tag each time it runs, and StorageManager asserts that a tag
     * is registered only once.
     */
    public final void update() {
        analyticsStorage = AppCore.getService(StorageManager.class).register(new StringKeyStorable("fnm.bndr"));
    }

    protected final void onNotice(Notice notice) {
        super.onNotice(notice);
        analyticsStorage.setDirty();
    }

    private BiMarker<Notice, String> keyMapper = new KeyMapper(this);

    private final class KeyMapper implements BiMarker<Notice, String> {

        KeyMapper(AnalyticsEventMapper pOwner) {
            this.owner = pOwner;
        }

        final AnalyticsEventMapper owner;

    }


}
