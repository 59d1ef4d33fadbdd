/*
 * Declares the fingerprint introduction screen's two views as final fields, plus static inflate
 * calls that create its binding. Both calls inflate fragment_fingerprint_hello with no parent and
 * without attaching, so the caller must add the root view itself; DataBindingUtil picks the
 * concrete binding class for that layout.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

/**
 * Base for the fingerprint introduction screen: an app bar with the toolbar.
 */
public abstract class FragmentFingerprintHelloBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final Toolbar toolbar;

    protected FragmentFingerprintHelloBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbarLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentFingerprintHelloBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component when the caller passes none.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFingerprintHelloBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds only while this layout maps to a subclass of this type.
        return (FragmentFingerprintHelloBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fingerprint_hello, null, false, bindingComponent);
    }
}
