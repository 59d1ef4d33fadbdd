/*
 * Activity base that lets registered BackHandler objects take over the back press. With none
 * registered, the default back behaviour runs. performBackPress gives handlers a way to run the
 * default behaviour themselves.
 */
package com.zallevex.util;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.meta.annotations.KeepAnnotation;

import java.util.ArrayList;
import java.util.List;

@KeepAnnotation
public class BaseBackInterceptingActivity extends ZallevexBaseActivity implements BackInterceptor {
    private final List<BackHandler> backHandlers = new ArrayList<>();

    @Override
    public void addBackHandler(BackHandler handler) {
        backHandlers.add(handler);
    }

    @Override
    public void removeBackHandler(BackHandler handler) {
        backHandlers.remove(handler);
    }

    @Override
    public void onBackPressed() {
        // Registered handlers take over the back press entirely
        if (backHandlers.isEmpty()) super.onBackPressed();
        else {
            // Every handler is called in the order it was added, and none can stop later ones from
            // running.
            for (BackHandler handler : backHandlers) handler.handleBackPressed();
        }
    }

    @Override
    public void performBackPress() {
        super.onBackPressed();
    }

    @Override
    public void applyWindowStyle() {
        WindowStyler.apply(this);
    }
}
