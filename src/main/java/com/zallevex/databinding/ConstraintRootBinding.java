/*
 * Exposes the root ConstraintLayout of a layout as rootLayout, so callers can change its
 * constraints or children without a lookup by id.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBinding extends ViewDataBinding {

    protected ConstraintRootBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout constraintRoot
            , View spacer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintRoot;
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
}
