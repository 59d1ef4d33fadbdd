/*
 * Binds the attached-file row to ImageButtonTextBinding2. mapBindings fills three slots: the
 * LinearLayout root at 0, the remove button at 1 and the label at 2. The private constructor
 * passes slots 1 and 2 to the base and keeps the root itself. It then clears the root's tag,
 * stores this binding on it and invalidates it so that a first pass is scheduled.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

/**
 * Binding for layout_item_attached_file: the file label and its remove button. The view ids
 * follow the names of the base constructor's parameters. No binding expressions here:
 * executeBindings only clears the dirty flag.
 */
public class LayoutItemAttachedFileBindingImpl extends ImageButtonTextBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids are button_left and text_toolbar, and their values are the slots read below.
        // Both must exist in this layout for the base fields to receive views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_left, 1);
        sViewsWithIds.put(R.id.text_toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LayoutItemAttachedFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemAttachedFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
