/*
 * Base for unit controllers, declared as a singleton bean, giving each subclass a transient logger
 * named after its concrete runtime class.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.UnitController;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.ReflectionXmlStringViewAdapter;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

@Bean(singleton = true)
public abstract class AbstractUnitController extends ReflectionXmlStringViewAdapter implements UnitController {

    protected transient Log log = LogFactory.getLog(getClass());

}
