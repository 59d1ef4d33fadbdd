/*
 * Concrete binding for a personalization screen whose one binding expression gives three buttons a
 * gray arrow drawable on the right. mapBindings fills a twelve-slot array: slot 0 is the root
 * RelativeLayout, slots 1 to 3 the tagged buttons, and slots 4 to 11 the id-listed scroll view,
 * texts, photo, message card and next button. The private constructor casts the slots into the
 * base class's order and clears binding tags. It then calls invalidateAll, so the first
 * executeBindings pass sets all three drawables.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PersonalizationBinding2 extends CardButtonsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-listed views start at slot 4 because slots 1 to 3 go to the three buttons, which are
        // found through their binding tags rather than their ids.
        sViewsWithIds.put(R.id.nested_scroll_view, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.text, 6);
        sViewsWithIds.put(R.id.photo, 7);
        sViewsWithIds.put(R.id.personalization_message_container, 8);
        sViewsWithIds.put(R.id.message, 9);
        sViewsWithIds.put(R.id.small_font_textview, 10);
        sViewsWithIds.put(R.id.button_next, 11);
    }
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PersonalizationBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, then apply outside it. An invalidateAll that lands
        // during the pass sets bit 0 again and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three drawables share bit 0, so they are always applied together: with flags 1 every
        // button is updated, and with flags 0 none is.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.buttonFirst, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonFirst.getContext(), R.drawable.ic_arrow_gray));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.buttonSecond, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonSecond.getContext(), R.drawable.ic_arrow_gray));
            // buttonThird is a field reached through the base class; as with the other two, the
            // drawable is loaded through that button's own context.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.buttonThird, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonThird.getContext(), R.drawable.ic_arrow_gray));
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private PersonalizationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order: the three arrow buttons (1, 2, 3), next button (11), message (9), scroll
        // view (4), message container card (8), photo (7), small-font text (10), text (6), title
        // (5).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // These three views carry binding tags in the layout; clearing them after mapping leaves
        // each view's tag free.
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.buttonThird.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
