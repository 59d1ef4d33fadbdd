/*
 * Binds a template group card that has no binding expressions. Five ids map to slots 1 to 5 of a
 * 6-slot array, with the root CardView in slot 0. The constructor hands the count text, picture,
 * template RecyclerView, title container and title to RecyclerListBinding. invalidateAll sets the
 * dirty flag to 1 and requests a rebind; executeBindings only clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;

public class TemplateGroupBinding extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers 1 to 5 must stay below 6, the array size given to mapBindings; slot 0 is
        // left for the root card.
        sparseIntArray.put(R.id.template_group_title_container, 1);
        sViewsWithIds.put(R.id.picture, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.count, 4);
        sViewsWithIds.put(R.id.recycler_templates, 5);
    }

    private final CardView cardRoot;
    /**
     * -1L sets every bit; the constructor's invalidateAll call replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public TemplateGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TemplateGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not the slots: 4, 2, 5, 1, 3, so the count text
        // comes first and the title last.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[3]);
        this.cardRoot = (CardView) bindings[0];
        // Clears the binding tag mapBindings used to find the root card, once it is mapped.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so clearing the flag under the lock is all a pass
        // does.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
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
