package com.zallevex.api;

import android.content.Context;
import android.text.TextUtils;

import com.zallevex.api2.DataRepository;
import com.zallevex.logging.ProviderType;
import com.zallevex.logging.TrackingManager;

import j.e0;
import j.g0;
import j.z;

import java.io.IOException;

public class UserAgentInterceptor implements z {

    private Context context;
    private final String userAgent;

    public UserAgentInterceptor(Context context) {
        this.context = context;
        // On HUAWEI the agent becomes "SAMPLEPAY Wallet Mobile 2.5.0 Huawei"; otherwise there is
        // no suffix.
        final String devices = TrackingManager.instance.getProviderType() == ProviderType.HUAWEI ? " Huawei" : "";
        userAgent = "SAMPLEPAY Wallet Mobile 2.5.0" + devices + "";
    }

    @Override
    public g0 a(z.a chain) throws IOException {
        e0.a requestBuilder = chain.b().h();
        // The cookie is read on every request, so a changed cookie applies from the next call. An
        // empty cookie adds no header.
        String cookie = DataRepository.from(context).getCookieHeader();
        if(!TextUtils.isEmpty(cookie)) {
            requestBuilder.a("Cookie", cookie);
        }
        requestBuilder.a("User-Agent", userAgent);
        return chain.a(requestBuilder.b());
    }
}
