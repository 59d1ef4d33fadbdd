/*
 * Builds an ItemFileFieldBinding for a RelativeLayout holding a description heading, an info
 * image, a file area with its text, and upload and clear buttons. It maps seven child views by id
 * and passes them to the base constructor in that constructor's parameter order. It then queues a
 * rebind that only clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PassportDocsBindingImpl extends ItemFileFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 come from these ids and slot 0 is the root, giving the count of 8 passed to
        // mapBindings; adding a view needs a new slot and a larger count.
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.text_head_passport_description, 2);
        sViewsWithIds.put(R.id.field_info, 3);
        sViewsWithIds.put(R.id.container_file, 4);
        sViewsWithIds.put(R.id.text_file_info, 5);
        sViewsWithIds.put(R.id.button_upload_head_docs, 6);
        sViewsWithIds.put(R.id.button_clear_photo, 7);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout root;

    public PassportDocsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }
    private PassportDocsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slots are passed in the order 7, 6, 4, 3, 1, 5, 2 so that each lines up with a base
        // constructor parameter; for example, the clear photo button in slot 7 is the first view
        // argument.
        super(_bindingComponent, _root, 0
            , (android.widget.ImageButton) _bindings[7]
            , (android.widget.ImageButton) _bindings[6]
            , (android.widget.LinearLayout) _bindings[4]
            , (android.widget.ImageView) _bindings[3]
            , (android.widget.LinearLayout) _bindings[1]
            , (android.widget.TextView) _bindings[5]
            , (android.widget.TextView) _bindings[2]
            );
        this.root = (android.widget.RelativeLayout) _bindings[0];
        this.root.setTag(null);
        setRootTag(_root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
