/*
 * Declares a binding holding a single FrameLayout, exposed as the final container field and
 * assigned once in the constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameWrapperBinding extends ViewDataBinding {

    protected FrameWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public final FrameLayout container;

}
