/*
 * Unchecked exception that keeps its reason as an enum constant when given one, so callers can
 * test the reason with is or read it back.
 */
package lorvario.util.lang;

public class EnumException extends RuntimeException {
    private static final long serialVersionUID = -2732271197192083172L;

    final Enum<?> reason;

    public EnumException(Enum<?> reason) {
        super(String.valueOf(reason));
        this.reason = reason;
    }

    /**
     * Overloads are chosen by static type, so an enum passed as Object lands here and is not kept;
     * the reason stays null.
     */
    public EnumException(Object reason) {
        super(String.valueOf(reason));
        this.reason = null;
    }

    public EnumException(Throwable reason) {
        super(reason);
        this.reason = null;
    }

    /**
     * Unchecked cast; requesting the wrong enum type fails with ClassCastException at the caller's
     * assignment.
     */
    @SuppressWarnings({"unchecked"})
    public <T extends Enum<?>> T getReason() {
        return (T) reason;
    }

    public boolean is(Object o) {
        return LangHelper.equals(o, reason);
    }

}
