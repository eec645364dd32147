package cm.common.gdx.app;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * App (App.get/put) and AppCore (AppCore.getService/register) read and write one registry.
 */
public class ServiceRegistryJoinTest {

	static final class PutService {
	}

	static final class RegisteredService {
	}

	@Test
	public void appAndAppCoreFindWhatTheOtherRegisters() {
		// Built the way AndroidLauncher builds the game: the App constructor makes the registry.
		new App(new Runnable() {
			@Override
			public void run() {
			}
		});

		// BikesGame puts its services into App ...
		PutService put = new PutService();
		App.put(put);
		// ... and ApiRegistrar looks them up through AppCore.
		assertSame(put, AppCore.getService(PutService.class));

		// ApiRegistrar registers through AppCore ...
		RegisteredService registered = new RegisteredService();
		AppCore.register(RegisteredService.class, registered);
		// ... and App callers find it.
		assertSame(registered, App.get(RegisteredService.class));
	}
}
