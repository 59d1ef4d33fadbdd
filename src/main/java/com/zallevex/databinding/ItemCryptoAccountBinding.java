/*
 * Binds a crypto account list item that has no binding expressions. Three ids map to slots 1 to 3
 * of a 4-slot array, with the root LinearLayout in slot 0, and the constructor hands the image,
 * image button and title to ImageItemBinding. executeBindings only clears the dirty flag that
 * invalidateAll sets to 1, and hasPendingBindings is true until that happens.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class ItemCryptoAccountBinding extends ImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each slot number here must stay below 4, the array size given to mapBindings.
        sparseIntArray.put(R.id.image_account, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.image_button_crypto, 3);
    }

    private final LinearLayout rootLayout;
    /**
     * -1L sets every bit; the constructor's invalidateAll call replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public ItemCryptoAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCryptoAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the image is slot 1, the button slot 3 and the
        // title slot 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageButton) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the root, once it is mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings stays true until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
