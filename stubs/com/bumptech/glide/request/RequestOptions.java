// Stand-in for Glide's RequestOptions (com.github.bumptech.glide, not served here): whether the
// image is centre-cropped.
package com.bumptech.glide.request;

public class RequestOptions {

    private boolean centerCrop;

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }
}
