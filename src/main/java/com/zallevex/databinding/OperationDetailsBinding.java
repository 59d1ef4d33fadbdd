/*
 * Concrete binding for an operation-details layout rooted in a ConstraintLayout. The public
 * constructor has mapBindings walk the view tree into an 18-slot array, with index 0 for the root
 * and 1 to 17 filled by the R.id entries in the static table. The private constructor casts those
 * slots in the parameter order of OperationDetailsBindingBase and then ties the binding to the
 * root view. The layout binds no expressions, so executeBindings only clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.MoneyView;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public class OperationDetailsBinding extends OperationDetailsBindingBase {

    /**
     * Any nonzero value makes hasPendingBindings true; invalidateAll stores 1 and executeBindings
     * stores 0.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootView;

    public OperationDetailsBinding(DataBindingComponent component, View view) {
        // The count must be at least the highest table value plus one (17 + 1 = 18), because each
        // table value is used as an index into the array.
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, bindingIncludes, bindingViewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private static final IncludedLayouts bindingIncludes = null;

    private static final SparseIntArray bindingViewIds = new SparseIntArray();

    static {
        // Each ID gets a distinct slot from 1 upward; 0 is reserved for the root, so a new view
        // takes the next free number and the count above grows with it.
        bindingViewIds.put(R.id.appbar_layout, 1);
        bindingViewIds.put(R.id.toolbar, 2);
        bindingViewIds.put(R.id.guideline_top, 3);
        bindingViewIds.put(R.id.layout_title, 4);
        bindingViewIds.put(R.id.image_icon1, 5);
        bindingViewIds.put(R.id.money_view, 6);
        bindingViewIds.put(R.id.swipe_refresh_layout, 7);
        bindingViewIds.put(R.id.nested_scroll_view, 8);
        bindingViewIds.put(R.id.card_view, 9);
        bindingViewIds.put(R.id.text_view_operation_details_title, 10);
        bindingViewIds.put(R.id.text_view_operation_number_title, 11);
        bindingViewIds.put(R.id.guideline_column, 12);
        bindingViewIds.put(R.id.text_view_operation_number, 13);
        bindingViewIds.put(R.id.button_copy_operation_number, 14);
        bindingViewIds.put(R.id.recycler_details, 15);
        bindingViewIds.put(R.id.space, 16);
        bindingViewIds.put(R.id.button_action, 17);
    }

    private OperationDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The cast order follows the superclass parameters, not the slot numbers. Slot 17
        // (button_action) goes second, slot 14 (button_copy_operation_number) third, and slot 2
        // (toolbar) last.
        super(component, view, 0,
                (AppBarLayout) bindings[1], (Button) bindings[17], (Button) bindings[14], (CardView) bindings[9]
                , (Guideline) bindings[12], (Guideline) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[4]
                , (MoneyView) bindings[6], (NestedScrollView) bindings[8], (RecyclerView) bindings[15], (Space) bindings[16]
                , (ThemeAdaptiveSwipeRefreshLayout) bindings[7], (TextView) bindings[10], (TextView) bindings[13]
                , (TextView) bindings[11], (Toolbar) bindings[2]);
        rootView = (ConstraintLayout) bindings[0];
        // Clears the tag the inflated layout carried on its root; setRootTag then records this
        // binding on the view so it can be found from the view later.
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
