/*
 * Binds a layout whose root is itself the ThemeAdaptiveSwipeRefreshLayout. The single slot from
 * mapBindings is passed to SwipeRefreshBinding, so this class keeps no root field of its own. As
 * in the other concrete bindings, the constructor ends with invalidateAll(), and executeBindings()
 * only clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;

public class SwipeRefreshImplBinding extends SwipeRefreshBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private long dirtyFlags = -1;
    public SwipeRefreshImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    private SwipeRefreshImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ThemeAdaptiveSwipeRefreshLayout) bindings[0]
            );
        // The root is reached through the inherited swipeRefreshLayout field, which the base was
        // given from bindings[0].
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1; when the constructor calls this, it replaces the -1 from the
            // field initializer.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
