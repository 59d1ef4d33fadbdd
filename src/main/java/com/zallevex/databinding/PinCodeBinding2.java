/*
 * Concrete binding for a RelativeLayout-rooted layout with a toolbar, title and description texts,
 * a PinView, a NumPadView and a button. Unlike the other bindings here, executeBindings does work:
 * it snapshots and clears dirtyFlags under the lock, then sets the ic_arrow drawable on the
 * button's right side when bit 0 is set. The constructor maps seven slots, casts them into
 * PinCodeBinding's fields and ends with invalidateAll, which schedules that first pass.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;

public class PinCodeBinding2 extends PinCodeBinding {

    private long dirtyFlags = -1L;
    private final RelativeLayout rootView;

    public PinCodeBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, bindingIncludes, bindingViewIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then clearing inside the lock keeps an invalidateAll that arrives during the
        // drawable update for the next pass. Example: after invalidateAll the copy is 1, and 1 &
        // 0x1 is nonzero, so the drawable is set; a later pass with no invalidation copies 0 and
        // skips it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The arrow drawable is only applied on a full rebind
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.button, AppCompatResources.getDrawable(button.getContext(), R.drawable.ic_arrow));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private static final IncludedLayouts bindingIncludes = null;

    private static final SparseIntArray bindingViewIds = new SparseIntArray();

    static {
        // The table starts at 2. Slot 1 is the button, which mapBindings finds by its binding tag
        // rather than by ID, and the constructor clears that tag afterwards.
        bindingViewIds.put(R.id.toolbar, 2);
        bindingViewIds.put(R.id.text_title, 3);
        bindingViewIds.put(R.id.text_desc, 4);
        bindingViewIds.put(R.id.pinView, 5);
        bindingViewIds.put(R.id.numPadView, 6);
    }

    private PinCodeBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (Button) bindings[1], (NumPadView) bindings[6], (PinView) bindings[5], (TextView) bindings[4]
                , (TextView) bindings[3], (Toolbar) bindings[2]);
        this.button.setTag(null);
        rootView = (RelativeLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
