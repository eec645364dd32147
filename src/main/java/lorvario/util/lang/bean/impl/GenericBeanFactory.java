/*
 * Base bean factory that wraps a subclass's createBeanInternal with checks. A null source and a
 * null result are each passed to LangHelper.throwRuntime unless the matching flag allows them. Any
 * exception from creation is passed there too, with the source in the message.
 */
package lorvario.util.lang.bean.impl;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class GenericBeanFactory implements IBeanFactory<Object, Object> {
    protected transient Log log = LogFactory.getLog(this.getClass());

    /**
     * allow null sources
     */
    protected boolean nullSourceAllowed = false;

    /**
     * allow to return null from creation
     */
    protected boolean nullResultAllowed = false;

    public boolean isNullSourceAllowed() {
        return nullSourceAllowed;
    }

    public void setNullSourceAllowed(boolean nullSourceAllowed) {
        this.nullSourceAllowed = nullSourceAllowed;
    }

    public boolean isNullResultAllowed() {
        return nullResultAllowed;
    }

    public void setNullResultAllowed(boolean nullResultAllowed) {
        this.nullResultAllowed = nullResultAllowed;
    }

    public void init() {
    }

    public void destroy() {
    }

    /**
     * Final, so subclasses change creation only by overriding createBeanInternal, and the null and
     * exception checks always run around it.
     */
    public final Object createBean(Object source) {
        if (!nullSourceAllowed && source == null) {
            LangHelper.throwRuntime("Null source not allowed");
        }

        Object bean = null;

        // The null-source check sits outside this try, so its failure is not reported as a
        // creation failure.
        try {
            bean = createBeanInternal(source);
        } catch (Exception e) {
            LangHelper.throwRuntime("Failed to create bean from source: " + source, e);
        }

        if (!nullResultAllowed && bean == null) {
            LangHelper.throwRuntime("Nothing created from source: " + source);
        }
        return bean;
    }

    /**
     * Returns null here, so without an override every call reaches the null-result check.
     */
    public Object createBeanInternal(Object source) {
        return null;
    }
}
