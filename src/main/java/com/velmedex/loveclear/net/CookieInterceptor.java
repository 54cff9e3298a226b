/*
 * OkHttp interceptor that copies the string set stored under key "cookie" in the "config"
 * preferences onto the outgoing request, one Cookie header per entry.
 */
package com.velmedex.loveclear.net;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // With no stored set the request goes on unchanged; headers are added in the set's
        // iteration order.
        Set<String> cookies = SPUtils.getInstance("config").getStringSet("cookie", null);
        if (cookies != null) {
            for (String cookie : cookies) {
                requestBuilder.addHeader("Cookie", cookie);
            }
        }
        return chain.proceed(requestBuilder.build());
    }
}
