package com.velmedex.loveclear.net;

import com.velmedex.loveclear.file.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line, then passes the request on unchanged.
 */
public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.log(request.method() + " " + request.url());
        return chain.proceed(request);
    }
}
