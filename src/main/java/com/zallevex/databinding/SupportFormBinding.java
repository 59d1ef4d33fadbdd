/*
 * Binds the support request form. mapBindings fills 17 slots. The app bar, toolbar, scroll view,
 * four text fields with their input layouts, a paste button with its group, the attach and send
 * buttons and the attached-files list go to the superclass, and the root constraint layout stays
 * here. invalidateAll(), hasPendingBindings() and executeBindings() share one dirty flag guarded
 * by the object's lock, which records only whether a pass is pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class SupportFormBinding extends ComposeNewTicketBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.input_layout_email, 2);
        sViewsWithIds.put(R.id.edit_text_email, 3);
        sViewsWithIds.put(R.id.input_layout_subject, 4);
        sViewsWithIds.put(R.id.edit_text_subject, 5);
        sViewsWithIds.put(R.id.input_layout_operation_id, 6);
        sViewsWithIds.put(R.id.edit_text_operation_id, 7);
        sViewsWithIds.put(R.id.cnt_button_paste_operation_id, 8);
        sViewsWithIds.put(R.id.cnt_group_operation_id, 9);
        sViewsWithIds.put(R.id.input_layout_message, 10);
        sViewsWithIds.put(R.id.edit_text_message, 11);
        sViewsWithIds.put(R.id.button_attach, 12);
        sViewsWithIds.put(R.id.list_view_attached_files, 13);
        sViewsWithIds.put(R.id.button_send, 14);
        sViewsWithIds.put(R.id.appbar_layout, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll() narrows it to 0x1.
     */
    private long dirtyFlags = -1;
    public SupportFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root at 0 and the ids at 1 to 16. The app bar and toolbar take the last
        // two slots, though they come first in the superclass's parameters.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SupportFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order. The edit texts come as email 3, message 11,
        // operation id 7 and subject 5, and their input layouts follow in the same order as 2, 10,
        // 6 and 4. Swapping two views of the same type still compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ListView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.zallevex.view.Toolbar) bindings[16]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write holds the lock; requestRebind() is called outside it.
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
        // The layout has no expressions, so the pass only clears the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
