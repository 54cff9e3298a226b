// Stand-in for the GDT ad SDK's VideoOption2 (not served here): the placeholder ads play no video,
// so the settings are taken and not kept.
package com.qq.e.ads.nativ.express2;

public final class VideoOption2 {

    public enum AutoPlayPolicy {
        WIFI,
        ALWAYS,
        NEVER
    }

    private VideoOption2() {
    }

    public static final class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
