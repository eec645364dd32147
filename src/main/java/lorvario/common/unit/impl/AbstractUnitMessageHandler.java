/*
 * Base for singleton message handlers. getMessageType resolves the handled message class from the
 * subclass's generic parameter through LangHelper on the first call, then caches it for later
 * calls. Each subclass also gets a transient logger named after its runtime class.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.UnitMessage;
import lorvario.common.unit.UnitMessageHandler;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.ReflectionXmlStringViewAdapter;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

@Bean(singleton = true)
public abstract class AbstractUnitMessageHandler<T extends UnitMessage> extends ReflectionXmlStringViewAdapter
        implements UnitMessageHandler<T> {

    protected transient Log log = LogFactory.getLog(getClass());
    private Class<T> messageType;

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getMessageType() {
        if (messageType == null)
            messageType = (Class<T>) LangHelper.getGenericType(this);
        return messageType;
    }
}
