/*
 * Shows transient notice actors on the stage one at a time, in arrival order. enqueue and
 * enqueueMessage append to the shared notices list, skipping any entry whose name matches one
 * already queued. When the list grows to one entry, they post a task to the Gdx render thread that
 * adds the head to the stage root and runs showCallback. showCallback slides the actor up and
 * holds it, then drops it from the list and starts the next head the same way, so the list head is
 * the notice being shown.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.AppService;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.PairPredicate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.telrilin.bikes.ui.components.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice queue. Show notice one by one.
 */
public class NoticeQueue extends AppService {
    ScreenApi screenApi = AppCore.getService(ScreenApi.class);
    List<Actor> notices = new ArrayList<Actor>();

    /**
     * Duplicate checks match by name and call getName() on every queued actor, so each queued
     * actor needs a non-null name or the check throws NullPointerException.
     */
    PairPredicate<Actor, String> nameMatcher = new PairPredicate<Actor, String>() {
        @Override
        public boolean test(Actor actor, String name) {
            return actor.getName().equals(name);
        }
    };

    /**
     * Add new notice to the queue unless one with the same name is already queued, then show the head of the queue
     */
    public final void enqueue(final Actor notice) {
        AppCore.removeCallback(new Runnable() {
            @Override
            public void run() {
                if (!ArrayUtils.contains(notices, notice.getName(), nameMatcher)) {
                    notices.add(notice);

                    // Only the size-one case starts display: a longer list means a head is already
                    // showing, and its showCallback chain reaches this entry after the earlier
                    // ones.
                    if (notices.size() == 1) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                screenApi.getStage().getRoot().addActor(notices.get(0));
                                showCallback.call(notices.get(0));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Create Toast notice and enqueue
     */
    public final void enqueueMessage(final String text, final Object... args) {
        AppCore.removeCallback(new Runnable() {
            @Override
            public void run() {
                // The duplicate check compares queued names against the raw format text, before
                // String.format applies args.
                if (!ArrayUtils.contains(notices, text, nameMatcher)) {
                    notices.add(new Toast(String.format(text, args)));

                    if (notices.size() == 1) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                screenApi.getStage().getRoot().addActor(notices.get(0));
                                showCallback.call(notices.get(0));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Enqueue notice with string from locale
     */
    public final void enqueueMessageById(short constantId, Object... args) {
        enqueueMessage(LocaleManager.getString(constantId), args);
    }

    Callback<Actor> showCallback = new Callback<Actor>() {
        @Override
        public void call(final Actor actor) {
            // Centres the actor horizontally and parks it just below the stage bottom; with stage
            // width 800 and actor width 200, x is (800 - 200) * .5 = 300 and y is -height.
            actor.setPosition((screenApi.getStage().getWidth() - actor.getWidth()) * .5f, -actor.getHeight());
            // Sequence: rise to y 0 in one second, hold three seconds, hand over to the next
            // notice, fade out over one second, leave the stage, then restore full alpha at once
            // so the actor is visible if shown again.
            actor.addAction(
                    Actions.sequence(
                            Actions.moveTo(actor.getX(), 0, 1, Interpolation.exp10Out),
                            Actions.delay(3),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Removing first makes notices.get(0) the following entry; the
                                    // next notice starts while this one is still fading out.
                                    notices.remove(actor);
                                    if (!notices.isEmpty()) {
                                        Gdx.app.postRunnable(new Runnable() {
                                            @Override
                                            public void run() {
                                                screenApi.getStage().getRoot().addActor(notices.get(0));
                                                showCallback.call(notices.get(0));
                                            }
                                        });
                                    }
                                }
                            }),
                            Actions.alpha(0, 1),
                            Actions.removeActor(),
                            Actions.alpha(1, 0)
                    )
            );
        }
    };
}
