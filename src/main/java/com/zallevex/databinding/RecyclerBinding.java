/*
 * Abstract base for a binding over a button, a RecyclerView and a TextView; it forwards only the
 * component, root and observed-field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    // The views are accepted but not kept as fields.
    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            Button button,
            RecyclerView recyclerView,
            TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
