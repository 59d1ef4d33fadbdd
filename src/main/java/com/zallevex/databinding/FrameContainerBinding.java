/*
 * Declares a binding whose sole exposed view is one FrameLayout container, set once by the
 * subclass constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public final FrameLayout container;

}
