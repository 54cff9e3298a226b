/*
 * An eagerly built singleton that stores an Application, an OkHttpClient and a retry count, each
 * written through a plain setter with no checks.
 */
package app.http.client;

import android.app.Application;

import okhttp3.OkHttpClient;

/**
 * Holds the app-wide HTTP client and its retry count.
 */
public class HttpManager {
    /**
     * Created during class initialization, so getInstance never returns null and needs no locking.
     */
    private static final HttpManager instance = new HttpManager();

    private Application context;
    private OkHttpClient okHttpClient;
    private int retryCount;

    public static HttpManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        context = app;
    }

    public void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }
}
