/*
 * Builds an ImageMoneyBinding for a LinearLayout root holding an image and a MoneyView. It finds
 * both views by id and passes them to the base constructor. It then ties the root to this binding
 * and queues a rebind that only clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class ImageMoneyBindingImpl extends ImageMoneyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are looked up by these ids and slot 0 is the root, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.money, 2);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout root;

    public ImageMoneyBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private ImageMoneyBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.ImageView) _bindings[1]
            , (com.zallevex.view.MoneyView) _bindings[2]
            );
        // The root is kept in a private field and used here only to clear its tag before
        // setRootTag.
        this.root = (android.widget.LinearLayout) _bindings[0];
        this.root.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
