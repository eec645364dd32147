/*
 * Carries one queued navigation request for ScreenManager and is reused through its pool. run acts
 * only when this request heads the manager's queue. A replacing request fills a ScreenContext,
 * notifies plugins, stores the args and applies the switch. Any other request just builds and
 * caches the screen and calls its callback. On completion recycle frees the request, dequeues it
 * and runs the next one in the queue.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.GdxBridge;
import cm.common.gdx.MainThread;
import cm.common.util.lang.TextBuilder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Pool;

import java.util.Arrays;

class ScreenTransition implements Pool.Poolable, Runnable {

    boolean replace;
    boolean keepHistory;
    ScreenCallback callback;
    Class<? extends Screen> screenClass;
    Object[] params;

    final ScreenManager owner;

    ScreenTransition(ScreenManager owner) {
        super();
        this.owner = owner;

        assetLoadTask = new Runnable() {
            @Override
            public void run() {
                // Runs in a later frame on the render thread. Once assets are disposed the screen
                // is not built and the callback is skipped.
                if (!owner.assets.isDisposed()) {
                    owner.getScreen(screenClass);
                    // The callback is copied first because recycle returns this object to the pool
                    // and reset clears the field.
                    ScreenCallback b = callback;
                    recycle();

                    if (b != null) {
                        b.onComplete();
                    }
                }
            }
        };
    }

    Runnable assetLoadTask;

    /**
     * The request is freed before it is dequeued; the owner reference survives reset, so both
     * steps still work. Running the new head continues a chain of queued requests.
     */
    final void recycle() {
        owner.transitionPool.free(this);

        owner.contextQueueStart.removeValue(this, true);
        if (owner.contextQueueStart.size > 0) {
            owner.contextQueueStart.first().run();
        }
    }

    /**
     * If the target is already current, nothing is switched: the params are replaced only when
     * they differ element by element (two null arrays compare equal), and the screen is resumed.
     */
    final void applyTransition(Screen screen, ScreenContext context) {
        if (screen != owner.currentScreen) {
            owner.switchScreen(screen, keepHistory, context.openParams);
        } else {
            if (!Arrays.equals(context.openParams, screen.getStore().getCurrentParams())) {
                if (GdxBridge.hasHighLevel()) {
                    try {
                        TextBuilder text = TextBuilder.obtain().append("paramsUpdated \n ").append(screen.getClass())
                                .append("\n prev params ");
                        text.appendLines(screen.getStore().getCurrentParams());
                        text.append("\n new params \n ").appendLines(context.openParams);
                        text.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                screen.getStore().setCurrentParams(context.openParams);
            }
            screen.resume();
        }

        owner.contextPool.free(context);
        recycle();
    }

    @Override
    public void reset() {

        callback = null;
        replace = false;
        keepHistory = false;
        screenClass = null;
        params = null;
    }

    @Override
    public void run() {
        // A request that is not at the head returns at once; recycle of the request before it runs
        // it again later.
        if (owner.contextQueueStart.first() == this) {
            if (replace) {

                final ScreenContext context = owner.contextPool.obtain();

                assert context.currentScreenType == null && context.nextScreenType == null
                        && context.openParams == null : "Context must be disposed";
                {
                    context.currentScreenType = owner.currentScreen == null ? null : owner.currentScreen.getClass();
                    context.nextScreenType = screenClass;
                    context.openParams = params;

                    owner.notifyModules(context);

                    // The args are stored before applying, so goBack can replay them for this
                    // class.
                    owner.screenArgs.put(context.nextScreenType, context.openParams);
                }

                // Off the main thread the screen is built and applied on the render thread, in a
                // later frame: scene2d's text layout (pooled since libGDX 1.6) is not safe off it.
                if (!MainThread.isMainThread()) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            applyTransition(owner.getScreen(context.nextScreenType), context);
                        }
                    });
                } else {
                    applyTransition(owner.getScreen(context.nextScreenType), context);
                }
            } else {
                // screens not yet created are built in a later frame, on the render thread
                if (!owner.hiddenScreenCacheMap.containsKey(screenClass)) {
                    Gdx.app.postRunnable(assetLoadTask);
                } else {
                    assetLoadTask.run();
                }
            }
        }
    }
}
