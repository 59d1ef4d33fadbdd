package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a single LinearLayout that subclasses pass in; the field is final.
 */
public abstract class LinearContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    // The same layout under the name the balance screen reads.
    @NonNull
    public final LinearLayout statsContainer;
    // The same layout under the name the transaction history reads.
    @NonNull
    public final LinearLayout appBar;

    protected LinearContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.statsContainer = contentLayout;
        this.appBar = contentLayout;
    }
}
