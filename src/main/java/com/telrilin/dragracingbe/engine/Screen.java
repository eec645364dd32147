/*
 * Screen contract: libGDX screen, input processor and resource reporter, plus init.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.InputProcessor;

public interface Screen extends com.badlogic.gdx.Screen, InputProcessor, ICollector {
    void init();
}
