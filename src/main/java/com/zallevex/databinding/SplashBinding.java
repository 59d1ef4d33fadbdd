/*
 * Exposes the root ConstraintLayout and the Lottie animation view of the activity_splash layout.
 * inflate builds the tree with no parent through ViewDataBinding.inflateInternal, using the
 * default DataBindingComponent unless one is passed.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zallevex.R;

public abstract class SplashBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LottieAnimationView splashAnimation;

    /**
     * The three Guideline arguments get no field; only the root layout and the animation view are
     * stored.
     */
    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline, ConstraintLayout rootLayout, Guideline guideline2
        , LottieAnimationView splashAnimation, Guideline guideline3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.splashAnimation = splashAnimation;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller attaches the returned root itself,
        // for example by passing getRoot() to setContentView.
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }
}
