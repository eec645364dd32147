package lorvario.util.messaging.rmi;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import lorvario.util.lang.Callable;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.messaging.Messenger;

/**
 * Builds proxies that turn interface calls into RmiRequest queries sent over a messenger.
 */
public class RmiClientFactory extends GenericBean
{

	// Fields

	/**
	 * (React on exceptional responses from server) Optional; if set, commonly
	 * is used to convert exceptional response objects
	 * (valid, but merely for transmission, object) to runtime exceptions to
	 * rethrow in the client side. if callback returns null, the original remote
	 * exception will be thrown
	 */
	Callable.CRP<? extends RuntimeException, Object> exceptionTranscoder;

	// end-Fields

	@SuppressWarnings("unchecked")
	public <T> T createClient(final Class<T> type, final Messenger messenger)
	{
		// Both RMI message types are registered before any proxy call can send them. Each
		// createClient call registers them again.
		messenger.registerMessageType(RmiRequest.class);
		messenger.registerMessageType(RmiResponse.class);

		InvocationHandler handler = new InvocationHandler()
		{

			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
			{
				// Only the type and method names are sent, not parameter types, so overloads
				// sharing a name cannot be told apart. Proxy also routes equals, hashCode and
				// toString here; they are answered locally by identity.
				if (method.getDeclaringClass() == Object.class)
				{
					String name = method.getName();
					if ("equals".equals(name))
					{
						return proxy == args[0];
					}
					if ("hashCode".equals(name))
					{
						return System.identityHashCode(proxy);
					}
					return type.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
				}
				String typeName = type.getName();
				String methodName = method.getName();
				return invokeRemote(messenger, typeName, methodName, args);
			}

		};

		// The proxy class is defined in the thread's context class loader, so type must be visible
		// from it.
		return (T) Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class<?>[]
		{ type }, handler);
	}

	public Callable.CRP<? extends RuntimeException, Object> getExceptionTranscoder()
	{
		return exceptionTranscoder;
	}

	protected <T> T invokeRemote(Messenger messenger, String typeName, String methodName, Object... parameters)
	{
		if (log.isDebugEnabled())
		{
			log.debug("rmi.invokeRemote, messenger=%s, type=%s, method=%s, args=%s", messenger, typeName, methodName,
					StringHelper.formatArray(parameters));
		}

		RmiRequest request = new RmiRequest();
		request.id = String.valueOf(messenger.nextRequestId());
		request.typeName = typeName;
		request.methodName = methodName;
		request.parameters = parameters;

		RmiResponse response = null;
		try
		{
			// An IOException is a local transport failure. It is wrapped unchecked, separately
			// from errors the server returns.
			response = messenger.query(request);
		}
		catch (IOException e)
		{
			// local invocation error
			throw new RuntimeException(e);
		}

		// The transcoder is tried first. Only if it is unset or returns null does the error become
		// an RmiRemoteException.
		if (response.error != null)
		{
			if (exceptionTranscoder != null)
			{
				RuntimeException ex = exceptionTranscoder.call(response.error);
				if (ex != null)
				{
					throw ex;
				}
			}

			// A Throwable error is kept as the remote object. Anything else is reduced to its
			// toString text.
			if (response.error instanceof Throwable)
			{
				// rmi error
				throw new RmiRemoteException((Throwable) response.error);
			}
			else
			{
				// rmi error
				throw new RmiRemoteException(response.error.toString());
			}
		}

		// Unchecked cast to the caller's expected type, so a mismatch fails at the caller.
		return cast(response.result);
	}

	public void setExceptionTranscoder(Callable.CRP<? extends RuntimeException, Object> exceptionTranscoder)
	{
		this.exceptionTranscoder = exceptionTranscoder;
	}

}
