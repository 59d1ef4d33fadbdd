/*
 * Binds a ticket conversation screen that has no binding expressions. Nine ids map to slots 1 to 9
 * of a 10-slot array, with the root RelativeLayout in slot 0. The views are the app bar, toolbar,
 * subject and ticket id texts, conversation RecyclerView, attach and send buttons, message
 * EditText and attached-files ListView. The constructor hands them to SearchBinding. invalidateAll
 * sets the dirty flag to 1 and requests a rebind; executeBindings only clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class TicketConversationBinding extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers 1 to 9 must stay below 10, the array size given to mapBindings; slot 0 is
        // left for the root.
        sparseIntArray.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text_view_subject, 3);
        sViewsWithIds.put(R.id.text_view_ticket_id, 4);
        sViewsWithIds.put(R.id.recycler_view_conversation, 5);
        sViewsWithIds.put(R.id.image_button_attach_file, 6);
        sViewsWithIds.put(R.id.edit_text_message, 7);
        sViewsWithIds.put(R.id.image_button_send, 8);
        sViewsWithIds.put(R.id.list_view_attached_files, 9);
    }

    private final RelativeLayout rootLayout;
    /**
     * -1L sets every bit; the constructor's invalidateAll call replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public TicketConversationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TicketConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not the slots: 1, 7, 6, 8, 9, 5, 4, 3, 2. That is
        // the app bar, message input, attach button, send button, attached-files list,
        // conversation list, ticket id text, subject text and toolbar.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (EditText) bindings[7], (ImageButton) bindings[6], (ImageButton) bindings[8], (ListView) bindings[9], (RecyclerView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (Toolbar) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the root, once it is mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings stays true until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so clearing the flag under the lock ends the pending
        // state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
