/*
 * Holds the parsed definition of one bean: how to obtain the instance (a bean class with a
 * constructor, a factory class, or a factory bean with a factory method), the names of its init
 * and destroy methods, scope, threading and ordering flags, and the properties to set on it
 * afterwards. Configured values arrive as strings and nullable flags, while the reflective Class,
 * Constructor and Method fields and the transient fields are filled in by the code that resolves
 * the definition. The four InvocableDef holders for constructor, factory, init and destroy are
 * created on first use by the name and argument accessors, so the raw holder getters can return
 * null until then. xmlAttrs and xmlContent write out the whole state as XML.
 */
package lorvario.context.impl.def;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import lorvario.util.lang.XmlStringBuilder;

public class BeanDef extends ValueDef {

    private static final long serialVersionUID = 4997716990269561191L;
    /**
     * The flags are nullable Booleans so an unset value can be told apart from an explicit false;
     * only singleton has a default.
     */
    Boolean abstractBean;
    Class<?> beanClass;
    String className;
    Constructor<?> constructor;
    
    /**
     * Stays null until setConstructorDef is called or a constructor-argument accessor creates it;
     * even a read through getConstructorArgDefs creates it, which then makes a constructorDef
     * element appear in xmlContent.
     */
    InvocableDef constructorDef;
    
    String createAfterBeanId;
    /**
     * Transient fields are left out of Java serialization and come back as null, false or 0 after
     * deserialization, so they hold only runtime state: the create-after beans, looked-up
     * lifecycle methods and creation statistics.
     */
    public transient BeanDef[] createAfterThis;

    public transient boolean destroyLookupDone;
    public transient Method destroyMethod;
    InvocableDef destroyMethodDef;

    Object factoryBean;
    String factoryBeanId;
    Class<?> factoryClass;
    String factoryClassName;
    Method factoryMethod;
    InvocableDef factoryMethodDef;
    
    
    String id;
    Boolean initInNewThread;
    Boolean initInSwingThread;

    public transient boolean initLookupDone;
    public transient Method initMethod;
    
    InvocableDef initMethodDef;

    Boolean lazy;
    String parent;
    /**
     * Properties set on the bean after it is created, in order.
     */
    List<PropertyDef> propertyDefs;
    String ref;
    /**
     * Defaults to true; isSingleton also treats an explicit null as singleton, while getSingleton
     * returns the raw value, null included.
     */
    Boolean singleton = true;
    public transient int statsCreatedObjectCount;
    public transient long statsCreatedObjectTime;
    Class<?> type;
    

    
    /**
     * Creates the constructor holder on first use; the three helpers below do the same for the
     * destroy, factory and init holders, and both the getters and the setters of names and
     * argument lists go through them.
     */
    private InvocableDef getOrCreateConstructorDef() {
        if (constructorDef == null) {
            constructorDef = new InvocableDef();
        }
        return constructorDef;
    }
    
    private InvocableDef getOrCreateDestroyMethodDef() {
        if (destroyMethodDef == null) {
            destroyMethodDef = new InvocableDef();    
        }
        return destroyMethodDef;
    }       

    private InvocableDef getOrCreateFactoryMethodDef() {
        if (factoryMethodDef == null) {
            factoryMethodDef = new InvocableDef();
        }
        return factoryMethodDef;
    }
    
    private InvocableDef getOrCreateInitMethodDef() {
        if (initMethodDef == null) {
            initMethodDef = new InvocableDef();    
        }
        return initMethodDef;
    }
    
    public Boolean getAbstractBean() {
        return abstractBean;
    }

    public Class<?> getBeanClass() {
        return beanClass;
    }

    public String getClassName() {
        return className;
    }
    
    public Constructor<?> getConstructor() {
        return constructor;
    }

    /**
     * The holder is created if absent, but the list inside it stays null until
     * setConstructorArgDefs or a setter on the holder fills it.
     */
    public List<ArgDef> getConstructorArgDefs() {
        return getOrCreateConstructorDef().argDefs;
    }
    
    /**
     * Returns the field without creating it, so callers must expect null when no constructor
     * argument or holder was ever read or set.
     */
    public InvocableDef getConstructorDef() {
        return constructorDef;
    }
    
    public String getCreateAfterBeanId() {
        return createAfterBeanId;
    }

    public InvocableDef getDestroyMethodDef() {
        return destroyMethodDef;
    }

    /**
     * Reading the name creates an empty destroy holder as a side effect, which then shows up in
     * xmlContent.
     */
    public String getDestroyMethodName() {
        return getOrCreateDestroyMethodDef().name;
    }

    public Object getFactoryBean() {
        return factoryBean;
    }
    
    public String getFactoryBeanId() {
        return factoryBeanId;
    }

    public Class<?> getFactoryClass() {
        return factoryClass;
    }
    
    public String getFactoryClassName() {
        return factoryClassName;
    }

    public Method getFactoryMethod() {
        return factoryMethod;
    }

    public List<ArgDef> getFactoryMethodArgDefs() {
        return getOrCreateFactoryMethodDef().argDefs;
    }
    
    public InvocableDef getFactoryMethodDef() {
        return factoryMethodDef;
    }

    public String getFactoryMethodName() {
        return getOrCreateFactoryMethodDef().name;
    }

    public String getId() {
        return id;
    }

    public Boolean getInitInNewThread() {
        return initInNewThread;
    }
    
    public Boolean getInitInSwingThread() {
        return initInSwingThread;
    }
    
    public InvocableDef getInitMethodDef() {
        return initMethodDef;
    }

    public String getInitMethodName() {
        return getOrCreateInitMethodDef().name;
    }

    public Boolean getLazy() {
        return lazy;
    }

    public String getParent() {
        return parent;
    }

    public List<PropertyDef> getPropertyDefs() {
        return propertyDefs;
    }

    public void setPropertyDefs(List<PropertyDef> propertyDefs) {
        this.propertyDefs = propertyDefs;
    }

    public String getRef() {
        return ref;
    }

    public Boolean getSingleton() {
        return singleton;
    }
    
    public Class<?> getType() {
        return type;
    }
    
	/**
	 * Example: singleton null gives true, Boolean.TRUE gives true, and only Boolean.FALSE gives
	 * false.
	 */
	public boolean isSingleton() {
		return singleton == null || singleton;
	}

    public void setAbstractBean(Boolean abstractBean) {
        this.abstractBean = abstractBean;
    }

    public void setBeanClass(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    public void setClassName(String className) {
        this.className = className;
    }
    
    public void setConstructor(Constructor<?> constructor) {
        this.constructor = constructor;
    }

    public void setConstructorArgDefs(List<ArgDef> argDefs) {
        getOrCreateConstructorDef().argDefs = argDefs;
    }
    
    public void setConstructorDef(InvocableDef constructorDef) {
        this.constructorDef = constructorDef;
    }
    
    public void setCreateAfterBeanId(String createAfterBeanId) {
        this.createAfterBeanId = createAfterBeanId;
    }

    public void setDestroyMethodDef(InvocableDef destroyMethodDef) {
        this.destroyMethodDef = destroyMethodDef;
    }
    
    /**
     * Writes into whatever holder is current, so a later setDestroyMethodDef replaces the holder
     * and with it the name set here.
     */
    public void setDestroyMethodName(String name) {
        getOrCreateDestroyMethodDef().name = name;
    }

    public void setFactoryBean(Object factoryBean) {
        this.factoryBean = factoryBean;
    }
    
    public void setFactoryBeanId(String factoryBeanId) {
        this.factoryBeanId = factoryBeanId;
    }

    public void setFactoryClass(Class<?> factoryClass) {
        this.factoryClass = factoryClass;
    }
    
    public void setFactoryClassName(String factoryClassName) {
        this.factoryClassName = factoryClassName;
    }

    public void setFactoryMethod(Method factoryMethod) {
        this.factoryMethod = factoryMethod;
    }

    public void setFactoryMethodArgDefs(List<ArgDef> argDefs) {
        getOrCreateFactoryMethodDef().argDefs = argDefs;
    }
    
    public void setFactoryMethodDef(InvocableDef factoryMethodDef) {
        this.factoryMethodDef = factoryMethodDef;
    }

    public void setFactoryMethodName(String name) {
        getOrCreateFactoryMethodDef().name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitInNewThread(Boolean initInNewThread) {
        this.initInNewThread = initInNewThread;
    }
    
    public void setInitInSwingThread(Boolean initInSwingThread) {
        this.initInSwingThread = initInSwingThread;
    }

    public void setInitMethodDef(InvocableDef initMethodDef) {
        this.initMethodDef = initMethodDef;
    }
    
    public void setInitMethodName(String name) {
        getOrCreateInitMethodDef().name = name;
    }

    public void setLazy(Boolean lazy) {
        this.lazy = lazy;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }  
    
    public void setSingleton(Boolean singleton) {
        this.singleton = singleton;
    }
    
    /**
     * Also stores the class in the inherited object field so the two stay in step; passing null
     * clears both.
     */
    public void setType(Class<?> type) {
        this.type = type;
        object = type;
    }
    
    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        // Inherited attributes come first, then the configured strings and flags, then the
        // reflective values, which stay null until the definition is resolved.
        super.xmlAttrs(xml);
        xml.attr("id", id);
        xml.attr("className", className);
        xml.attr("ref", ref);
        xml.attr("parent", parent);
        xml.attr("abstractBean", abstractBean);
        xml.attr("initInNewThread", initInNewThread);
        xml.attr("initInSwingThread", initInSwingThread);
        xml.attr("singleton", singleton);
        xml.attr("lazy", lazy);
        xml.attr("factoryBeanId", factoryBeanId);
        xml.attr("factoryClassName", factoryClassName);
        xml.attr("createAfterBeanId", createAfterBeanId);
            
        xml.attr("beanClass", beanClass);
        xml.attr("factoryMethod", factoryMethod);
        xml.attr("factoryClass", factoryClass);
        xml.attr("constructor", constructor);
        xml.attr("factoryBean", factoryBean);
        xml.attr("type", type);
    }
    
    @Override
    public void xmlContent(XmlStringBuilder xml) {
        // Holders are written in init, destroy, constructor, factory order after the inherited
        // content; any of them may still be null if no accessor or setter created it.
        super.xmlContent(xml);
        xml.element(initMethodDef, "initMethodDef");
        xml.element(destroyMethodDef, "destroyMethodDef");
        xml.element(constructorDef, "constructorDef");
        xml.element(factoryMethodDef, "factoryMethodDef");
    }
}
