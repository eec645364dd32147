/*
 * Settings type extending GenericSettings with a public field that holds a bean processor
 * implementation class.
 */
package lorvario.context.impl.annotations;

import lorvario.util.system.GenericSettings;

public class ContextAnnotationsManager$Settings extends GenericSettings {
	public Class<? extends ContextAnnotationsManager$BeanProcessor> beanProcessorType;

}
