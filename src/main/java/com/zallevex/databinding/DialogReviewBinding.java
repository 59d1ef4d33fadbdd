/*
 * Exposes the FrameLayout of R.layout.dialog_review as container and inflates that layout. The
 * three-argument inflate fills in the default component and calls the four-argument one, which
 * delegates to ViewDataBinding.inflateInternal and casts the result.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class DialogReviewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    protected DialogReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is also added to root.
        return (DialogReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_review, root, attachToRoot, component);
    }
}
