package lorvario.util.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Test;

public class DefaultInvocationHandlerTest {

    public interface Named {
        String getName();
    }

    static class NamedImpl implements Named {
        public String getName() {
            return "rider";
        }

        @Override
        public String toString() {
            return "NamedImpl rider";
        }
    }

    /** With a scheduler set, a method returning a String and the proxy's toString give their results. */
    @Test
    public void scheduledProxyReturnsNonVoidResults() {
        ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
        try {
            DefaultInvocationHandler handler = new DefaultInvocationHandler();
            NamedImpl target = new NamedImpl();
            handler.setTargetObject(target);
            handler.setScheduler(scheduler);
            Named proxy = (Named) handler.createBean(null);

            assertEquals("rider", proxy.getName());
            assertEquals("NamedImpl rider", proxy.toString());
            assertEquals(target.hashCode(), proxy.hashCode());
            assertTrue(proxy.equals(target));
        } finally {
            scheduler.shutdownNow();
        }
    }
}
