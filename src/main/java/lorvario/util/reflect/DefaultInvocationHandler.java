package lorvario.util.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

/**
 * InvocationHandler which delegates method calls to the proxied object.
 * if {@link #scheduler} is assigned, it uses it to invoke calls of void methods and of methods
 * whose return type accepts a Future.
 */
public class DefaultInvocationHandler implements InvocationHandler, IBeanFactory<Object, Object> {
    protected ScheduledThreadPoolExecutor scheduler;

    protected Log log = LogFactory.getLog(this);

    protected Object targetObject = null;

    public Object getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(Object targetObject) {
        this.targetObject = targetObject;
    }

    public ScheduledThreadPoolExecutor getScheduler() {
        return scheduler;
    }

    public void setScheduler(ScheduledThreadPoolExecutor scheduler) {
        this.scheduler = scheduler;
    }

    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        // Checked on the caller's thread; a scheduled task reads the target again when it runs.
        if (getTargetObject() == null) {
            throw new NullPointerException("Proxy target object is not set");
        }
        // With a scheduler a void method, or one whose return type accepts a Future, is called
        // asynchronously and the proxy gets the Future from submit; other methods (toString,
        // hashCode, equals, any other result) run on the caller's thread and return their result.
        if (scheduler != null && (method.getReturnType() == void.class || method.getReturnType().isAssignableFrom(Future.class))) {
            return scheduler.submit(new Runnable() {
                public void run() {
                    // Failures on the scheduler thread are only logged, never thrown to the
                    // caller.
                    try {
                        method.invoke(getTargetObject(), args);
                    } catch (Exception e) {
                        log.error("Failed to invoke method " + method + " (args=" + args + ") on " + getTargetObject(), e);
                    }
                }
            });
        } else {
            // Runs on the caller's thread; a target exception arrives wrapped in
            // InvocationTargetException and is rethrown unwrapped.
            try {
                return method.invoke(getTargetObject(), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    public boolean isTargetObjectInstantiated() {
        return targetObject != null;
    }

    public Object createBean(Object source) {
        // targetObject must be set first; the proxy implements only the interfaces its class
        // declares directly, and source is ignored.
        return Proxy.newProxyInstance(getClass().getClassLoader(), targetObject.getClass().getInterfaces(), this);
    }
}
