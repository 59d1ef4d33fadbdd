/*
 * Concrete binding for the sign-up screen whose executeBindings puts right-hand drawables on the
 * primary button and the edit field. Its id table covers slots 3 to 10, and mapBindings fills
 * slots 0 to 2 without an id entry. The drawable work is gated by bit 0x1 of the dirty word, so it
 * runs on the pass that follows construction or any later invalidateAll.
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

import com.zallevex.R;

public class SignUpBinding extends ToolbarFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2, cast below to EditText and Button, have no id entry here.
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.button_support, 5);
        sViewsWithIds.put(R.id.linearLayout3, 6);
        sViewsWithIds.put(R.id.textWelcome, 7);
        sViewsWithIds.put(R.id.layout1, 8);
        sViewsWithIds.put(R.id.text_email, 9);
        sViewsWithIds.put(R.id.buttonSignUp, 10);
    }
    private long dirtyFlags = -1;

    public SignUpBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers indexes 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SignUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[10]
            , (ImageButton) bindings[5]
            , (EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (Toolbar) bindings[4]
            );
        // Clears the tags that mapBindings read from these views before setRootTag records the
        // binding on the root.
        this.buttonPrimary.setTag(null);
        this.editText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, and the work uses the copy, so an
        // invalidateAll arriving during the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 comes from invalidateAll, so the drawables are resolved through
        // AppCompatResources, which also handles vector drawables, once per full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.buttonPrimary, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonPrimary.getContext(), R.drawable.ic_arrow));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.editText, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.editText.getContext(), R.drawable.ic_edit_user));
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
