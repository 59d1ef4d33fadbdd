/*
 * Binds a PIN-creation screen whose root is a RelativeLayout. mapBindings fills a seven-slot
 * array, with the root at slot 0 and the hint, PIN view, create button, number pad, app bar and
 * toolbar at slots 1 to 6. The private constructor casts these into FragmentCreatePinBinding's
 * parameter order and keeps the root itself. The layout has no binding expressions, so a rebind
 * pass only clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public class PinCreateBinding extends FragmentCreatePinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_hint, 1);
        sViewsWithIds.put(R.id.pin_view, 2);
        sViewsWithIds.put(R.id.button_create_code, 3);
        sViewsWithIds.put(R.id.num_pad_view, 4);
        sViewsWithIds.put(R.id.appbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public PinCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PinCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third view argument is given null rather than a slot from the array, so the
        // superclass receives no view for that parameter in this layout.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[5]
                , (Button) bindings[3]
                , null
                , (NumPadView) bindings[4]
                , (PinView) bindings[2]
                , (TextView) bindings[1]
                , (com.zallevex.view.Toolbar) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag makes hasPendingBindings return true until the next executeBindings.
            // requestRebind then schedules that pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
