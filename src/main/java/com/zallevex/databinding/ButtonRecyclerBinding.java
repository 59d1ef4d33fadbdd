/*
 * Abstract binding base for a layout with a commit button, a RecyclerView and an add text view;
 * the constructor forwards only the component, root and field count and keeps none of the views.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
    protected ButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonCommit, RecyclerView recyclerView, TextView textViewAdd) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
