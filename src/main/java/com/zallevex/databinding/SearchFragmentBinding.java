/*
 * Binds a search screen inside a NestedScrollView. The title, search field, search and filter
 * image buttons, error text and RecyclerView are found by id; the scroll view and a Button are
 * found by their binding tags. The one bound value is the Button's right-hand drawable, set from
 * ic_arrow_gray whenever executeBindings runs after invalidateAll. invalidateAll sets bit 0x1 and
 * requests a rebind, and executeBindings takes and clears the flags under the lock.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;

public class SearchFragmentBinding extends ScrollEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids use slots 2 to 7. Slot 0 (the scroll view root) and slot 1 (the Button) are tagged,
        // so they are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.edit_search, 3);
        sViewsWithIds.put(R.id.buttonSearch, 4);
        sViewsWithIds.put(R.id.button_filter, 5);
        sViewsWithIds.put(R.id.text_view_error, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }

    private long mDirtyFlags = -1L;

    public SearchFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[5]
            , (Button) bindings[1]
            , (ImageButton) bindings[4]
            , (EditText) bindings[3]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        // Only the two tagged views need their tags cleared.
        this.button.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // AppCompatResources loads the drawable so that vector drawables also resolve on
                // older platform versions; it is then set on the Button's right side.
                TextViewBindingAdapter.setDrawableRight(this.button, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.button.getContext(), R.drawable.ic_arrow_gray));
        }
    }

}
