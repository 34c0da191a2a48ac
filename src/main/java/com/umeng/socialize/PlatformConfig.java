/*
 * Holds which share platform a handler is configured for, as an immutable wrapper around one
 * SHARE_MEDIA value.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {
    public static class Platform {
        private final SHARE_MEDIA name;

        public Platform(SHARE_MEDIA name) {
            this.name = name;
        }

        public SHARE_MEDIA getName() {
            return name;
        }
    }
}
