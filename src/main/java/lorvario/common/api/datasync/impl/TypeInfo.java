/*
 * Holds metadata for one type in public mutable fields: the class, its properties, a hash, an
 * optional stream decoder and encoder, an index byte, a classifier, and, for simple types, the
 * matching SimpleType.
 */
package lorvario.common.api.datasync.impl;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Callable;

public class TypeInfo extends AbstractEntity {
	private static final long serialVersionUID = -1909790960951181478L;

	public Class<?> type;

	public List<PropertyInfo> properties;

	public Integer hash;

	public Callable.CRP<Object, InputStream> decoder;
	public Callable.CP2<Object, OutputStream> encoder;

	public boolean runtime;

	public Byte index;

	public SimpleType simpleType;

	// type info of the component
	public TypeInfo componentTypeInfo;

	public TypeClassifier classifier;

	/**
	 * A type counts as simple exactly when a SimpleType has been assigned.
	 */
	public boolean isSimple() {
		return simpleType != null;
	}

}
