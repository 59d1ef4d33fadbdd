/*
 * Concrete binding for a ticket message row: a ConstraintLayout root holding the message text, an
 * attached-files block with its title and files container, and a date-time label. The public
 * constructor maps the root into a seven-slot array, and the private one casts slots 1 to 6 into
 * the base class's argument order. executeBindings does no view work; it only clears the flags set
 * by invalidateAll.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class MessageBinding2 extends TicketMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_message, 1);
        sViewsWithIds.put(R.id.text_view_message, 2);
        sViewsWithIds.put(R.id.container_attached_files, 3);
        sViewsWithIds.put(R.id.text_view_title_files, 4);
        sViewsWithIds.put(R.id.files, 5);
        sViewsWithIds.put(R.id.text_view_date_time, 6);
    }
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MessageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

    private MessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order differs from slot order: attached-files container (3), message container
        // (1), files (5), date-time (6), message text (2), files title (4). Swapping views within
        // the three LinearLayouts or the three TextViews would still cast successfully but bind
        // the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is set, so the scheduled pass finds a fully
        // built binding.
        invalidateAll();
    }

}
