/*
 * Prepares an OkHttp client builder. Callers add interceptors first, then build appends a
 * user-agent interceptor, sets all four timeouts to 60 seconds and returns the builder for the
 * caller to finish.
 */
package com.zallevex.data.network;

import android.content.Context;

import com.zallevex.api.UserAgentInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    private OkHttpClient.Builder clientBuilder;

    private final Context context;

    public HttpClientFactory(Context context) {
        this.clientBuilder = new OkHttpClient.Builder();
        this.context = context;
    }

    public void addInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
    }

    public OkHttpClient.Builder build() {
        // Added last, so it runs after every interceptor added earlier; each call of build adds
        // another one.
        clientBuilder.addInterceptor(new UserAgentInterceptor(context));
        // callTimeout caps the whole call at 60 s, on top of the connect, read and write limits.
        clientBuilder.callTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        return clientBuilder;
    }

}
