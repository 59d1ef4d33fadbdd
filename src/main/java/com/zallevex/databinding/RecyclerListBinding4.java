/*
 * Concrete binding for a layout whose root is a RecyclerView. With no ids to map, mapBindings
 * fills a single slot, the root, which goes to RecyclerBinding2's constructor as the recycler. The
 * recycler's tag is then cleared and invalidateAll marks the binding dirty. executeBindings only
 * resets the lock-guarded dirty flags.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBinding4 extends RecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is looked up by id; only the root is mapped, into slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags;

    public RecyclerListBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        this.dirtyFlags = -1L;
        // recycler is assigned by the superclass constructor, so it can be used here.
        this.recycler.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
