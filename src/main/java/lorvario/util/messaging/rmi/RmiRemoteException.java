package lorvario.util.messaging.rmi;

/**
* Runtime exception wrapping the remote exceptional response (valid, but transimission, object).
* exceptionTranscoder can't convert the object to it's local analog or null is returned from the callback
*/
public class RmiRemoteException extends RuntimeException
{

    private static final long serialVersionUID = 3826560866205388424L;

    // Fields

    Object remoteObject;

    // end-Fields

    public RmiRemoteException(Object remoteObject)
    {
        // The message is the remote object's string form, "null" when it is null.
        super(String.valueOf(remoteObject));

        this.remoteObject = remoteObject;
    }

    /**
     * The caller chooses T; a wrong choice fails with ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    public <T> T getRemoteObject()
    {
        return (T) remoteObject;
    }

}
