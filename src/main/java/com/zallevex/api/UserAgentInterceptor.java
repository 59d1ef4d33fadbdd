/*
 * Adds headers to every outgoing request: a Cookie header when the data repository has a non-empty
 * cookie string, and a User-Agent fixed at construction.
 */
package com.zallevex.api;

import android.content.Context;
import android.text.TextUtils;

import com.zallevex.api2.DataRepository;
import com.zallevex.logging.ProviderType;
import com.zallevex.logging.TrackingManager;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {

    private Context context;
    private final String userAgent;

    public UserAgentInterceptor(Context context) {
        this.context = context;
        // The suffix depends on the tracking provider type reported when this interceptor is
        // built.
        final String devices = TrackingManager.INSTANCE.getProviderType() == ProviderType.HUAWEI ? " Huawei" : "";
        userAgent = "SAMPLEPAY Wallet Mobile 2.5.0" + devices + "";
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Read on each request, so cookie changes take effect on the next call.
        String cookie = DataRepository.from(context).getCookieHeader();
        if(!TextUtils.isEmpty(cookie)) {
            requestBuilder.addHeader("Cookie", cookie);
        }
        requestBuilder.addHeader("User-Agent", userAgent);
        return chain.proceed(requestBuilder.build());
    }
}
