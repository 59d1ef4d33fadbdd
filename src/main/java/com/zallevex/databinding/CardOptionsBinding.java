/*
 * Concrete binding for a two-panel layout rooted in a NestedScrollView. mapBindings fills a
 * three-slot array, with the root at slot 0 and the two LinearLayouts found by id at slots 1 and
 * 2. The two layouts go to TwoPanelBinding's constructor, and the root is kept privately. Dirty
 * state is one long guarded by the instance lock: invalidateAll sets it to 1, and executeBindings
 * clears it and binds nothing else.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CardOptionsBinding extends TwoPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_add_money, 1);
        sViewsWithIds.put(R.id.layout_create_master_card, 2);
    }

    @NonNull
    private final NestedScrollView scrollView;
    private long dirtyFlags;

    public CardOptionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one past the highest slot used, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The same lock guards hasPendingBindings and invalidateAll, so all three see one
        // consistent flag value.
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
