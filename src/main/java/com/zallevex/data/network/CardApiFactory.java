/*
 * Builds the card service API. An OkHttp client from HttpClientFactory, plus any static
 * interceptors, is wrapped in Retrofit with a fixed base URL, Jackson JSON conversion and RxJava2
 * call adapters. Retrofit then generates the ApiMarker implementation.
 */
package com.zallevex.data.network;

import android.content.Context;

import com.zallevex.api.ApiMarker;

import okhttp3.Interceptor;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class CardApiFactory {

    private Retrofit.Builder builder;
    private Retrofit retrofit;
    private final Context context;
    private static List<Interceptor> interceptors;

    public CardApiFactory(Context context) {
        this.builder = new Retrofit.Builder();
        this.context = context;
    }

    public ApiMarker createCardApi() {
        HttpClientFactory httpClientFactory = new HttpClientFactory(context);
        // These interceptors are added before HttpClientFactory.build adds its own, so they run
        // first.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                httpClientFactory.addInterceptor(interceptor);
            }
        }
        builder.baseUrl("https://api.wavecrest.gi/v3/services/cards/");
        // HttpClientFactory.build returns a builder, hence the second build to get the client.
        builder.client(httpClientFactory.build().build());
        builder.addConverterFactory(JacksonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        return retrofit.create(ApiMarker.class);
    }
}
