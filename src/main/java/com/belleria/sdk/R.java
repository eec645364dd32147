package com.belleria.sdk;

public final class R {

    public static final class id {
        public static final int front_position = 2131034113;
    }

    public static final class plurals {

        public static final int timeout_for_video = 2131165184;
    }
}
