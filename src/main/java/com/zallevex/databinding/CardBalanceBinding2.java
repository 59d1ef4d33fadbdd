/*
 * Concrete binding for a card balance layout. The public constructor lets
 * ViewDataBinding.mapBindings collect the tagged and id-listed views into a five-slot array, and
 * the private constructor casts those slots into its base class's view arguments. There are no
 * binding expressions, so executeBindings only clears the dirty flags. invalidateAll and
 * hasPendingBindings share that one flag word under the instance lock.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CardBalanceBinding2 extends AmountBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout,
        // so ids start at 1, and the array size passed below is 5 (slots 0 to 4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_add_card, 1);
        sViewsWithIds.put(R.id.imageCardLogo, 2);
        sViewsWithIds.put(R.id.text_balance_source, 3);
        sViewsWithIds.put(R.id.moneyBalance, 4);
    }
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; the constructor's invalidateAll then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public CardBalanceBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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

    private CardBalanceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's order, not slot order: the image button
        // (1), the image (2), then the money view (4) before the text view (3).
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.zallevex.view.MoneyView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout's binding tag from the root now that mapping is done; setRootTag then
        // attaches this binding to the passed root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
