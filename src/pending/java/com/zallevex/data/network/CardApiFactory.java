package com.zallevex.data.network;

import android.content.Context;

import com.zallevex.api.ApiMarker;

import j.z;

import java.util.List;

import m.n_2;
import m.q.a.h_2;
import m.r.a.a;

public class CardApiFactory {

    private n_2.b builder;
    private n_2 retrofit;
    private final Context context;
    /**
     * Shared by all instances of this class. While it is null, createCardApi() adds no extra
     * interceptors.
     */
    private static List<z> interceptors;

    public CardApiFactory(Context context) {
        this.builder = new n_2.b();
        this.context = context;
    }

    /**
     * Each call builds a new HTTP client, reuses the same builder and overwrites the retrofit
     * field.
     */
    public ApiMarker createCardApi() {
        HttpClientFactory httpClientFactory = new HttpClientFactory(context);
        if (interceptors != null) {
            for (z interceptor : interceptors) {
                httpClientFactory.addInterceptor(interceptor);
            }
        }
        builder.c("https://api.wavecrest.gi/v3/services/cards/");
        builder.g(httpClientFactory.build().b());
        builder.b(a.d());
        builder.a(h_2.d());
        retrofit = builder.e();
        return retrofit.d(ApiMarker.class);
    }
}
