/*
 * Contract the annotations manager calls per bean: processType for annotated classes, then, for
 * each annotated field, processFieldFactoryAnnotations on every handler before
 * processFieldTargetAnnotations on every handler.
 */
package lorvario.context.impl.annotations;

import java.lang.reflect.Field;

/**
 * Bean handling specific annotation
 * 
 * 
 */
public interface AnnotationHandler {

	Object getAutowired(String beanId, Field field, Object target, Autowired annotation);

	void processFieldFactoryAnnotations(String beanId, Field field, Object target, Class<?> beanClass) throws Exception;

	void processFieldTargetAnnotations(String beanId, Field field, Object target, Class<?> beanClass) throws Exception;

	void processType(String beanId, Object target, Class<?> beanClass) throws Exception;
}
