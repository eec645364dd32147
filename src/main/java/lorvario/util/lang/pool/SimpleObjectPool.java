/*
 * Reuses objects by keeping a first-in, first-out list of free instances for each exact runtime
 * class. get takes the oldest free instance of the requested class or creates one, through the
 * bean factory if set or through the no-argument constructor otherwise. It then calls a hook that
 * subclasses can override for each case. put files an object under its getClass(), so a subclass
 * instance is never handed out for its superclass.
 */
package lorvario.util.lang.pool;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

/**
 * simple Object Pool implemented using  map &lt; freeQueueId, LinkedList &gt;
 * may use external bean factory
 */
public class SimpleObjectPool implements ObjectPool {
    protected IBeanFactory<Object, Class<?>> beanFactory;
    
    protected transient Log log = LogFactory.getLog(this.getClass());

    /**
     * Lists are created lazily by put, so get on a class never returned yet finds null and creates
     * a new object.
     */
    Map<Class<?>, LinkedList<?>> free = new HashMap<Class<?>, LinkedList<?>>();

    // -1 for no limit
    int maxObjectsPerType = 64;

    public IBeanFactory<Object, Class<?>> getBeanFactory() {
        return beanFactory;
    }

    public void setBeanFactory(IBeanFactory<Object, Class<?>> beanFactory) {
        this.beanFactory = beanFactory;
    }

    public int getMaxObjectsPerType() {
        return maxObjectsPerType;
    }

    public void setMaxObjectsPerType(int maxObjectsPerType) {
        this.maxObjectsPerType = maxObjectsPerType;
    }

    @SuppressWarnings({"unchecked"})
    public <T> T get(Class<T> c) {
        LinkedList list = free.get(c);

        Object bean;
        if (list != null && !list.isEmpty()) {
            bean = list.remove();          
            pooledObjectGet(c, (T) bean);
        } else {
            bean = newObject(c);
            newObjectGet(c, (T) bean);
        }

        return (T) bean;
    }

    @SuppressWarnings({"unchecked"})
    public <T> void put(T obj) {
        Class c = obj.getClass();

        LinkedList list = this.free.get(c);

        if (list == null) {
            list = new LinkedList();
            this.free.put(c, list);
        }

        // At the cap the object is logged and dropped, not stored: with 64 already free, the 65th
        // put is discarded. A value of -1 disables the limit.
        if (maxObjectsPerType != -1 && list.size() >= maxObjectsPerType) {
            log.warn("Too many objects (" + list.size() + " of type " + c + " in the pool, max allowed " + maxObjectsPerType);
        } else {
            list.add(obj);
        }

    }

    protected <T> T newObject(Class<T> c) {
        T obj;

        try {
            // Failures from either path, including checked exceptions from newInstance, are
            // wrapped with the class name.
            obj = beanFactory == null ? c.newInstance() : (T) beanFactory.createBean(c);
        } catch (Exception e) {
            throw new RuntimeException("Failed to instantiate " + c, e);
        }

        return obj;
    }

    protected <T> void pooledObjectGet(Class<T> c, T obj) {
    }

    protected <T> void newObjectGet(Class<T> c, T obj) {
    }

}
