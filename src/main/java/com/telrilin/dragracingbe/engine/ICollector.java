/*
 * Lets a screen report which cached resources it still needs.
 */
package com.telrilin.dragracingbe.engine;

public interface ICollector {
    public void resourseUsed(ResourcesCollector rc);
}
