/*
 * Binds a support-ticket list item whose root is a CardView. mapBindings fills a nine-slot array,
 * with the card at slot 0 and the views listed in the static block at slots 1 to 8. The private
 * constructor casts each slot and passes it to ImageTextBinding4 in that class's parameter order,
 * then keeps the card itself. The layout has no binding expressions, so a rebind pass only clears
 * the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class ItemTicketBinding extends ImageTextBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_ticket_root, 1);
        sViewsWithIds.put(R.id.text_view_subject, 2);
        sViewsWithIds.put(R.id.date_linear_layout, 3);
        sViewsWithIds.put(R.id.text_view_date_number, 4);
        sViewsWithIds.put(R.id.status_icons_frame_layout, 5);
        sViewsWithIds.put(R.id.image_view_ticket_processing, 6);
        sViewsWithIds.put(R.id.image_view_ticket_answered, 7);
        sViewsWithIds.put(R.id.image_view_ticket_closed, 8);
    }

    // views
    @NonNull
    private final CardView cardRoot;
    private long dirtyFlags = -1L;

    public ItemTicketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The date container
        // (slot 3) comes first, and the three status icons follow in the order answered (7),
        // closed (8), processing (6). Each cast throws ClassCastException if the layout's view
        // type for that id changes.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        // The root tag is cleared and the root is then tagged with this binding, so the binding
        // can later be fetched from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
