/*
 * Concrete binding for the message dialog layout. The static id table maps imageView, textTitle,
 * textMessage and buttonClose to bindings indexes 1 to 4, with index 0 holding the
 * ConstraintLayout root. The private constructor casts each slot and passes them to
 * MessageDialogBinding2. No data is bound: invalidateAll() sets a dirty bit and requests a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports whether it remains.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class MessageDialogImplBinding extends MessageDialogBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imageView, 1);
        VIEWS_WITH_IDS.put(R.id.textTitle, 2);
        VIEWS_WITH_IDS.put(R.id.textMessage, 3);
        VIEWS_WITH_IDS.put(R.id.buttonClose, 4);
    }
    // views
    private final ConstraintLayout root;

    private long dirtyFlags = -1;
    public MessageDialogImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 5 is the root plus the four ids in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private MessageDialogImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects at that position. The
        // cast throws ClassCastException if the layout declares a different type for that view; a
        // slot that stays null passes through unchanged.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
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
            // Only bit 0x1 is set. requestRebind() runs after the lock is released.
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
