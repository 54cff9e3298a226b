// Stand-in for Glide (com.github.bumptech.glide, not served here): with(view).load(path)
// .apply(options).into(imageView) decodes a sampled bitmap of an image file, or a frame of a video
// file, off the main thread and sets it into the ImageView (unless it was given another path since).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Glide, this keeps no memory or disk cache, so every into() decodes the file again on a
 * two-thread pool, and it ignores the view passed to with(), so no load is tied to a lifecycle.
 */
public final class Glide {

    private static final ExecutorService DECODER = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "glide-stand-in-decode");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Glide() {
    }

    public static RequestManager with(View view) {
        return new RequestManager();
    }

    public static final class RequestManager {

        RequestManager() {
        }

        public RequestBuilder load(String path) {
            return new RequestBuilder(path);
        }
    }

    public static final class RequestBuilder {

        private final String path;
        private RequestOptions options = new RequestOptions();

        RequestBuilder(String path) {
            this.path = path;
        }

        public RequestBuilder apply(RequestOptions options) {
            this.options = options;
            return this;
        }

        public void into(ImageView view) {
            // Glide's centerCrop crops the bitmap itself, while this only sets the ImageView's
            // scale type, which then stays set for later loads.
            if (options.isCenterCrop()) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageDrawable(null);
            view.setTag(path);
            int reqSize = Math.max(view.getWidth(), view.getHeight());
            if (reqSize <= 0) {
                reqSize = view.getResources().getDisplayMetrics().widthPixels / 3;
            }
            final int size = reqSize;
            DECODER.execute(() -> {
                Bitmap bitmap = decode(path, size);
                MAIN.post(() -> {
                    if (path != null && path.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            });
        }
    }

    /** An image file sampled down near reqSize, or else a video frame; null if neither decodes. */
    static Bitmap decode(String path, int reqSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= reqSize && bounds.outHeight / (sample * 2) >= reqSize) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, opts);
        }
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
