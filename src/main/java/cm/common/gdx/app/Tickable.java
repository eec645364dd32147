package cm.common.gdx.app;

/**
 * Called once when App.setup (AppCore.updateServices) runs over the registered services, like
 * SetupListener.setup.
 */
public interface Tickable {
	public void tick();
}
