/*
 * Deprecated callback interface for game lifecycle events: context created and initialized, init
 * begin, end and failure, pause and resume, render failure, and destroy begin and end. Each
 * callback receives the game, and the two failure callbacks also receive the Throwable.
 */
package lorvario.common.gdx;

@Deprecated
public interface GdxContextGameListener {

	/**
	 * Empty bodies for every callback, so a subclass overrides only the events it needs.
	 */
	static public class Adapter implements GdxContextGameListener {

		@Override
		public void gdxGameContextCreated(GdxContextGame game) {
		}

		@Override
		public void gdxGameContextInitialized(GdxContextGame game) {
		}

		@Override
		public void gdxGameDestroyBegin(GdxContextGame game) {

		}

		@Override
		public void gdxGameDestroyEnd(GdxContextGame game) {

		}

		@Override
		public void gdxGameInitBegin(GdxContextGame game) {

		}

		@Override
		public void gdxGameInitEnd(GdxContextGame game) {
		}

		@Override
		public void gdxGameInitFailed(GdxContextGame game, Throwable e) {
		}

		@Override
		public void gdxGamePaused(GdxContextGame game) {
		}

		@Override
		public void gdxGameRenderFailed(GdxContextGame game, Throwable e) {
		}

		@Override
		public void gdxGameResumed(GdxContextGame game) {

		}

	}

	/**
	 * Declares no constants.
	 */
	public enum State {

	}

	void gdxGameContextCreated(GdxContextGame game);

	void gdxGameContextInitialized(GdxContextGame game);

	void gdxGameDestroyBegin(GdxContextGame game);

	void gdxGameDestroyEnd(GdxContextGame game);

	void gdxGameInitBegin(GdxContextGame game);

	void gdxGameInitEnd(GdxContextGame game);

	void gdxGameInitFailed(GdxContextGame game, Throwable e);

	void gdxGamePaused(GdxContextGame game);

	void gdxGameRenderFailed(GdxContextGame game, Throwable e);

	void gdxGameResumed(GdxContextGame game);

}
