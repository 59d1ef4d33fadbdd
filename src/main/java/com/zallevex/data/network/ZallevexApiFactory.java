/*
 * Assembles the main ZallevexApi through ApiProxyHandler.Builder. Callers chain addCallback calls,
 * then buildApi hands over an OkHttp builder from HttpClientFactory, with any static interceptors,
 * and the base URL before creating the interface.
 */
package com.zallevex.data.network;

import android.content.Context;

import com.zallevex.api.ApiCallback;
import com.zallevex.api.ApiProxyHandler;
import com.zallevex.api.ZallevexApi;
import com.zallevex.model.ResponseBase;

import okhttp3.Interceptor;

import java.util.List;

public class ZallevexApiFactory {

    private ApiProxyHandler.Builder builder;
    private final Context context;
    private static List<Interceptor> interceptors;

    public ZallevexApiFactory(Context context) {
        this.builder = new ApiProxyHandler.Builder();
        this.context = context;
    }

    /**
     * Returns this so several callbacks can be chained before buildApi.
     */
    public ZallevexApiFactory addCallback(ApiCallback<ResponseBase> callback) {
        builder.addCallback(callback);
        return this;
    }

    public ZallevexApi buildApi() {
        HttpClientFactory httpClientFactory = new HttpClientFactory(context);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                httpClientFactory.addInterceptor(interceptor);
            }
        }
        // Passes the builder itself, not a finished client.
        builder.setClient(httpClientFactory.build());
        // The server's URL is a setting: the JVM system property zallevex.baseUrl, by default the
        // service's own URL.
        builder.setBaseUrl(System.getProperty("zallevex.baseUrl", "https://service.example/api/mobile/"));
        return builder.create(ZallevexApi.class);
    }

}
