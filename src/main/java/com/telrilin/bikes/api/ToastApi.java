/*
 * Shows transient messages one at a time from a queue of actors. Both showToast overloads enqueue
 * through App.run and skip entries whose name is already queued. Only when the queue was empty do
 * they post the head onto the stage root and start toastAnimator. The animator slides the toast in
 * and holds it, then dequeues it and posts the next head before fading and detaching itself, so
 * each toast starts the next one.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.util.Callable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.CompareDifferent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.telrilin.bikes.ui.components.ToastComponent;

import java.util.ArrayList;
import java.util.List;

public class ToastApi extends AppHandler {

    /**
     * This is looked up when the handler is constructed, so ScreenApi must already be registered
     * by then.
     */
    ScreenApi screenApi = App.get(ScreenApi.class);
    /**
     * Index 0 is the toast currently animating, and later entries wait their turn.
     */
    List<Actor> toastComponentList = new ArrayList<>();

    /** SHOW simple toast by locale id. */
    public final void showToast(short localizedTextId, Object... args) {
        // Resolves the localized string, then uses the String overload so it is formatted with
        // args.
        showToast(LocaleApi.get(localizedTextId), args);
    }

    public final void showToast(final Actor a) {
        App.run(new Runnable() {
            @Override
            public void run() {
                // Duplicates are matched by actor name and dropped without notice.
                if (!ArrayUtils.contains(toastComponentList, a.getName(), toastComparator)) {
                    toastComponentList.add(a);
                    // A size of 1 means the queue was empty and nothing is animating; otherwise
                    // the running animator shows this toast when the current one finishes.
                    if (toastComponentList.size() == 1) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                screenApi.getStage().getRoot().addActor(toastComponentList.get(0));
                                toastAnimator.call(toastComponentList.get(0));
                            }
                        });
                    }
                }
            }
        });

    }

    public final void showToast(final String text, final Object... args) {
        App.run(new Runnable() {
            @Override
            public void run() {
                if (!ArrayUtils.contains(toastComponentList, text, toastComparator)) {
                    // text serves as the format pattern for args.
                    toastComponentList.add(new ToastComponent(String.format(text, args)));
                    if (toastComponentList.size() == 1) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                screenApi.getStage().getRoot().addActor(toastComponentList.get(0));
                                toastAnimator.call(toastComponentList.get(0));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Matches a queued actor whose name equals the given string, which lets ArrayUtils.contains
     * search actors by name.
     */
    private CompareDifferent<Actor, String> toastComparator = new CompareDifferent<Actor, String>() {
        @Override
        public final boolean compare(Actor a1, String a2) {
            return a1.getName().equals(a2);
        }
    };

    Callable.CP<Actor> toastAnimator = new Callable.CP<Actor>() {
        @Override
        public void call(final Actor toast) {
            // TWEEN ANIMATION
            toast.setPosition((screenApi.getStage().getWidth() - toast.getWidth()) * 0.5F, -toast.getHeight());
            // Example: a stage 800 wide and a toast 300 wide give x=250. The toast starts one
            // height below the bottom edge, rises to y=0 over 1 second, waits 3 seconds, fades
            // over 1 second and is detached, then its alpha is reset to 1 for any later reuse.
            toast.addAction(Actions.sequence(
                    Actions.moveTo(toast.getX(), 0, 1, Interpolation.exp10Out),
                    Actions.delay(3),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The toast is dequeued before its fade starts, so the next toast
                            // slides in while this one is still fading out.
                            toastComponentList.remove(toast);
                            if (!toastComponentList.isEmpty()) {
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        screenApi.getStage().getRoot().addActor(toastComponentList.get(0));
                                        toastAnimator.call(toastComponentList.get(0));
                                    }
                                });
                            }
                        }
                    }),
                    Actions.alpha(0, 1),
                    Actions.removeActor(),
                    Actions.alpha(1, 0)
            ));
        }
    };
}
