package lorvario.context.impl.annotations;

/**
 * When processBean returns true, the manager runs no annotation handlers on that bean.
 */
public interface BeanProcessor {

	/**
	 * @param beanId
	 *            bean ID
	 * @param bean
	 *            instance
	 * @return whether this processor handles this object or not
	 */
	boolean processBean(String beanId, Object bean);
}
