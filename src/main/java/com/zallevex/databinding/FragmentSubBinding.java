/*
 * Declares a binding for the fragment_sub layout, whose one exposed view is a FrameLayout held
 * under two names; static inflate methods create the binding from a LayoutInflater.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class FragmentSubBinding extends ViewDataBinding {
    public final FrameLayout container;
    // The same frame under the name the payout screen reads.
    public final FrameLayout subContainer;

    protected FragmentSubBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.subContainer = container;
    }

    /**
     * Delegates with the default binding component from DataBindingUtil, so callers need not
     * supply one.
     */
    public static FragmentSubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself; the generic result is taken as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub,
                null, false, component);
    }

}
