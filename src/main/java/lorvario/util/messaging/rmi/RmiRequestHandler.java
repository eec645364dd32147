/*
 * Serves RmiRequests by reflectively calling methods on objects registered per messenger.
 * registerTarget builds a shared name-to-Method table per type name and stores the instance in
 * that messenger's attributes. handleRequest resolves type info, method and the receiving
 * messenger's target, invokes it, and stores the return value in the response. A target must be
 * registered on a messenger before requests for its type arrive there.
 */
package lorvario.util.messaging.rmi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import lorvario.util.lang.Callable;
import lorvario.util.lang.attributes.Attributes;
import lorvario.util.messaging.Messenger;
import lorvario.util.messaging.impl.AbstractRequestHandler;

public class RmiRequestHandler extends AbstractRequestHandler<RmiRequest, RmiResponse>
{

	/**
	 * Shared across messengers, one per type name; it is also the key into each TargetInfo map.
	 */
	@SuppressWarnings("rawtypes")
	class TargetTypeInfo<T>
	{
		Class<T> type;

		@SuppressWarnings("unchecked")
		final Map<String, Method> methods = new HashMap();
	}

	/**
	 * Stored as a messenger attribute; maps type info to the instance serving that type on this
	 * messenger.
	 */
	class TargetInfo
	{
		@SuppressWarnings({ "unchecked", "rawtypes" })
		final Map<TargetTypeInfo<?>, Object> targetMap = new HashMap();
	}

	// Fields

	@SuppressWarnings({ "unchecked", "rawtypes" })
	Map<String, TargetTypeInfo<?>> targetInfoMap = new HashMap();

	/**
	 * Holds the messenger only while a target method runs, so the target can reach it through
	 * messengerProvider.
	 */
	ThreadLocal<Messenger> messengerThreadLocal = new ThreadLocal<Messenger>();

	/**
	 * provides the messenger of the request currently being handled
	 */
	Callable.CR<Messenger> messengerProvider = new Callable.CR<Messenger>()
	{
		@Override
		public Messenger call()
		{
			Messenger messenger = messengerThreadLocal.get();
			// The assert runs only with assertions enabled; otherwise null comes back outside a
			// handled call.
			assert messenger != null;
			return messenger;
		}
	};

	// end-Fields

	// methods

	public Callable.CR<Messenger> getMessengerProvider()
	{
		return messengerProvider;
	}

	@Override
	protected Class<RmiRequest> getRequestType()
	{
		return RmiRequest.class;
	}

	@Override
	protected Class<RmiResponse> getResponseType()
	{
		return RmiResponse.class;
	}

	@Override
	protected void handleRequest(Messenger messenger, RmiRequest request, RmiResponse response) throws Exception
	{
		TargetTypeInfo<?> info;
		synchronized (targetInfoMap)
		{
			info = cast(targetInfoMap.get(request.typeName));
		}
		validate(info != null, "TargetTypeInfo not found for %s", request.typeName);

		Method method = info.methods.get(request.methodName);
		validate(method != null, "Method '%s' not found for %s", request.methodName, request.typeName);

		Object result = null;

		try
		{
			// Set before the invoke so code inside the target method sees the current messenger.
			messengerThreadLocal.set(messenger);

			TargetInfo targetInfo = messenger.attrs().get(TargetInfo.class);
			validate(targetInfo != null, "TargetInfo not found for %s", messenger);

			Object target = targetInfo.targetMap.get(info);
			// Method.invoke accepts a null parameters array for methods taking no arguments.
			result = method.invoke(target, request.parameters);
		}
		catch (InvocationTargetException e)
		{
			// Unwraps so the caller sees the target's own exception; causes that are not
			// Exceptions stay wrapped.
			if (e.getCause() instanceof Exception)
			{
				throw (Exception) e.getCause();
			}
			throw e;
		}
		finally
		{
			// Cleared even on failure so the thread does not keep the messenger for a later
			// request.
			messengerThreadLocal.set(null);
		}

		// Reached only when the invoke succeeded; on an exception result is left unset here.
		response.result = result;
	}

	@Override
	protected RmiResponse newResponse()
	{
		return new RmiResponse();
	}

	public <T> void registerTarget(Messenger messenger, Class<T> type, T instance)
	{
		String typeName = type.getName();

		TargetTypeInfo<T> info = null;
		// The first registration of a type name builds the method table; later ones reuse it
		// whatever the instance.
		synchronized (targetInfoMap)
		{
			info = cast(targetInfoMap.get(typeName));
			if (info == null)
			{
				info = new TargetTypeInfo<T>();
				info.type = type;
				for (Method method : type.getDeclaredMethods())
				{
					// Keyed by name only, so overloads overwrite each other; getDeclaredMethods
					// omits inherited methods.
					info.methods.put(method.getName(), method);
				}

				targetInfoMap.put(typeName, info);
			}
		}

		// Locking the messenger stops two registrations from each creating a separate TargetInfo.
		synchronized (messenger)
		{
			TargetInfo attr = messenger.attrs().get(TargetInfo.class);
			if (attr == null)
			{
				Attributes attrs = messenger.attrs();
				attr = new TargetInfo();
				attrs.put(attr);
			}

			// Registering the same type again on one messenger replaces the earlier instance.
			attr.targetMap.put(info, instance);
		}
	}

}
