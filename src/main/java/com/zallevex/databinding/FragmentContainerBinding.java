package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

/**
 * Binding for R.layout.activity_fragment, which exposes one FrameLayout.
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    // The same root frame under the name some activities read.
    @NonNull
    public final FrameLayout container;

    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.container = frameLayout;
    }
    /**
     * Inflates the layout using the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View hierarchy
     * @return An instance of the binding.
     */
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater
            inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout using the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View hierarchy
     * @param bindingComponent The binding component to use.
     * @return An instance of the binding.
     * @deprecated use {@link #inflate(LayoutInflater)} without passing in a bindingComponent.
     */
    @Deprecated
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater
            inflater, @Nullable Object bindingComponent) {
        // The parent is null and attachToParent is false, so the returned root is not attached
        // anywhere. Its layout_ attributes from the XML are also ignored, and the caller must add
        // it to a parent.
        return (FragmentContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_fragment, null, false, bindingComponent);
    }
}
