/*
 * Adapts a Thrift asynchronous callback so that, once a call completes or fails, the shared
 * observable is told which call finished by dispatching this callback's fixed id. On success the
 * subclass's unwrap turns the raw response into the result type. Thrift server and transport
 * failures are mapped to PurchaseCheckException. On error the incoming exception is wrapped the
 * same way.
 */
package com.cm.purchase.check;

import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.ThriftServerException;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;

/** Callback class for async io operations with Thrift server and asynchronous operations */
abstract class IoAsyncCallback<T, R> implements AsyncMethodCallback<T> {

	private AsyncObservable observable;
	private AsyncObservable.CallbackId callbackId;

	/** Creates callback that notifies the observable with the given id*/
	public IoAsyncCallback(AsyncObservable observable, AsyncObservable.CallbackId callbackId) {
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
	 * Subclasses extract the R value from the raw Thrift response; a ThriftServerException is
	 * converted using its error code and message, and any other TException becomes a transport
	 * failure.
	 */
	abstract R unwrap(T response) throws TException, ThriftServerException;

	private IoResult<R> getIoResult(T response) {
		R result = null;
		PurchaseCheckException exception = null;
		try {
			result = unwrap(response);
		} catch (ThriftServerException tse) {
			exception = new PurchaseCheckException(tse.errorCode, tse.errorMessage);
		} catch (TException e) {
			exception = new PurchaseCheckException("Transport Exception", e);
		}
		return new IoResult<R>(result, exception);
	}

	@Override
	public final void onComplete(T response) {
		getIoResult(response);
		observable.dispatch(callbackId);
	}

	@Override
	public final void onError(Exception exception) {
		PurchaseCheckException exc = new PurchaseCheckException(exception);
		new IoResult<R>(null, exc);
		observable.dispatch(callbackId);
	}

}
