/*
 * JUnit base test: registers itself as bean test in the context, runs the annotations manager over
 * itself, then lets the subclass check the outcome in assertResult.
 */
package lorvario.context.impl.annotations;

import lorvario.context.impl.AbstractContextTest;

import org.junit.Test;

@Bean
public abstract class AbstractAnnotationTest extends AbstractContextTest {

	private ContextAnnotationsManager manager;

	public ContextAnnotationsManager getManager() {
		return manager;
	}

	public abstract void assertResult();

	@Test
	public final void test() {
		getContext().registerBean("test", null, this);

		manager = getBean(ContextAnnotationsManager.class);
		manager.process("test", this);

		assertResult();
	}

}
