/*
 * Binds the stock exchange screen layout. Static tables map 22 ids to slots 6 to 27 of a 28-slot
 * array, plus three included layouts: an order form in slot 5 and two currency balance layouts in
 * slots 3 and 4. The constructor passes every slot to StockExchangeMainBinding in its parameter
 * order, clears binding tags on the tag-found views and registers the three included bindings as
 * children. This binding has no expressions of its own. invalidateAll sets bit 8 and invalidates
 * the children, and executeBindings clears the flags and runs the children. hasPendingBindings
 * checks this binding and then each child.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zallevex.R;
import com.zallevex.view.MoneyView;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public class StockExchangeBinding extends StockExchangeMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 28 must match the array size in the public constructor, and every slot number
        // below must be less than it.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes = includes;
        // The view in slot 1, which the constructor casts to MotionLayout, includes the order form
        // layout, whose binding lands in slot 5.
        includes.setIncludes(1, new String[]{"fragment_stock_exchange_main_order"}, new int[]{5}, new int[]{R.layout.fragment_stock_exchange_main_order});
        // The ConstraintLayout in slot 2 includes the same currency balance layout twice; separate
        // slots 3 and 4 give each copy its own binding object.
        sIncludes.setIncludes(2, new String[]{"stock_exchange_currency_balance", "stock_exchange_currency_balance"}, new int[]{3, 4}, new int[]{R.layout.stock_exchange_currency_balance, R.layout.stock_exchange_currency_balance});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.stock_exchange_main_container, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.last_price_container, 10);
        sViewsWithIds.put(R.id.volume_image, 11);
        sViewsWithIds.put(R.id.last_price_value_top, 12);
        sViewsWithIds.put(R.id.trend_image, 13);
        sViewsWithIds.put(R.id.crypto_trade, 14);
        sViewsWithIds.put(R.id.view_pager, 15);
        sViewsWithIds.put(R.id.trade_details_container, 16);
        sViewsWithIds.put(R.id.bid_value, 17);
        sViewsWithIds.put(R.id.bid_title, 18);
        sViewsWithIds.put(R.id.last_price_value, 19);
        sViewsWithIds.put(R.id.last_price_title, 20);
        sViewsWithIds.put(R.id.ask_value, 21);
        sViewsWithIds.put(R.id.ask_title, 22);
        sViewsWithIds.put(R.id.action_layout_background, 23);
        sViewsWithIds.put(R.id.action_layout, 24);
        sViewsWithIds.put(R.id.action_buy_orders, 25);
        sViewsWithIds.put(R.id.action_sell_orders, 26);
        sViewsWithIds.put(R.id.exchange_fee, 27);
    }

    /**
     * -1L sets every bit; the constructor's invalidateAll call replaces it with 8.
     */
    private long mDirtyFlags = -1L;

    public StockExchangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private StockExchangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 25,
        // action_buy_orders, and the root in slot 0 is the seventeenth.
        super(bindingComponent, root, 3, (Button) bindings[25], (ConstraintLayout) bindings[24], (ImageView) bindings[23], (Button) bindings[26], (TextView) bindings[22], (MoneyView) bindings[21], (TextView) bindings[18], (MoneyView) bindings[17], (TextView) bindings[14], (ConstraintLayout) bindings[2], (TextView) bindings[27], (LinearLayout) bindings[10], (TextView) bindings[20], (MoneyView) bindings[19], (MoneyView) bindings[12], (CurrencyBalanceBindingBase) bindings[3], (ConstraintLayout) bindings[0], (MotionLayout) bindings[1], (CurrencyBalanceBindingBase) bindings[4], (ConstraintLayout) bindings[8], (FormBinding) bindings[5], (ThemeAdaptiveSwipeRefreshLayout) bindings[7], (TabLayout) bindings[9], (Toolbar) bindings[6], (LinearLayout) bindings[16], (ImageView) bindings[11], (ViewPager) bindings[15], (ImageView) bindings[13]);
        // These views fill slots with no id entry and were found through their binding tags, so
        // the tags are cleared once the views are mapped.
        this.balanceLayout.setTag(null);
        // balanceBadge, masterCardBadge and headerInclude are assigned by the superclass
        // constructor, so they are registered as child bindings only after super returns.
        setContainedBinding(this.balanceBadge);
        this.contentLayout.setTag(null);
        this.motionLayout.setTag(null);
        setContainedBinding(this.masterCardBadge);
        setContainedBinding(this.headerInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No flag bit is tested here; clearing the flags under the lock is what ends this
            // binding's own pending state.
            this.mDirtyFlags = 0;
        }
        // Runs any pending work of the three included bindings inside this pass, in the order
        // balanceBadge, masterCardBadge, headerInclude.
        ViewDataBinding.executeBindingsOn(this.balanceBadge);
        ViewDataBinding.executeBindingsOn(this.masterCardBadge);
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // The children are invalidated so a full rebind reaches them; requestRebind comes last so
        // the scheduled pass sees every flag.
        this.balanceBadge.invalidateAll();
        this.masterCardBadge.invalidateAll();
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock, then each child outside it,
        // returning at the first one that is pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.balanceBadge.hasPendingBindings()) {
            return true;
        }
        if (this.masterCardBadge.hasPendingBindings()) {
            return true;
        }
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
