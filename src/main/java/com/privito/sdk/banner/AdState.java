/*
 * Lists the lifecycle states a banner moves through and tells, per state, whether an ad is active:
 * true only for LOADED, IMPRESSION and CLICK, and false for INITIAL, LOADING and CLOSE.
 */
package com.privito.sdk.banner;

public enum AdState {
    INITIAL {
        @Override
        public boolean isActive() {
            return false;
        }
    },
    LOADING {
        @Override
        public boolean isActive() {
            return false;
        }
    },
    LOADED {
        @Override
        public boolean isActive() {
            return true;
        }
    },
    IMPRESSION {
        @Override
        public boolean isActive() {
            return true;
        }
    },
    CLICK {
        @Override
        public boolean isActive() {
            return true;
        }
    },
    CLOSE {
        @Override
        public boolean isActive() {
            return false;
        }
    };

    public abstract boolean isActive();
}
