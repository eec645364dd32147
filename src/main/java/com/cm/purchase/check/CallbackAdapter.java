/*
 * Adapts a Thrift AsyncMethodCallback to an AsyncObservable. On completion it passes the response
 * to the subclass's sendRequest and turns Thrift failures into a PurchaseCheckException held in an
 * IoResult. On error it wraps the exception the same way. Either path ends by dispatching the
 * fixed CallbackId given at construction, so one adapter instance reports under a single id.
 */
package com.cm.purchase.check;

import com.cm.purchase.check.AsyncObservable.CallbackId;
import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.ThriftServerException;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;

/**
 * 
 * 这是一个适配器被用来对thrift调用和产生作出适当的反应
 * 
 */
abstract class CallbackAdapter<T, R> implements AsyncMethodCallback<T> {
    private AsyncObservable observable;
    private CallbackId callbackId;

    public CallbackAdapter(AsyncObservable observable, final CallbackId callbackId) {
        if (observable == null) {
            throw new IllegalArgumentException("First argument can not be null");
        }
        if (callbackId == null) {
            throw new IllegalArgumentException("Second argument can not be null");
        }
        this.observable = observable;
        this.callbackId = callbackId;
    }

    /**
     * 将被触发时，异步thrift方法调用失败，这个实现，包装异常，并通知监听的类
     */
    @Override
    public final void onError(Exception exception) {
        PurchaseCheckException checkException = new PurchaseCheckException(exception);
        IoResult<R> result = new IoResult<R>(null, checkException);
        observable.dispatch(callbackId);
    }

    @Override
    public final void onComplete(T response) {
        IoResult<R> result = wrapResult(response);
        observable.dispatch(callbackId);
    }

    /**
     * 执行具体的thrift调用
     */
    abstract R sendRequest(T t) throws TException;

    /**
     * Throws no checked exception: a ThriftServerException keeps its error code and message, any
     * other TException becomes a transport failure, and on failure the result stays null.
     */
    private IoResult<R> wrapResult(T t) {
        R r = null;
        PurchaseCheckException e = null;
        try {
            r = sendRequest(t);
        } catch (ThriftServerException ex) {
            e = new PurchaseCheckException(ex.errorCode, ex.errorMessage);
        } catch (TException ex) {
            e = new PurchaseCheckException("Transport Exception", ex);
        }
        return new IoResult<R>(r, e);
    }
}
