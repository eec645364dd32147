/*
 * Forwards each libgdx lifecycle callback to every entry of the components array, in array order,
 * so each component sees create, resize, render, pause, resume and dispose through its own hook
 * methods.
 */
package com.telrilin.dragracingbe.libgdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import lorvario.util.array.ArrayUtils;

/**
 * Application listener that forwards every lifecycle call (create, resize, render, pause, resume, dispose) to its
 * components, in the order they were added.
 */
public class ComponentListener implements ApplicationListener {
    /**
     * Null until addComponents runs; each callback loops over it directly, so it must be filled
     * before the application starts calling in.
     */
    protected Component[] components;

    protected final void addComponents(Component... components) {
        // The first call keeps the given array itself; each later call replaces the field with the
        // result of ArrayUtils.merge.
        if (this.components == null) {
            this.components = components;
        } else {
            this.components = ArrayUtils.merge(this.components, components, Component.class);
        }

    }

    @Override
    public void create() {
        for (Component component : components) {
            component.onCreate2();
        }
    }

    @Override
    public final void resize(int width, int height) {
        for (Component component : components) {
            component.onResize(width, height);
        }
    }

    @Override
    public final void render() {
        // The frame delta is read once, so every component's update gets the same value in a
        // frame.
        float delta = Gdx.graphics.getDeltaTime();
        for (Component component : components) {
            component.update(delta);
        }
    }

    @Override
    public void resume() {
        for (Component component : components) {
            component.onResume();
        }
    }

    @Override
    public void dispose() {
        for (Component component : components) {
            component.onDispose();
        }
    }

    @Override
    public final void pause() {
        for (Component component : components) {
            component.onPause();
        }
    }

}
