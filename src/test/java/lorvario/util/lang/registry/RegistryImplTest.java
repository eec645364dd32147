package lorvario.util.lang.registry;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventConsumer;

public class RegistryImplTest {

    /** A bean's event reaches each consumer in its registry, and fireEvent returns after the last. */
    @Test
    public void eventReachesEveryConsumerAndFireEventReturns() {
        final List<String> got = new ArrayList<String>();
        GenericBean bean = new GenericBean();
        bean.addEventConsumer(new EventConsumer() {
            public void consumeEvent(Event event) {
                got.add("first " + event.getId());
            }
        });
        bean.addEventConsumer(new EventConsumer() {
            public void consumeEvent(Event event) {
                got.add("second " + event.getId());
            }
        });
        bean.fireEvent("created");
        bean.fireEvent("changed");
        assertEquals("[first created, second created, first changed, second changed]", got.toString());
    }
}
