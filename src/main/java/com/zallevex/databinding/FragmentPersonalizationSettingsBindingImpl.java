/*
 * Binds the views of the personalization settings layout to the fields of ProfileBinding and keeps
 * a one-bit dirty flag for them. The public constructor has mapBindings walk the inflated tree
 * once into a 21-slot array, with slot 0 holding the root and slots 1 to 20 holding the views
 * listed in sViewsWithIds. The private constructor then casts each slot to the type the base
 * constructor expects. invalidateAll sets the flag and asks for a rebind, hasPendingBindings
 * reports it, and executeBindings clears it, all under the instance lock.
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
 * Binding for fragment_personalization_settings. The view ids follow the names of the base
 * constructor's parameters. No binding expressions here: executeBindings only clears the dirty
 * flag.
 */
public class FragmentPersonalizationSettingsBindingImpl extends ProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array, and each value must match
        // the index the private constructor reads. Adding a view therefore needs a new entry here,
        // a larger slot count below and a new cast argument in the same position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_header, 1);
        sViewsWithIds.put(R.id.image_avatar, 2);
        sViewsWithIds.put(R.id.text_hint, 3);
        sViewsWithIds.put(R.id.constraint_titles, 4);
        sViewsWithIds.put(R.id.icon_status, 5);
        sViewsWithIds.put(R.id.text_status, 6);
        sViewsWithIds.put(R.id.appbar_layout, 7);
        sViewsWithIds.put(R.id.button_action, 8);
        sViewsWithIds.put(R.id.container_bottom, 9);
        sViewsWithIds.put(R.id.container_user_data, 10);
        sViewsWithIds.put(R.id.image_status, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.source_layout, 13);
        sViewsWithIds.put(R.id.recycler, 14);
        sViewsWithIds.put(R.id.text_account_type, 15);
        sViewsWithIds.put(R.id.text_account_type_container, 16);
        sViewsWithIds.put(R.id.text_account_type_header, 17);
        sViewsWithIds.put(R.id.text_error_message, 18);
        sViewsWithIds.put(R.id.text_hint2, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonalizationSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot value in sViewsWithIds (20), which leaves slot 0
        // for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalizationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.zallevex.view.Toolbar) bindings[20]
            );
        // The root is taken from slot 0 rather than by id. Its tag is cleared because mapBindings
        // matched it by that layout tag, and setRootTag then stores this binding on the root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last so that every view field is assigned before a rebind is requested.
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
            // After this pass hasPendingBindings returns false until invalidateAll is called
            // again.
            mDirtyFlags = 0;
        }
    }
}
