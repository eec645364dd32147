/*
 * Tracks the libGDX render thread and reports the running application's platform type.
 */
package cm.common.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public final class GdxHelper {

    public static Thread gdxThread;

    public static boolean isGdxThread() {
        // Until gdxThread is assigned, every thread counts as the GDX thread.
        return gdxThread == null || Thread.currentThread() == gdxThread;
    }

    public static final boolean isDesktop() {
        return Application.ApplicationType.Desktop == Gdx.app.getType();
    }

}
