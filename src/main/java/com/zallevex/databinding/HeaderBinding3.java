/*
 * Binds a header row whose LinearLayout root holds two ImageViews and a title TextView, and hands
 * them to ImageIconsBinding. The views come from one mapBindings walk. After construction the only
 * state is a dirty flag, set by invalidateAll and cleared by executeBindings, because nothing is
 * bound to an expression.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class HeaderBinding3 extends ImageIconsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * header_zallevex, header_mobile and title take slots 1 to 3, and slot 0 holds the
     * LinearLayout root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.header_zallevex, 1);
        viewIdMap.put(R.id.header_mobile, 2);
        viewIdMap.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public HeaderBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, viewIdMap));
    }
    private HeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Alphabetical id order puts header_mobile from slot 2 ahead of header_zallevex from slot
        // 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x1, so hasPendingBindings returns true until
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
