/*
 * Binds a row laid out in a RelativeLayout with a LinearLayout header, three TextViews and an
 * EditText, and passes them to TextFieldsBinding. The public constructor collects the views in one
 * mapBindings walk. The private one casts each slot, tags the root with this binding and marks it
 * dirty, and a binding pass just clears that mark.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class FieldRowBinding extends TextFieldsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids take slots 1 to 5 after the root in slot 0, hence six slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.header, 1);
        viewIdMap.put(R.id.field_info, 2);
        viewIdMap.put(R.id.field_action, 3);
        viewIdMap.put(R.id.field_value, 4);
        viewIdMap.put(R.id.field_currency, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FieldRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, viewIdMap));
    }
    private FieldRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in alphabetical id order, field_action from slot 3 first and header from
        // slot 1 last; field_value must be an EditText for its cast to succeed.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones initial flag becomes 0x1 here, so the new binding reports pending work
        // until its first pass.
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
