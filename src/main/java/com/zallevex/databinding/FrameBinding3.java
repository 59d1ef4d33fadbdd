/*
 * Exposes a single FrameLayout field; the concrete binding built for the layout passes the
 * resolved frame into the constructor.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frame;

    protected FrameBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

}
