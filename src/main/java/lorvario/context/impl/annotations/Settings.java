package lorvario.context.impl.annotations;

import lorvario.util.system.GenericSettings;

/**
 * Each ContextAnnotationsManager loads these as system settings when it is constructed.
 */
public class Settings extends GenericSettings {

	private static final long serialVersionUID = 7378377847444793894L;

	/**
	 * If set, all beans will be processed with this processor
	 */
	public Class<? extends BeanProcessor> beanProcessorType;

}
