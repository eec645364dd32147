/*
 * Resolves beans by id. The first lookup of an id takes the bean from the context and records its
 * class. Later lookups take or create an instance of that class through the inherited pool.
 */
package lorvario.util.lang.pool;

import java.util.HashMap;

import lorvario.context.IContext;
import lorvario.context.IContextAware;

public class ContextLinkedPool extends SimpleObjectPool implements IContextAware {
    protected IContext context;

    protected final HashMap<String, Class> idToClassMapping = new HashMap<String, Class>();

    @SuppressWarnings({"unchecked"})
    public <T> T get(String id) {
        Class c = idToClassMapping.get(id);
        Object o;

        if (c != null) {
            o = get(c);
        } else {
            // setContext must be called before an unseen id is requested; a null bean is not
            // recorded, so the context is asked again next time.
            o = context.getBean(id);
            if (o != null) {
                idToClassMapping.put(id, o.getClass());
            }
        }
        return (T) o;
    }

    public void setContext(IContext context) {
        this.context = context;
    }
}
