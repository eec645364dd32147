/*
 * Base for async Thrift callbacks: subclasses supply invoke, and callService runs it. A
 * ThriftServerException is mapped to a PurchaseCheckException carrying the server's error code and
 * message, and any other TException to a transport exception, packaged in an IoResult. Both
 * onComplete and onError end by dispatching callbackId on the shared observable.
 */
package com.cm.purchase.check;

import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.ThriftServerException;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;

abstract class ThriftCallback<T, R> implements AsyncMethodCallback<T> {

    private AsyncObservable observable;

    private AsyncObservable.CallbackId callbackId;

    /**
     * Both arguments are required; a null for either throws IllegalArgumentException before any
     * field is set.
     */
    public ThriftCallback(AsyncObservable observable, AsyncObservable.CallbackId callbackId) {
        if (observable == null) {
            throw new IllegalArgumentException("First argument can not be null");
        }
        if (callbackId == null) {
            throw new IllegalArgumentException("Second argument can not be null");
        }
        this.observable = observable;
        this.callbackId = callbackId;
    }

    abstract R invoke(T request) throws TException, ThriftServerException;

    private IoResult<R> callService(T toSend) {
        R result = null;
        PurchaseCheckException exception = null;
        try {
            result = invoke(toSend);
        }
        catch (ThriftServerException e) {
            exception = new PurchaseCheckException(e.errorCode, e.errorMessage);
        }
        catch (TException e) {
            exception = new PurchaseCheckException("Transport Exception", e);
        }
        return new IoResult<R>(result, exception);
    }

    @Override
    public final void onComplete(T response) {
        callService(response);
        // dispatch runs only after callService has returned, so the observable is notified after
        // the invoke call finishes.
        observable.dispatch(callbackId);
    }

    @Override
    public final void onError(Exception exception) {
        // Any exception reported by the async layer is wrapped in a PurchaseCheckException.
        IoResult<R> result = new IoResult<R>(null, new PurchaseCheckException(exception));
        observable.dispatch(callbackId);
    }

}
