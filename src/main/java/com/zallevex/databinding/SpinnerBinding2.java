/*
 * Abstract binding base that exposes one Spinner as a public final field, set by a subclass
 * through the protected constructor together with the root.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBinding2 extends ViewDataBinding {

    public final android.widget.Spinner spinner;

    protected SpinnerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner spinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this. spinner = spinner;
    }

}
