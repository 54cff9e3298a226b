// Stand-in for the TT ad SDK's AdSlot (not served here): keeps the interstitial's size, which the
// placeholder ad reports when rendered; the other request settings are taken and not kept.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    final float expressWidth;
    final float expressHeight;

    private AdSlot(Builder b) {
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public static class Builder {

        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
