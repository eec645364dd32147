/*
 * Immutable holder of an ad place id, banner type and banner size that is handed on to handlers
 * and adapters. The two-argument constructor works out the size from the type, while the
 * three-argument one takes the size as given, null included.
 */
package com.belleria.sdk.banner;

import com.belleria.sdk.consts.BannerType;
import com.belleria.sdk.mediation.BannerSize;
import com.belleria.sdk.utils.BelleriaLogger;

/**
 * This class is used to initialize ad networks with full config
 */
public final class BannerConfig {

    private final String id;
    private final BannerSize size;
    private final BannerType type;

    public BannerConfig(String id, BannerType type, BannerSize size) {
        this.id = id;
        this.size = size;
        this.type = type;
    }

    public BannerConfig(String id, BannerType type) {
        this.id = id;
        // Only FULLSCREEN and VIDEO get a size here, the interstitial one; any other type,
        // STANDARD included, leaves the size null and logs it.
        if (type == BannerType.FULLSCREEN || type == BannerType.VIDEO) {
            this.size = BannerSize.BANNER_SIZE_INTERSTITIAL;
        } else {
            this.size = null;
            BelleriaLogger.debug("Empty banner size");
        }
        this.type = type;
    }

    public final String getId() {
        return id;
    }

    public final BannerSize getSize() {
        return size;
    }

    public final BannerType getType() {
        return type;
    }
}
