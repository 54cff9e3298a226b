// Stand-in for the GDT ad SDK's VideoOption2 (not served here): keeps the video settings.
package com.qq.e.ads.nativ.express2;

public final class VideoOption2 {

    public enum AutoPlayPolicy {
        WIFI,
        ALWAYS,
        NEVER
    }

    private final boolean autoPlayMuted;
    private final boolean detailPageMuted;
    private final AutoPlayPolicy autoPlayPolicy;
    private final int maxVideoDuration;
    private final int minVideoDuration;

    private VideoOption2(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
        detailPageMuted = b.detailPageMuted;
        autoPlayPolicy = b.autoPlayPolicy;
        maxVideoDuration = b.maxVideoDuration;
        minVideoDuration = b.minVideoDuration;
    }

    public static final class Builder {

        private boolean autoPlayMuted = true;
        private boolean detailPageMuted = true;
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.WIFI;
        private int maxVideoDuration;
        private int minVideoDuration;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            maxVideoDuration = seconds;
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            minVideoDuration = seconds;
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2(this);
        }
    }
}
