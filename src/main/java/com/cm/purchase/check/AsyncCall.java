/*
 * Runs a subclass's call() on a supplied ExecutorService; executeAsync queues it and returns at
 * once.
 */
package com.cm.purchase.check;

import java.util.concurrent.ExecutorService;

import org.apache.thrift.TException;

/**
 * 这个抽象是用来提供实现，使一个方法可以异步执行的抽象类
 * 
 */
abstract class AsyncCall {
	private ExecutorService executor;

    public AsyncCall(final ExecutorService executor) {
        if (executor == null)
            throw new IllegalArgumentException("Argument can not be null");
        this.executor = executor;
    }

    /**
     * 要异步执行的调用在这里实现
     */
    abstract void call() throws TException;

    /**
     * 在ExecutorService中异步执行调用
     */
    public final void executeAsync() {
        // Any Exception thrown by call(), including TException, is caught and logged as a warning,
        // so no Exception escapes the task.
        executor.execute(new Runnable() {

            @Override
            public final void run() {
                try {
                    AsyncCall.this.call();
                } catch (Exception e) {
                    PurchaseCheckLog.warn("Can not call asynchronously", e);
                }

            }
        });
    }
}
