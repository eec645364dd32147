package com.telrilin.dragracingbe.engine;

/** frees cache memory. leaves all in use */
public interface CacheReleaser {

    /**
     * Marks in assetUsage what to drop; freeMemory disposes those entries.
     */
    void release(AssetUsage assetUsage);
}
