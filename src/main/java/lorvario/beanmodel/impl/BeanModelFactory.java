/*
 * Builds a bean model by fetching a BeanModelManagerImpl from the injected context and
 * initializing it with the given object; setContext must run before buildBeanModel, otherwise
 * context is null.
 */
package lorvario.beanmodel.impl;

import lorvario.beanmodel.BeanModelManager;
import lorvario.context.IContext;
import lorvario.context.IContextAware;

public class BeanModelFactory implements IContextAware {

    protected IContext context;

    public BeanModelManager buildBeanModel(Object v) {
        BeanModelManagerImpl beanModelManager = context.getBean(BeanModelManagerImpl.class);
        beanModelManager.init(v);
        return beanModelManager;
    }


    @Override
    public void setContext(IContext context) {
        this.context = context;
    }
}
