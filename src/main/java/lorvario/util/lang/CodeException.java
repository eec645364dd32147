/*
 * Unchecked exception carrying an optional string error code, plus its own message and
 * localized-message fields that take precedence over the values kept by RuntimeException.
 * Constructors pass the message to the superclass and also copy it into the message field. The
 * code-only constructor uses the code as the message too.
 */
package lorvario.util.lang;

/**
 * Basis for exception thrown by our app containing optional error code
 */
public class CodeException extends RuntimeException
{

    /**
     * Requested by user
     */
    public static final String ABORTED_BY_USER = "ABORTED_BY_USER";

    /**
     * Timeout error code
     */
    public static final String TIMEOUT = "TIMEOUT";
    /**
     * Access denied due to incorrect credentials
     */
    public static final String UNAUTHORIZED = "UNAUTHORIZED";

    /**
     * Unexpected error occurred
     */
    public static final String UNEXPECTED = "UNEXPECTED";
    private static final long serialVersionUID = 9189198424123621525L;
    protected String code;
    /**
     * getLocalizedMessage returns this field as is, so it stays null until setLocalizedMessage is
     * called rather than falling back to the message.
     */
    protected String localizedMessage;
    /**
     * When null, getMessage falls back to the superclass message.
     */
    protected String message;

    public CodeException()
    {
        super();
    }

    /**
     * The code doubles as the message, e.g. new CodeException(TIMEOUT) reports message TIMEOUT and
     * code TIMEOUT.
     */
    public CodeException(String code)
    {
        super(code);
        setMessage(code);
        setCode(code);
    }

    public CodeException(String message, String code)
    {
        super(message);
        setMessage(message);
        setCode(code);
    }

    public CodeException(String message, String code, Throwable cause)
    {
        super(message, cause);
        setMessage(message);
        setCode(code);
    }

    /**
     * No code is set here, so getCode returns null and codeEquals is false for every argument.
     */
    public CodeException(String message, Throwable cause)
    {
        super(message, cause);
        setMessage(message);
    }

    public CodeException(Throwable cause)
    {
        super(cause);
        // cause must be non-null, since its message is read directly.
        setMessage(cause.getMessage());
    }

    public boolean codeEquals(String code)
    {
        // A null argument gives false even when the stored code is also null.
        return (code != null) && (code.equals(getCode()));
    }

    public String getCode()
    {
        return code;
    }

    public String getLocalizedMessage()
    {
        return localizedMessage;
    }

    public String getMessage()
    {
        return message == null ? super.getMessage() : message;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setLocalizedMessage(String message)
    {
        this.localizedMessage = message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        // Throwable.toString calls the overridden getLocalizedMessage, so the class name is
        // followed by the localized message only when one was set. After that, each null field is
        // left out of the suffix.
        return super.toString() +
                (code == null ? "" : ", code=" + code) +
                (message == null ? "" : ", message=" + message) +
                (localizedMessage == null ? "" : ", localizedMessage=" + localizedMessage);
    }
}
