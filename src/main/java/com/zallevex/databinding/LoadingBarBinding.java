/*
 * Abstract binding base whose protected constructor takes the root and a ThemeAdaptiveProgressBar
 * and passes the root and field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBarBinding extends ViewDataBinding {

    protected LoadingBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallevex.view.ThemeAdaptiveProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
