/*
 * Binds a text field row in a ConstraintLayout, made of a hint TextView, an EditText, an end icon
 * and two divider views, and passes them to PaymentTextFieldBinding. One mapBindings walk finds
 * them. Afterwards the only state is the dirty flag, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class TextFieldBinding extends PaymentTextFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * hint, edit_text, end_icon, divider and divider_selected take slots 1 to 5, with the root in
     * slot 0, hence six slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.hint, 1);
        viewIdMap.put(R.id.edit_text, 2);
        viewIdMap.put(R.id.end_icon, 3);
        viewIdMap.put(R.id.divider, 4);
        viewIdMap.put(R.id.divider_selected, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TextFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, viewIdMap));
    }
    private TextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Alphabetical id order gives slots 4, 5, 2, 3, 1; both dividers are cast only to View, so
        // any view class satisfies them.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[5]
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1, so the binding reports pending work until
        // the first pass zeroes it.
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
