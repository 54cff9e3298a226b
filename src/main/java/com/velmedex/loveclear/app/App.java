/*
 * Application entry point. In onCreate it records itself as the process-wide instance, then sets
 * up analytics, the logging configuration, the shared HTTP client and several managers in a fixed
 * order. initOkHttp builds an OkHttpClient with cookie and HTTP interceptors, three-second
 * timeouts, SSL parameters from HttpsUtils and a delegating hostname verifier, then hands it to
 * HttpManager with a retry count of 3.
 */
package com.velmedex.loveclear.app;

import android.app.Application;

import app.http.client.HttpManager;
import app.http.client.https.HttpsUtils;
import app.startup.core.Startup;

import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.file.Logger;
import com.velmedex.loveclear.manager.CategoryManager;
import com.velmedex.loveclear.manager.CleanManager;
import com.velmedex.loveclear.manager.ContextManager;
import com.velmedex.loveclear.net.CookieInterceptor;
import com.velmedex.loveclear.net.HttpInterceptor;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class App extends Application {
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    private void initOkHttp() {
        //添加cookie
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the headers from
        // CookieInterceptor are already on the request when HttpInterceptor sees it.
        builder.addInterceptor(new CookieInterceptor());
        builder.addInterceptor(new HttpInterceptor());
        //添加超时
        builder.readTimeout(3000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS);
        HttpsUtils.SslParams sslParams = HttpsUtils.getSslSocketFactory();
        builder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);
        builder.hostnameVerifier(new StrictHostnameVerifier());
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.init(App.this);
        httpManager.setOkHttpClient(builder.build());
        httpManager.setRetryCount(3);

    }

    public AppDatabase getDatabase() {
        // Each call asks AppDatabase.getInstance, and no reference is kept here.
        return AppDatabase.getInstance(this);
    }

    /**
     * Delegates every check to HttpsURLConnection's default hostname verifier, read again at each
     * call.
     */
    private class StrictHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
        }
    }

    public void initConfig() {
        Logger.Config config = Logger.getConfig(App.this);
        config.setLogSwitch(false);
        config.setConsoleSwitch(false);
        config.setGlobalTag("devtag");
        config.setLogHeadSwitch(true);
        config.setLog2FileSwitch(false);

        config.setDir("");
        config.setFilePrefix("");
        config.setBorderSwitch(true);
        config.setSingleTagSwitch(true);
        config.setConsoleFilter(2);
        config.setFileFilter(2);
        config.setStackDeep(1);
        config.setStackOffset(0);
        config.setSaveDays(3);
        Logger.log(config.toString());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any of the setup below runs, so code it triggers can already use
        // getInstance.
        instance = this;
        FirebaseAnalytics.getInstance(App.this);
        initConfig();
        initOkHttp();
        Utils.init(App.this);
        Startup.init(this);
        CategoryManager.init(this);
        ContextManager.init(this);

        CleanManager.init(this);
    }
}
