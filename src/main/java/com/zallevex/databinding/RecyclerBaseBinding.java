package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps none of its three views. Its Toolbar is the AppCompat one, not com.zallevex.view.Toolbar.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView textView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
