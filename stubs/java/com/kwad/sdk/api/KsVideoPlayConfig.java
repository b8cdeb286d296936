/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: only the members the app calls. */
package com.kwad.sdk.api;

/** How an ad's video plays. */
public class KsVideoPlayConfig {
    final boolean videoSoundEnable;

    private KsVideoPlayConfig(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public static class Builder {
        private boolean videoSoundEnable;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(videoSoundEnable);
        }
    }
}
