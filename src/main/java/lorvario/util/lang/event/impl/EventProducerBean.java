/*
 * Bean with one list shared by every instance of the class and, per instance, a registry of
 * consumer objects.
 */
package lorvario.util.lang.event.impl;

import java.util.ArrayList;

import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;

public class EventProducerBean extends GenericBean
{
    static final ArrayList<Object> eventPool = new ArrayList<Object>(8);
    Registry<Object> consumers = new RegistryImpl<Object>();
}
