/*
 * Abstract binding base that holds one RecyclerView under two public field names, recyclerView and
 * recycler. The constructor sets both to the same instance, so an adapter or layout manager set
 * through either name is seen through the other.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    // The same list under the name the history screen reads.
    public final RecyclerView recycler;

    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.recycler = recyclerView;
    }
}
