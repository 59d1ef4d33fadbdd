/*
 * Builds the binding for the password view layout: mapBindings fills eleven slots, the
 * RelativeLayout root at 0 and the ten numbered views after it, and the constructor passes slots 1
 * to 10 to CreateAccountBaseBinding, which stores them as its public fields. The numbers follow
 * the ids alphabetically, which matches the base constructor's parameter order, so each slot lands
 * in the field of the same name. The root is untagged, the root view is marked with this binding,
 * and its first rebind is requested.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

/**
 * Binding for fragment_password_view. The view ids follow the field names. No binding
 * expressions here: executeBindings only clears the dirty flag.
 */
public class FragmentPasswordViewBindingImpl extends CreateAccountBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three buttons, a check box, five texts and the toolbar; a new view needs an index here,
        // a larger slot count and a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_change_password, 1);
        sViewsWithIds.put(R.id.button_confirm, 2);
        sViewsWithIds.put(R.id.button_copy, 3);
        sViewsWithIds.put(R.id.save_check_box, 4);
        sViewsWithIds.put(R.id.text_account, 5);
        sViewsWithIds.put(R.id.text_password, 6);
        sViewsWithIds.put(R.id.text_secret_word, 7);
        sViewsWithIds.put(R.id.text_secret_word_remember, 8);
        sViewsWithIds.put(R.id.text_secret_word_title, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentPasswordViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPasswordViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons first, then the check box, the texts and the toolbar, the base's parameter
        // order; the three buttons share a type, so swapping two would not fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.zallevex.view.Toolbar) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
