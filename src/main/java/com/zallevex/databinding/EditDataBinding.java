/*
 * Concrete binding for a data-editing screen under an AppBarLayout root. mapBindings fills eight
 * slots, with the root at 0 and seven views found by id at 1 to 7. The private constructor passes
 * the toolbar, header, description, prefix, edit field, paste button and action button to
 * FormToolbarBinding's constructor in the order it expects. The AppBarLayout is kept privately
 * after its tag is cleared. executeBindings only resets the lock-guarded dirty flags, so this
 * binding pushes no data into the views.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;

public class EditDataBinding extends FormToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_header, 2);
        sViewsWithIds.put(R.id.text_desc, 3);
        sViewsWithIds.put(R.id.text_prefix, 4);
        sViewsWithIds.put(R.id.edit_data, 5);
        sViewsWithIds.put(R.id.button_paste, 6);
        sViewsWithIds.put(R.id.button_action, 7);
    }

    @NonNull
    private final AppBarLayout appBar;
    private long dirtyFlags;

    public EditDataBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FormToolbarBinding's parameter order, not slot order: action button 7,
        // paste 6, edit field 5, description 3, header 2, prefix 4, toolbar 1.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (ImageButton) bindings[6]
                , (EditText) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (Toolbar) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
