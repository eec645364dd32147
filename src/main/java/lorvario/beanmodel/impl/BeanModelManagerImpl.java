/*
 * Builds and maintains a tree of BeanModelImpl nodes that mirrors an object graph. buildBeanModel
 * classifies each value as a collection, a simple value or a compound value, then populateChildren
 * recurses into array or Iterable elements, or into fields that have both a getter and a setter,
 * walking up the superclasses. The mutators (setValue, addElement, removeElement, replaceValue,
 * createValue) change the node tree and the underlying objects together: they write through
 * property accessors or the parent List, then notify listeners. Listener registrations are queued
 * and applied only at the next fire call. Registered editors decide which types count as simple
 * and convert values to and from text.
 */
package lorvario.beanmodel.impl;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lorvario.beanmodel.BeanDescriptor;
import lorvario.beanmodel.BeanModel;
import lorvario.beanmodel.BeanModelInfo;
import lorvario.beanmodel.BeanModelListener;
import lorvario.beanmodel.BeanModelManager;
import lorvario.beanmodel.BeanPropertyInfo;
import lorvario.beanmodel.ValueEditor;
import lorvario.context.BeanNotFoundException;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.value.IValueParser;
import lorvario.util.lang.value.IValueProvider;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.ReflectHelper;

public class BeanModelManagerImpl implements BeanModelManager, IContextAware {

	static final String TOKEN_BEGIN = "${";
	static final String TOKEN_END = "}";
	static final String TOKEN_PREFIX_PROPERTY = "property";
	static final String TOKEN_SEPARATOR = ":";
	/**
	 * Matches tokens such as "${property:name}", with only letters and underscores on each side of
	 * the colon; "${property:first_name}" matches, but "${property:name1}" does not, because
	 * digits are not allowed.
	 */
	static final Pattern TOKEN_PATTERN = Pattern.compile(Pattern.quote(TOKEN_BEGIN) + "[_a-zA-Z]*"
			+ Pattern.quote(TOKEN_SEPARATOR) + "[_a-zA-Z]*" + Pattern.quote(TOKEN_END));

	protected IContext context;

	/**
	 * Available editors in processing order.
	 */
	List<ValueEditor> editors;
	BeanModelImpl root;

	transient Log log = LogFactory.getLog(getClass());

	/**
	 * Only the fire methods iterate this list; additions and removals wait in the two pending
	 * lists until checkListeners merges them at the start of the next fire call.
	 */
	List<BeanModelListener> listeners = new ArrayList<BeanModelListener>();
	private List<BeanModelListener> listenersRemove = new ArrayList<BeanModelListener>();
	private List<BeanModelListener> listenersAdd = new ArrayList<BeanModelListener>();

	Comparator<BeanModel> beanModelComparator = new BeanModelComparator();

	Stack<Object> recursionGuard = new Stack<Object>();

	/**
	 * Appends the child's value to the parent's List when index is null, or inserts it at index;
	 * arrays and other Iterables are rejected with UnsupportedOperationException.
	 */
	private void addCollectionElement(BeanModelImpl child, BeanModelImpl parent, Integer index) {
		assertCollection(parent);
		Object parentValue = parent.getValue();
		if (parentValue instanceof List) {
			@SuppressWarnings("unchecked")
			List<Object> list = (List<Object>) parentValue;
			if (index != null) {
				list.add(index, child.getValue());
			} else {
				list.add(child.getValue());
			}
		} else {
			throw new UnsupportedOperationException("Unexpected collection: " + parentValue);
		}
	}

	/**
	 * Collection is tested first, then simple, then compound. For a collection field, the element
	 * type comes from the first generic argument: List<String> gives String, List<Map<K,V>> gives
	 * Map, and List<? extends Number> gives Number, while a type variable or an array field leaves
	 * the element type unset.
	 */
	private void applyBeanDescriptor(BeanModelImpl model, Class<? extends Object> c, Field field) {
		if (isCollection(c)) {
			model.setDescriptor(BeanDescriptor.COLLECTION);
			if (field != null) {
				Type type = field.getGenericType();
				if (type instanceof ParameterizedType) {
					ParameterizedType parameterizedType = (ParameterizedType) type;
					Type elementType = parameterizedType.getActualTypeArguments()[0];
					if (elementType instanceof Class) {
						model.setElementType((Class<?>) elementType);
					} else if (elementType instanceof ParameterizedType) {
						model.setElementType((Class<?>) ((ParameterizedType) elementType).getRawType());
					} else if (elementType instanceof WildcardType
							&& ((WildcardType) elementType).getUpperBounds()[0] instanceof Class) {
						model.setElementType((Class<?>) ((WildcardType) elementType).getUpperBounds()[0]);
					}
				}
			}
		} else if (isSimpleType(c)) {
			model.setDescriptor(BeanDescriptor.SIMPLE);
		} else if (isCompoundType(c)) {
			model.setDescriptor(BeanDescriptor.COMPOUND);
		} else {
			throw new RuntimeException("Unexpected type: " + c);
		}
	}

	/**
	 * Additions are applied before removals, so a listener that is added and then removed within
	 * the same batch ends up absent.
	 */
	private void checkListeners() {
		if (!listenersAdd.isEmpty()) {
			for (BeanModelListener l : listenersAdd) {
				listeners.add(l);
			}
			listenersAdd.clear();
		}

		if (!listenersRemove.isEmpty()) {
			for (BeanModelListener l : listenersRemove) {
				listeners.remove(l);
			}
			listenersRemove.clear();
		}
	}

	/**
	 * Detaches depth first and by descending index, so the remaining indexes stay valid while
	 * children are removed and each removal event reports the index the child had. The children
	 * list is finally set to null rather than emptied, and other code tests for null.
	 */
	private void detachChildren(BeanModelImpl parent) {
		if (parent.getChildren() != null) {
			for (int i = parent.getSize() - 1; i >= 0; i--) {
				BeanModelImpl child = (BeanModelImpl) parent.getChild(i);
				detachChildren(child);
				child.setParent(null);
				child.setDetached(true);
				parent.children.remove(i);
				fireBeanModelRemoved(child, parent, i);
			}
			parent.setChildren(null);
		}
	}

	/**
	 * The first editor in list order whose supported types contain exactly this class wins; there
	 * is no subclass matching, so an editor listing Number is not used for Integer.
	 */
	private ValueEditor getEditor(Class<?> c) {
		if (editors == null) {
			return null;
		}
		int i = 0;
		for (int l = editors.size(); i < l; i++) {
			ValueEditor e = editors.get(i);
			if (e.getSupportedTypes().contains(c)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Unlike getEditor, this variant reports a missing editor by throwing NullPointerException
	 * instead of returning null.
	 */
	private ValueEditor getValidEditor(Class<?> c) {
		ValueEditor e = getEditor(c);
		if (e == null) {
			throw new NullPointerException("No registered editor for " + c);
		}
		return e;
	}

	/**
	 * Map is not Iterable, so a Map is treated as compound unless an editor claims its exact
	 * class.
	 */
	private boolean isCollection(Class<?> c) {
		return c.isArray() || Iterable.class.isAssignableFrom(c);
	}

	private boolean isCompoundType(Class<?> c) {
		return !isSimpleType(c) && !isCollection(c);
	}

	/**
	 * Checks if value type is simple.
	 * 
	 * @param type
	 *            value type
	 * @return <code>true</code> for primitive values, false if should expand properties
	 */
	private boolean isSimpleType(Class<?> type) {
		boolean simpleType = false;
		if (type == null) {
			throw new NullPointerException("Null type");
		}
		// Primitives and enums are always simple; a boxed type or String is simple only when some
		// editor lists that exact class.
		if (type.isPrimitive() || type.isEnum()) {
			simpleType = true;
		} else if (!LangHelper.isEmpty(editors)) {
			for (ValueEditor editor : editors) {
				if (editor.getSupportedTypes().contains(type)) {
					simpleType = true;
					break;
				}
			}
		}
		return simpleType;
	}

	private boolean needToPopulateChildren(Class<?> type) {
		// A null type (the superclass of Object) ends recursion, and any class whose name starts
		// with "java.lang" is never expanded; this is what stops the superclass walk at Object.
		return (type != null) && !type.getName().startsWith("java.lang")
				&& (isCompoundType(type) || isCollection(type));
	}

	private void populateChildren(BeanModelImpl model) {
		populateChildren(model, model.getType());
	}

	/**
	 * Enumerates object fields and creates their models.
	 * 
	 * @param model
	 *            bean model to populate children
	 * @param c
	 *            value class
	 */
	private void populateChildren(BeanModelImpl model, Class<?> c) {
		if (isCollection(c)) {
			populateChildrenElements(model, c);
		} else {
			populateChildrenFields(model, c);
		}
	}

	/**
	 * The model value must be non-null. Arrays are read through reflection, so primitive arrays
	 * work, with their elements boxed. A null element yields no node, so child positions can then
	 * differ from element positions.
	 */
	private void populateChildrenElements(BeanModelImpl model, Class<?> c) {
		if (c.isArray()) {
			for (int i = 0, l = Array.getLength(model.getValue()); i < l; i++) {
				buildBeanModel(Array.get(model.getValue(), i), model, null);
			}
			return;
		}
		Iterable<?> list = (Iterable<?>) model.getValue();
		for (Object o : list) {
			buildBeanModel(o, model, null);
		}
	}

	/**
	 * Check every field, merge annotations descriptions.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void populateChildrenFields(BeanModelImpl model, Class<?> c) {
		// getDeclaredFields covers only this class; inherited fields are added by the superclass
		// step at the end.
		Field[] fields = c.getDeclaredFields();
		if (!LangHelper.isEmpty(fields)) {
			for (Field f : fields) {
				// Transient and static fields are never modelled.
				if (Modifier.isTransient(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				String fieldName = f.getName();
				try {
					// fields without both getter and setter are skipped
					PropertyAccessor accessor = PropertyAccessor.$(c, fieldName);
					if (!accessor.canGetProperty() || !accessor.canSetProperty()) {
						continue;
					}
					BeanModelInfo beanModelInfoAnnotation = ReflectHelper.getAnnotation(f, BeanModelInfo.class);
					BeanModelImpl beanModel = new BeanModelImpl();
					beanModel.setInfo(beanModelInfoAnnotation);
					beanModel.setPropertyAccessor(accessor);
					// The node is attached to the end of the parent's children before its value is
					// set; callers sort afterwards.
					addChild(beanModel, model);
					beanModel.setManager(this);
					beanModel.setName(fieldName);
					beanModel.setType(f.getType());
					Object childValue = null;
					// When the parent has no value, the child node still exists, but with a null
					// value and no children.
					if (model.getValue() != null) {
						childValue = accessor.getProperty(model.getValue());
						beanModel.setValue(childValue);
					}
					applyBeanDescriptor(beanModel, accessor.getPropertyClass(), f);
					// The description comes first from the field's annotation, and otherwise from
					// the BeanModelInfo on the field's declared type.
					if (beanModelInfoAnnotation != null && !StringHelper.isEmpty(beanModelInfoAnnotation.description())) {
						beanModel.setDescription(beanModelInfoAnnotation.description());
					}
					if (StringHelper.isEmpty(beanModel.getDescription())) {
						// use type description
						BeanModelInfo beanModelBeanModelInfo = ReflectHelper.getAnnotation(beanModel.getType(),
								BeanModelInfo.class);
						if (beanModelBeanModelInfo != null
								&& !StringHelper.isEmpty(beanModelBeanModelInfo.description())) {
							beanModel.setDescription(beanModelBeanModelInfo.description());
						}
					}

					beanModel.setPropertyInfo(ReflectHelper.getAnnotation(f, BeanPropertyInfo.class));
					if (beanModel.getPropertyInfo() != null) {
						beanModel.setElementInstanceTypes(Arrays.asList(beanModel.getPropertyInfo()
								.elementInstanceTypes()));
						beanModel.setInstanceTypes(Arrays.asList(beanModel.getPropertyInfo().instanceTypes()));
						if (!StringHelper.isEmpty(beanModel.getPropertyInfo().valueListProvider())) {
							try {
								// valueListProvider names a context bean that is cast to
								// IValueProvider. A missing bean is only logged; any other failure
								// reaches the outer catch.
								beanModel.setValueList((List) ((IValueProvider) context.getBean(beanModel
										.getPropertyInfo().valueListProvider())).getValue());
							} catch (BeanNotFoundException e) {
								log.warn("valueListProvider not found: " + beanModel.getPropertyInfo().valueListProvider());
							}
						}
					}
					// Children are expanded from the value's runtime class, so a field declared
					// with an interface type is expanded using the concrete instance's fields.
					if (childValue != null && needToPopulateChildren(childValue.getClass())) {
						populateChildren(beanModel, childValue.getClass());
					}
				} catch (Throwable e) {
					// Any failure for one field aborts population, and the error is wrapped with
					// the field and the class that declares it.
					LangHelper.throwRuntime("Failed to process " + f + " for " + c, e);
				}
			}
		}
		// Superclass fields are appended to the same model after the subclass fields.
		Class<?> superClass = c.getSuperclass();
		if (needToPopulateChildren(superClass)) {
			populateChildren(model, superClass);
		}
	}

	/**
	 * Reads the named property from the model's value. A null value or a null property gives null,
	 * which getDisplayName appends as the text "null".
	 */
	private String prepareDisplayNameProperty(BeanModelImpl model, String propertyName) {
		String s = null;
		if (model.getValue() != null) {
			PropertyAccessor accessor = PropertyAccessor.$(model.getValue(), propertyName);
			Object value = accessor.getProperty(model.getValue());
			if (value != null) {
				s = value.toString();
			}
		}
		return s;
	}

	private String prepareDisplayNameToken(BeanModelImpl model, String prefix, String propertyName) {
		String s = null;
		// The "property" prefix is the only one accepted, compared case-insensitively.
		if (TOKEN_PREFIX_PROPERTY.equalsIgnoreCase(prefix)) {
			s = prepareDisplayNameProperty(model, propertyName);
		} else {
			throw new IllegalArgumentException("Unknown display name prefix: '" + prefix + "'");
		}
		return s;
	}

	/**
	 * Replaces existing collection element by matching old element model with new model's value.
	 */
	@SuppressWarnings("unchecked")
	private void replaceCollectionElement(BeanModelImpl modelNew) {
		BeanModelImpl modelParent = (BeanModelImpl) modelNew.getParent();
		assertCollection(modelParent);

		// The node's position among the parent's children is used as the List index, so this
		// relies on children matching the list elements one to one.
		int index = modelParent.indexOf(modelNew);
		// replace list element
		Object parentValue = modelParent.getValue();
		if (parentValue instanceof List) {
			List<Object> list = (List<Object>) parentValue;
			list.set(index, modelNew.getValue());
		} else {
			throw new UnsupportedOperationException("Unexpected collection: " + parentValue);
		}
	}

	private void resolveBeanModelInfo(BeanModelImpl model, Class<? extends Object> c) {
		// Does nothing when the model already has info, such as from a field annotation. Otherwise
		// it walks from c up through the superclasses and takes the first BeanModelInfo found.
		while (model.getInfo() == null) {
			BeanModelInfo beanModelInfo = ReflectHelper.getAnnotation(c, BeanModelInfo.class);
			if (beanModelInfo != null) {
				model.setInfo(beanModelInfo);
				String description = beanModelInfo.description();
				if (!StringHelper.isEmpty(description)) {
					model.setDescription(description);
				}
				break;
			}
			if (c.getSuperclass() == null) {
				break;
			}
			c = c.getSuperclass();
		}
	}

	/**
	 * Sets object value to bean model and obtains child models for compound value.
	 * 
	 * @param model
	 *            bean model
	 * @param obj
	 *            new value
	 */
	private void setValue(BeanModelImpl model, Object obj) {

		// The required check runs before anything changes, so a rejected null leaves the tree and
		// the object untouched.
		if (model.getPropertyInfo() != null && model.getPropertyInfo().required() && obj == null) {
			throw new IllegalArgumentException("Value required");
		}

		model.setValue(obj);
		// The old subtree is detached, firing removal events, before the new value is written;
		// this happens even when obj is null.
		detachChildren(model);

		// set model value to parent's property
		if (model.getPropertyAccessor() != null) {
			BeanModel parentModel = model.getParent();
			assert parentModel != null;
			assert parentModel.getValue() != null;
			model.getPropertyAccessor().setProperty(parentModel.getValue(), obj);
		}

		// Only compound nodes are rebuilt; a collection node given a new value keeps no children.
		if (model.isCompound()) {
			if (obj != null) {
				populateChildren(model);
				sortChildren(model);
			}
		}

		// For a collection element, the new value also replaces the parent List slot at this
		// node's index.
		if (model.getParent() != null && model.getParent().isCollection()) {
			replaceCollectionElement(model);
		}
	}

	void addChild(BeanModelImpl child, BeanModelImpl parent) {
		// For the root (parent null), the index is passed but never used.
		addChild(child, parent, parent == null ? 0 : parent.getSize());
	}

	/**
	 * The child must not already be attached. The index must lie between 0 and the parent's size,
	 * or List.add throws.
	 */
	void addChild(BeanModelImpl child, BeanModelImpl parent, int index) {
		assert child.getParent() == null;
		child.setParent(parent);
		child.detached = false;
		if (parent != null) {
			if (parent.getChildren() == null) {
				parent.setChildren(new ArrayList<>());
			}
			assert !parent.getChildren().contains(child);
			parent.getChildren().add(index, child);
		}
	}

	/**
	 * Adds new value editor to the list (to be processed AFTER existing ones).
	 * 
	 * @param editor
	 *            appended editor
	 */
	@Override
	public void addEditor(ValueEditor editor) {
		if (editors == null) {
			editors = new ArrayList<ValueEditor>();
		}
		editors.add(editor);
	}

	BeanModel addElement(BeanModelImpl model) {
		return addElement(model, null);
	}

	BeanModel addElement(BeanModelImpl model, Class<?> type) {
		return addElement(model, type, model.getSize());
	}

	/**
	 * Adds new list element.
	 */
	BeanModel addElement(BeanModelImpl model, Class<?> type, int index) {
		assertCollection(model);
		BeanModelImpl childModel = null;
		try {
			Class<?> elementType = type == null ? model.getElementType() : type;
			Object elementValue = elementType.newInstance();
			childModel = buildBeanModel(elementValue, model, index);
			addCollectionElement(childModel, model, index);
			fireBeanModelAdded(childModel);
		} catch (Exception e) {
			LangHelper.throwRuntime("Failed to add element to " + model, e);
		}
		return childModel;
	}

	/**
	 * Reattaches an existing node together with its value at index; sortCollectionChildren uses
	 * this.
	 */
	void addElement(BeanModelImpl model, BeanModelImpl child, int index) {
		assertCollection(model);
		addChild(child, model, index);
		addCollectionElement(child, model, index);
		fireBeanModelAdded(child);
	}

	@Override
	public void addListener(BeanModelListener l) {
		// The listener receives nothing until the next fire call merges the queue.
		listenersAdd.add(l);
	}

	void assertCollection(BeanModel model) {
		assertDescriptor(model, BeanDescriptor.COLLECTION);
	}

	void assertCompound(BeanModel model) {
		assertDescriptor(model, BeanDescriptor.COMPOUND);
	}

	void assertDescriptor(BeanModel model, BeanDescriptor descriptor) {
		if (!descriptor.equals(model.getDescriptor())) {
			throw new IllegalArgumentException("Specified bean descriptor must be '" + descriptor + "': " + model);
		}
	}

	void assertSimple(BeanModel model) {
		assertDescriptor(model, BeanDescriptor.SIMPLE);
	}

	/**
	 * A null value yields null and adds no node. The node is attached before population, and its
	 * name is the value's simple class name; sortChildren leaves collections in their list order.
	 */
	BeanModelImpl buildBeanModel(Object o, BeanModelImpl parent, Integer index) {
		BeanModelImpl model = null;
		if (o != null) {

			Class<? extends Object> c = o.getClass();
			model = new BeanModelImpl();
			model.setManager(this);
			if (index != null) {
				addChild(model, parent, index);
			} else {
				addChild(model, parent);
			}
			model.setType(c);
			model.setValue(o);
			model.setName(o.getClass().getSimpleName());
			applyBeanDescriptor(model, c, null);
			resolveBeanModelInfo(model, c);
			if (model.isCollection() || model.isCompound()) {
				populateChildren(model, c);
			}
			sortChildren(model);
		}
		return model;
	}

	Object createValue(BeanModelImpl model) {
		return createValue(model, null);
	}

	Object createValue(BeanModelImpl model, Class<?> ct) {

		Object obj = null;

		if (ct == null) {
			ct = model.getType();
		}

		try {
			// List is an interface and cannot be instantiated, so ArrayList is created for it; any
			// other interface or abstract class fails in newInstance and is wrapped.
			if (List.class.equals(ct)) {
				obj = new ArrayList<Object>();
			}
			if (obj == null) {
				obj = ct.newInstance();
			}
			setValue(model, obj);
			// setValue built the children from the model's old type; when a different class is
			// requested, those children are cleared and the node is retyped, reclassified and
			// rebuilt from ct.
			if (!ct.equals(model.getType())) {
				if (model.children != null) {
					model.children.clear();
				}
				model.setType(ct);
				model.setName(ct.getSimpleName());
				applyBeanDescriptor(model, ct, null);
				resolveBeanModelInfo(model, ct);
				if (model.isCollection() || model.isCompound()) {
					populateChildren(model, ct);
				}
				sortChildren(model);
			}
			fireBeanModelChanged(model);
		} catch (Exception e) {
			LangHelper.throwRuntime("Failed to create value for " + ct, e);
		}
		return obj;
	}

	void fireBeanModelAdded(BeanModel model) {
		// Queued listener changes are merged first, then listeners are notified in registration
		// order.
		checkListeners();
		for (BeanModelListener l : listeners) {
			l.beanModelAdded(model);
		}
	}

	void fireBeanModelChanged(BeanModel model) {
		checkListeners();
		for (BeanModelListener l : listeners) {
			l.beanModelChanged(model);
		}
	}

	void fireBeanModelRemoved(BeanModel model, BeanModel parent, int index) {
		checkListeners();
		for (BeanModelListener l : listeners) {
			l.beanModelRemoved(model, parent, index);
		}
	}

	public Comparator<BeanModel> getBeanModelComparator() {
		return beanModelComparator;
	}

	String getDisplayName(BeanModelImpl model) {
		String s;
		// Without an annotated displayName, the field or class name is used. Otherwise literal
		// text is copied and each token is replaced; for example, "Item ${property:name}" with
		// name "bolt" gives "Item bolt".
		if (model.info == null || StringHelper.isEmpty(model.info.displayName())) {
			s = model.name;
		} else {
			String displayName = model.info.displayName();
			Matcher m = TOKEN_PATTERN.matcher(displayName);
			StringBuilder result = new StringBuilder();
			int start = 0;
			int stop;
			while (m.find()) {
				stop = m.start();
				if (start < stop) {
					result.append(displayName.substring(start, stop));
				}
				start = m.end();
				// Strips the two-character "${" and the one-character "}" to leave "prefix:name".
				String token = displayName.substring(stop + TOKEN_BEGIN.length(), start - TOKEN_END.length());
				String[] pair = StringHelper.tokens(token, true, TOKEN_SEPARATOR);
				if (pair.length != 2) {
					throw new IllegalArgumentException("Invalid display name pattern: '" + displayName
							+ "' (erroneous token: '" + token + "'");
				}
				result.append(prepareDisplayNameToken(model, pair[0], pair[1]));
			}
			if (start < displayName.length()) {
				result.append(displayName.substring(start));
			}
			s = result.toString();
		}
		return s;
	}

	@Override
	public List<ValueEditor> getEditors() {
		return editors;
	}

	@Override
	public BeanModel getRoot() {
		return root;
	}

	String getValueAsText(BeanModelImpl model) {
		ValueEditor editor = getEditor(model.getType());
		// Uses the editor for the exact model type; without one it falls back to String.valueOf,
		// so a null value gives "null".
		return editor == null ? String.valueOf(model.getValue()) : editor.toString(model.getValue(), model.getType());
	}

	@Override
	public IValueParser getValueParser(Class<?> type) {
		// Requires setContext to have been called.
		return context.getValueParser(type);
	}

	public void init(Object instance) {
		// A null instance leaves root null.
		root = buildBeanModel(instance, null, null);
	}

	/**
	 * Removes model from parent collection.
	 * 
	 * @return model index in parent list before removal.
	 */
	int removeElement(BeanModelImpl model) {
		assert model.getParent() != null && model.getParent().isCollection();
		BeanModelImpl parent = (BeanModelImpl) model.getParent();
		assertCollection(parent);

		// The List element and the child node are removed at the same index; the node is then
		// detached and the removal event fires, reporting that index.
		int index = parent.indexOf(model);
		Object value = parent.getValue();
		if (value instanceof List) {
			@SuppressWarnings("unchecked")
			List<Object> list = (List<Object>) value;
			list.remove(index);
			parent.getChildren().remove(index);
			model.setParent(null);
			model.setDetached(true);
			fireBeanModelRemoved(model, parent, index);
		} else {
			throw new UnsupportedOperationException("Unexpected collection: " + value);
		}
		return index;
	}

	@Override
	public void removeListener(BeanModelListener l) {
		listenersRemove.add(l);
	}

	Object removeValue(BeanModelImpl model) {
		Object value = model.getValue();
		// remove all children beans
		setValue(model, null);
		if (model.getParent() != null && model.getParent().isCollection()) {
			removeElement(model);
		} else {
			// everything else is component value changed
			fireBeanModelChanged(model);
		}
		return value;
	}

	Object replaceValue(BeanModelImpl model, Object newValue) {
		Object oldValue = model.getValue();
		setValue(model, newValue);
		fireBeanModelChanged(model);
		return oldValue;
	}

	Object replaceValueFromText(BeanModelImpl model, String text) {
		ValueEditor editor = getValidEditor(model.getType());
		// Parses with the editor for the exact model type; a NullPointerException is thrown when
		// there is none.
		return replaceValue(model, editor.fromString(text, model.getType()));
	}

	public void setBeanModelComparator(Comparator<BeanModel> beanModelComparator) {
		this.beanModelComparator = beanModelComparator;
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;
	}

	/**
	 * Sets new list of editors.
	 * 
	 * @param editors
	 *            editors in processing order; overrides existing list
	 * @see #addEditor(ValueEditor)
	 */
	public void setEditors(List<ValueEditor> editors) {
		this.editors = editors;
	}

	public void setRoot(BeanModelImpl root) {
		this.root = root;
	}

	void sortChildren(BeanModelImpl model) {
		// Collections are never sorted here, because their child order must match the List order.
		if (model.getChildren() != null && beanModelComparator != null && !model.isCollection()) {
			Collections.sort(model.getChildren(), beanModelComparator);
		}
	}

	void sortCollectionChildren(BeanModelImpl model) {
		assertCollection(model);
		// Values that are not both Comparable compare as equal, and Collections.sort is stable, so
		// they keep their relative order.
		Comparator<BeanModel> comp = new Comparator<BeanModel>() {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public int compare(BeanModel model1, BeanModel model2) {
				Object v1 = model1.getValue();
				Object v2 = model2.getValue();
				return v1 instanceof Comparable && v2 instanceof Comparable ? ((Comparable) v1).compareTo((Comparable) v2)
						: 0;
			}
		};

		// A copy is sorted because the next step empties the children list.
		List<BeanModel> children = new ArrayList<BeanModel>(model.children);
		Collections.sort(children, comp);
		sortCollectionChildren(model, children);
	}

	void sortCollectionChildren(BeanModelImpl model, List<BeanModel> list) {
		assertCollection(model);
		// Fires one removal event per element and then one addition event per element; the list
		// must hold this collection's own nodes.
		for (int i = model.getSize() - 1; i >= 0; i--) {
			// removeElement keeps the collection value in sync, elements are
			// added again below; the given list must not be the children list itself
			removeElement((BeanModelImpl) model.getChild(i));
		}
		for (int i = 0, i_len = list.size(); i < i_len; i++) {
			addElement(model, (BeanModelImpl) list.get(i), i);
		}
	}

	/**
	 * Creates value from text. DOES NOT modify tree state.
	 * 
	 * @param type
	 *            value type to create
	 * @param s
	 *            text to create value
	 * @return created value
	 */
	@Override
	public <T> T valueFromText(Class<T> type, String s) {
		// A NullPointerException is thrown when no editor is registered for exactly this type.
		ValueEditor editor = getValidEditor(type);
		return editor.fromString(s, type);
	}

}
