/*
 * Concrete binding for a card detail layout with a toolbar, a card, a list and a text view.
 * mapBindings fills a five-slot array from the root, and the private constructor casts the slots
 * into the types CardListBindingBase expects. With no expressions to evaluate, executeBindings
 * only resets the dirty flags that invalidateAll sets and hasPendingBindings reads.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CardDetailBinding extends CardListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarCardDetail, 1);
        sViewsWithIds.put(R.id.cardViewCardDetail, 2);
        sViewsWithIds.put(R.id.recyclerCardDetail, 3);
        sViewsWithIds.put(R.id.clipBoardCardDetail, 4);
    }
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CardDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private CardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: card (2), text view (4),
        // recycler (3), toolbar (1). A slot whose view has a different type than its cast throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first executeBindings pass runs
        // even though it has nothing to set.
        invalidateAll();
    }

}
