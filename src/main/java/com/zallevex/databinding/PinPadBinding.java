/*
 * Binds the PIN pad layout and, unlike the other concrete bindings here, applies a value: on a
 * full rebind it sets a copy icon as the left drawable of the confirm button. The root at index 0
 * and the ids toolbar, text_desc, pinView and numPadView at 2 to 5 fill a 6-slot array. Slot 1 is
 * cast to Button and has no entry in VIEWS_WITH_IDS. invalidateAll() sets bit 0x1 and requests a
 * rebind, and executeBindings() consumes that bit.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public class PinPadBinding extends PinEntryBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.text_desc, 3);
        VIEWS_WITH_IDS.put(R.id.pinView, 4);
        VIEWS_WITH_IDS.put(R.id.numPadView, 5);
    }
    // views
    private final ConstraintLayout root;

    private long dirtyFlags = -1;
    public PinPadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0, the button at 1, and the four ids at 2 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private PinPadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // null fills the base constructor's second view parameter, so the base receives no view in
        // that position.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , null
            , (NumPadView) bindings[5]
            , (PinView) bindings[4]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            );
        // The button's tag is cleared alongside the root's before the first invalidation.
        this.confirmButton.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field, so the bit test below reads the snapshot rather than the
        // live value.
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, then acted on outside it. An
            // invalidateAll() that runs after the copy keeps its bit set in the field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // on a full rebind, set the copy icon on the confirm button
        if ((dirtyFlags & 0x1L) != 0) {
            // AppCompatResources.getDrawable loads the icon with the button's own context and
            // theme, and the drawable is fetched again on each full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.confirmButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.ic_copy));
        }
    }

}
