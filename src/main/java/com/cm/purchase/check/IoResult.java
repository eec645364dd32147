/*
 * Pairs a server call's result with the PurchaseCheckException it raised, either of which may be
 * null; toString prints both.
 */
package com.cm.purchase.check;

import com.cm.purchase.check.exception.PurchaseCheckException;

/**
 * 
 * 这个类是被用来包装IO异常和结果，当服务器异步返回
 * 
 * @param <T>
 */
public final class IoResult<T> {
    private T result;
    private PurchaseCheckException exception;

    /**
     * Leaves both the result and the exception null.
     */
    public IoResult() {
    }

    /**
     * 建立一个返回对象的具体类型
     */
    public IoResult(final T result, final PurchaseCheckException exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("IoResult [result=").append(result).append(", exception=").append(exception)
                        .append("]");
        return buf.toString();
    }

}
