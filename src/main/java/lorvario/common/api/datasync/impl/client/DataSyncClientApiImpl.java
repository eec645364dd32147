/*
 * Rebuilds a client-side object graph from a binary snapshot, then applies incremental change
 * records to it. readState reads a header of type and property hashes into index maps, checks the
 * root type and any runtime types named by class name, and then decodes the root object with
 * readTarget. readTarget works recursively and builds holders, registries, arrays, beans or
 * interface proxies, and simple values. It records each non-simple object in refTargetMap under
 * its reference number, so later back-references and readChanges records can find it. readChanges
 * therefore depends on a prior readState, and reading errors go to handle.
 */
package lorvario.common.api.datasync.impl.client;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import lorvario.common.api.datasync.client.ClientData;
import lorvario.common.api.datasync.client.DataSyncClientApi;
import lorvario.common.api.datasync.impl.AbstractDataSync;
import lorvario.common.api.datasync.impl.ChangeType;
import lorvario.common.api.datasync.impl.DataImpl;
import lorvario.common.api.datasync.impl.PropertyInfo;
import lorvario.common.api.datasync.impl.SimpleType;
import lorvario.common.api.datasync.impl.TypeClassifier;
import lorvario.common.api.datasync.impl.TypeInfo;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryMapView;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.lang.registry.RegistryMapImpl;
import lorvario.util.net.http.HttpServer;
import lorvario.util.reflect.ReflectHelper;

public class DataSyncClientApiImpl extends AbstractDataSync implements DataSyncClientApi {

	/**
	 * Registers the page only when the debug API exposes an HTTP server; otherwise the call does
	 * nothing. The cast requires clientData to be a ClientDataImpl, which is what createClient
	 * returns.
	 */
	@Override
	public <T> void addDebugClientPage(ClientData<T> clientData, String path) {
		HttpServer httpServer = debugApi.getHttpServer();
		if (httpServer != null) {
			ClientDataHtmlAdapter adapter = context.getBean(ClientDataHtmlAdapter.class);
			adapter.bind((ClientDataImpl) clientData);
			httpServer.addHandler(adapter, path);
		}
	}

	@Override
	public <T> ClientData<T> createClient(Class<T> type) {
		// Only the type is set here; typeInfo, target and the index maps stay unset until
		// readState fills them.
		ClientDataImpl<T> clientData = new ClientDataImpl<T>();
		clientData.type = type;

		return clientData;
	}

	@Override
	public <T> ClientData<T> createClient(Class<T> type, InputStream is) {
		ClientData<T> clientData = createClient(type);
		readState(clientData, is);

		return clientData;
	}

	@Override
	public <T> ClientData<T> createClient(Class<T> type, byte[] bytes) {
		ClientData<T> clientData = createClient(type);
		readState(clientData, new ByteArrayInputStream(bytes));

		return clientData;
	}

	/**
	 * Always returns true so that it can sit inside an assert. Logging therefore happens only when
	 * assertions are enabled and debug logging is on.
	 */
	boolean debugRead(Class<?> type, String name, Object value) {
		return debugRead(type, name, value, "");
	}

	boolean debugRead(Class<?> type, String name, Object value, Object debugInfo) {
		if (log.isDebugEnabled()) {
			log.debug("< %s=%s (%s) [%s]", name, value, type, debugInfo);
		}
		return true;
	}
	

	/**
	 * Looks up an object that mapResult registered earlier; the assert catches a reference that
	 * appears before its object was read. The unchecked cast takes its type from the caller's
	 * variable.
	 */
	@SuppressWarnings("unchecked")
	<T> T getTarget(ClientDataImpl<?> clientData, Integer ref) {
		T obj = (T) LangHelper.cast(clientData.refTargetMap.get(ref));
		assert obj != null;

		return obj;
	}

	<T> T mapResult(ClientDataImpl<?> clientData, T result, Integer ref) {
		// Registering happens before the object's contents are read, so nested or cyclic
		// references to it resolve. A null ref, used for simple types, registers nothing, and a
		// reused ref trips the assertion.
		if (ref != null) {
			assert result != null;
			assert !clientData.refTargetMap.containsKey(ref);
			clientData.refTargetMap.put(ref, result);
		}
		return result;
	}
	

	@Override
	public <T> void readChanges(ClientData<T> clientData, InputStream is) {
		assert clientData != null;
		assert is != null;

		try {
			ClientDataImpl clientDataImpl = (ClientDataImpl) clientData;
			DataInputStream dis = new DataInputStream(is);

			short changeCount = dis.readShort();
			assert debugRead(short.class, "changeCount", changeCount);
			for (int i = 0; i < changeCount; i++) {
				int changeIndex = dis.readInt();
				// Change indices must be consecutive across calls: after index 7 the next must be
				// 8. The value -1 means no change has been read yet.
				assert clientDataImpl.lastReadChangeIndex == -1 || clientDataImpl.lastReadChangeIndex + 1 == changeIndex; 
				clientDataImpl.lastReadChangeIndex = changeIndex;
				
				// A byte outside the ordinal range throws, and the exception is passed to handle.
				ChangeType changeType = ChangeType.values()[dis.readByte()];
				assert debugRead(byte.class, "changeType", changeType);
				int ref = dis.readInt();
				assert debugRead(int.class, "ref", ref);
				switch (changeType) {
					case HOLDER: {
						// The existing holder is updated in place, so anything holding it sees the
						// new value.
						Holder h = getTarget(clientDataImpl, ref);
						readHolderValue(clientDataImpl, h, dis);
						break;
					}
					case REGISTRY_ADD:
					case REGISTRY_REMOVE: {
						Registry registry = getTarget(clientDataImpl, ref);
						// The position is a short; REGISTRY_ADD inserts at it and REGISTRY_REMOVE
						// removes at it.
						int index = dis.readShort();
						assert debugRead(short.class, "index", index);
						if (changeType == ChangeType.REGISTRY_ADD) {
							// The added element carries its own type index, so no TypeInfo is
							// passed.
							Object element = readTarget(clientDataImpl, null, dis, null);
							registry.add(element, index);
						} else {
							registry.remove(index);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			handle(e);
		}
	}

	@Override
	public <T> void readChanges(ClientData<T> clientData, byte[] bytes) {
		readChanges(clientData, new ByteArrayInputStream(bytes));
	}

	void readHolderValue(ClientDataImpl<?> clientDataImpl, Holder<Object> h, DataInputStream dis) {
		try {
			// The size byte acts as a presence flag: 1 means a target value follows, and 0 clears
			// the holder to null.
			int aspectValueSize = dis.readByte();
			assert debugRead(byte.class, "holderSize", aspectValueSize);
			assert aspectValueSize == 0 || aspectValueSize == 1;

			if (aspectValueSize == 1) {
				Object value = readTarget(clientDataImpl, null, dis, null);
				h.set(value);
			} else {
				h.set(null);
			}
		} catch (Exception e) {
			handle(e);
		}

	}



	@Override
	public <T> void readState(ClientData<T> clientData, InputStream IS) {
		try {
			ClientDataImpl clientDataImpl = (ClientDataImpl) clientData;
			DataInputStream dis = new DataInputStream(IS);

			// Both maps are replaced on each call, so reading state again discards the previous
			// header.
			clientDataImpl.typeIndexMap = new HashMap<Integer, Byte>();
			clientDataImpl.propertyIndexMap = new HashMap<Integer, Byte>();

			byte typeCount = dis.readByte();
			assert debugRead(byte.class, "typeCount", typeCount);
			// A type's index is its position in this header, and a property's index is its
			// position within its type's list; both are keyed by the hash. For example, the second
			// type listed gets index 1. Counts are signed bytes.
			for (byte i = 0; i < typeCount; i++) {
				Integer typeHash = dis.readInt();
				assert debugRead(int.class, "typeHash", typeHash);
				clientDataImpl.typeIndexMap.put(typeHash, i);

				byte propertyCount = dis.readByte();
				assert debugRead(byte.class, "propertyCount", propertyCount);
				for (byte j = 0; j < propertyCount; j++) {
					Integer propertyHash = dis.readInt();
					assert debugRead(int.class, "propertyHash", propertyHash);
					clientDataImpl.propertyIndexMap.put(propertyHash, j);
				}
			}
			
			clientDataImpl.typeInfo = checkType(clientDataImpl, clientDataImpl.type);
			clientDataImpl.runtime = true;

			byte runtimeTypeCount = dis.readByte();
			assert debugRead(byte.class, "runtimeTypeCount", runtimeTypeCount);
			for (byte i = 0; i < runtimeTypeCount; i++) {
				// Runtime types arrive as class names, are loaded by reflection, and are passed
				// through checkType.
				Class runtimeType = ReflectHelper.getClass(dis.readUTF());
				checkType(clientDataImpl, runtimeType);
			}
			
			assert debugRead(null, "-------------------", "");

			// Even though the root TypeInfo is known, the stream still carries its type index
			// byte, which readTarget asserts.
			clientDataImpl.target = readTarget(clientDataImpl, clientDataImpl.typeInfo, dis, null);
			
			assert debugRead(null, "-------------------", "EOF");
		} catch (Exception e) {
			handle(e);
		}
	}
	

	@SuppressWarnings({"unchecked", "rawtypes"})
	<T> Object readTarget(final ClientDataImpl<T> clientDataImpl, TypeInfo typeInfo, DataInputStream dis, Object merge) {
		Object result = null;

		try {
			byte typeIndex = dis.readByte();
			assert debugRead(byte.class, "typeIndex", typeIndex);

			// null value marker
			if (typeIndex == -128) {
				return null;
			}
			
			// reference to an already read object
			if (typeIndex == -127) {
				int ref = dis.readInt();
				assert debugRead(int.class, "ref", ref);
				result = getTarget(clientDataImpl, ref);
				assert result != null;
				return result;
			}

			if (typeInfo == null) {
				typeInfo = clientDataImpl.typeList.get(typeIndex);
			}
			assert typeIndex == typeInfo.index.byteValue();
			
			Integer ref = null;
			if (typeInfo.classifier != TypeClassifier.SIMPLE) {
				ref = dis.readInt();
				assert debugRead(int.class, "ref", ref);
			}

			// A decoder installed by setDecoder reads the whole value, and the classifier branches
			// are skipped.
			if (typeInfo.decoder != null) {
				result = typeInfo.decoder.call(dis);
				mapResult(clientDataImpl, result, ref);
				assert result != null;
				return result;
			}

			Registry registry;
			
			switch (typeInfo.classifier) {
				case HOLDER:
					Holder h;
					// merge is an existing object taken from a final field; it is filled in place
					// instead of being replaced.
					if (merge == null) {
						h = new Holder.Impl();
					} else {
						h = (Holder.Impl) merge;
					}
					result = mapResult(clientDataImpl, h, ref);
					readHolderValue(clientDataImpl, h, dis);
					break;
				case REGISTRY:
					registry = (Registry) merge;
					if (registry == null) {
						// RegistryMapView types get a RegistryMapImpl, and every other registry
						// type gets a RegistryImpl.
						if (RegistryMapView.class.isAssignableFrom(typeInfo.type)) {
							registry = new RegistryMapImpl();
						} else {
							registry = new RegistryImpl();
						}
					}
					// The registry is registered before its elements so that the elements can
					// refer back to it.
					mapResult(clientDataImpl, registry, ref);

					short registrySize = dis.readShort();
					assert debugRead(short.class, "registrySize", registrySize);
					for (int i = 0; i < registrySize; i++) {
						Object element = readTarget(clientDataImpl, null, dis, null);
						registry.add(element);
					}
					result = registry;
					
					break;
				case ARRAY:
					short arraySize = dis.readShort();
					assert debugRead(short.class, "arraySize", arraySize);
					// The array's element type comes from componentTypeInfo and its length from
					// arraySize; it is registered before its elements are read.
					Object array = mapResult(clientDataImpl, Array.newInstance(typeInfo.componentTypeInfo.type, arraySize), ref);
					Object e;
					for (int i = 0; i < arraySize; i++) {
						e = readTarget(clientDataImpl, null, dis, null);
						Array.set(array, i, e);
					}
					result = array;
					break;
				case COMPLEX:
					Callable.CP2<PropertyInfo, Object> postProcess;
					// A concrete class is instantiated by reflection, and each property value is
					// written into its field on that bean.
					if (!typeInfo.type.isInterface()) {
						try {
							result = ReflectHelper.newInstance(typeInfo.type);
							mapResult(clientDataImpl, result, ref);
							final Object bean = result;
							postProcess = new Callable.CP2<PropertyInfo, Object>() {
								@Override
								public void call(PropertyInfo propertyInfo, Object propertyValue) {
									ReflectHelper.setFieldValue(propertyInfo.field, propertyValue, bean);
								}
							};
						} catch (Exception ex) {
							LangHelper.wrap(ex, this, typeInfo.type);
							postProcess = null;
						}
					} else {
						// An interface becomes a proxy backed by a map from property name to
						// value. Each no-argument method call returns the entry stored under the
						// method's name.
						final Map<String, Object> map = new HashMap<String, Object>();
						postProcess = new Callable.CP2<PropertyInfo, Object>() {
							@Override
							public void call(PropertyInfo propertyInfo, Object propertyValue) {
								assert !map.containsKey(propertyInfo.name);
								map.put(propertyInfo.name, propertyValue);
							}
						};
						InvocationHandler handler = new InvocationHandler() {
							@Override
							public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
								assert args == null;
								String name = method.getName();
								assert map.containsKey(name);
								Object value = map.get(name);
								return value;
							}
						};
						result = mapResult(clientDataImpl, ReflectHelper.newProxy(typeInfo.type, handler), ref);
					}
					
					byte propertyCount = dis.readByte();
					assert debugRead(byte.class, "propertyCount", propertyCount);
					for (int i = 0; i < propertyCount; i++) {
						byte index = dis.readByte();
						assert debugRead(byte.class, "propertyIndex", index);
						// The index selects the property from typeInfo.properties. A missing entry
						// means the stream names a property this side does not know, so reading
						// stops with an exception.
						PropertyInfo propertyInfo = typeInfo.properties.get(index);
						if (propertyInfo == null) {
							throw new RuntimeException(String.format("Property with index %d not found for type %s, most likely this exists on server, but missing on client", index, typeInfo.type));
						}

						Object mergeValue = null;
						// A final field's current value is passed as merge so that it is filled in
						// place. When that value is non-null, postProcess is skipped, since the
						// field already holds the filled object.
						if (propertyInfo.fieldFinal) {
							mergeValue = ReflectHelper.getFieldValue(propertyInfo.field, result);
						}
						Object propertyValue = readTarget(clientDataImpl, propertyInfo.typeInfo, dis, mergeValue);
						if (mergeValue == null) {
							postProcess.call(propertyInfo, propertyValue);
						}
					}
					break;
				case SIMPLE:
					// Enums are read through SimpleType.readEnum, and other simple values through
					// their simpleType reader.
					if (typeInfo.type.isEnum()) {
						result = SimpleType.readEnum(typeInfo.type, dis);
					} else {
						result = typeInfo.simpleType.read(dis);
					}
					break;

			}

		} catch (Exception e) {
			handle(e);
		}
		assert result != null;
		return result;
	}

	
	@Override
	public <T> void setDecoder(ClientData<?> clientData, Class<T> type, Callable.CRP<T, InputStream> decoder) {
		DataImpl dataImpl = (DataImpl) cast(clientData);
		dataImpl.decoders.put(type, decoder);
		
		for (Object item : dataImpl.typeList) {
			TypeInfo typeInfo = (TypeInfo) item;
			if (typeInfo != null && type.isAssignableFrom(typeInfo.type)) {
				typeInfo.decoder = LangHelper.cast(decoder);
			}
		}
	}


}
