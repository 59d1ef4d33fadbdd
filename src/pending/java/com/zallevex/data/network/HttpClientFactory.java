package com.zallevex.data.network;

import android.content.Context;

import com.zallevex.api.UserAgentInterceptor;

import j.c0;
import j.z;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    private c0.a clientBuilder;

    private final Context context;

    public HttpClientFactory(Context context) {
        this.clientBuilder = new c0.a();
        this.context = context;
    }

    public void addInterceptor(z interceptor) {
        clientBuilder.a(interceptor);
    }

    /**
     * The user-agent interceptor goes after any added through addInterceptor, and four 60-second
     * timeouts are set. Every call appends another user-agent interceptor, so call build() once
     * per factory.
     */
    public c0.a build() {
        clientBuilder.a(new UserAgentInterceptor(context));
        clientBuilder.c(60, TimeUnit.SECONDS);
        clientBuilder.d(60, TimeUnit.SECONDS);
        clientBuilder.J(60, TimeUnit.SECONDS);
        clientBuilder.K(60, TimeUnit.SECONDS);
        return clientBuilder;
    }

}
