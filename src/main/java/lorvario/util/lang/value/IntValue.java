package lorvario.util.lang.value;

/**
 * An int value, 0 unless given.
 */
public class IntValue implements IIntGetter {

    private int value;

    public IntValue() {
    }

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
