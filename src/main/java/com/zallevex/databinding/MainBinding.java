/*
 * Binds the main screen. Its root, two balance rows and two arrow text views are kept here,
 * nineteen views with ids go to the superclass, and two included badge layouts become the child
 * bindings topBar and bottomBar. Both children are registered as contained bindings and driven
 * from here: invalidateAll() invalidates both, hasPendingBindings() asks both, and
 * executeBindings() runs both after its own work. That work is putting an arrow drawable on the
 * right side of each arrow text view when flag 0x4 is set.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class MainBinding extends MainPagerBinding {

    /**
     * 24 is the slot count, the same size that is later passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the account balance row, contains an included badge layout, and the badge's
        // binding goes into slot 5.
        sIncludes.setIncludes(1, new String[]{"layout_badge"},
                new int[]{5}, new int[]{R.layout.layout_badge});
        // In the same way, slot 2, the card row, contains the second badge, which is bound into
        // slot 6.
        sIncludes.setIncludes(2, new String[]{"layout_badge"},
                new int[]{6}, new int[]{R.layout.layout_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_account_info, 7);
        sViewsWithIds.put(R.id.textAccountNo, 8);
        sViewsWithIds.put(R.id.buttonMessages, 9);
        sViewsWithIds.put(R.id.buttonSupport, 10);
        sViewsWithIds.put(R.id.buttonSettings, 11);
        sViewsWithIds.put(R.id.coordinator, 12);
        sViewsWithIds.put(R.id.appbar_layout, 13);
        sViewsWithIds.put(R.id.collapsing_toolbar, 14);
        sViewsWithIds.put(R.id.layoutZallevexBalance, 15);
        sViewsWithIds.put(R.id.image_icon, 16);
        sViewsWithIds.put(R.id.moneyZallevex, 17);
        sViewsWithIds.put(R.id.layoutMasterCard, 18);
        sViewsWithIds.put(R.id.moneyMasterCard, 19);
        sViewsWithIds.put(R.id.trade_view_pager, 20);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.container, 23);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final RelativeLayout layoutMasterCard;
    private final RelativeLayout layoutAccountBalance;
    private final TextView arrowViewBalance;
    private final TextView arrowViewMasterCard;

    private long dirtyFlags = -1;

    public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots: the root and tagged views at 0 to 4, the two badges at 5 and 6, and the views
        // with ids at 7 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private MainBinding(androidx.databinding.DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        // The 2 reserves two observable local fields. Slots 5 and 6 arrive as badge bindings, and
        // the other slots are views passed in the superclass's parameter order.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[13]
                , (com.zallevex.databinding.BadgeBindingBase) bindings[5]
                , (com.zallevex.databinding.BadgeBindingBase) bindings[6]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.ImageButton) bindings[10]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
                , (android.view.View) bindings[23]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[15]
                , (com.zallevex.view.MoneyView) bindings[19]
                , (com.zallevex.view.MoneyView) bindings[17]
                , (androidx.core.widget.NestedScrollView) bindings[22]
                , (com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout) bindings[21]
                , (android.widget.TextView) bindings[8]
                , (androidx.viewpager.widget.ViewPager) bindings[20]);
        // These calls must come after super(), because topBar and bottomBar are only set there.
        // Registering a child routes the child's rebind requests through this binding.
        this.setContainedBinding(this.topBar);
        this.setContainedBinding(this.bottomBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 1 to 4 have no ids in sViewsWithIds. They are filled because they carry includes
        // or bound drawables.
        this.layoutAccountBalance = (android.widget.RelativeLayout) bindings[1];
        this.layoutAccountBalance.setTag(null);
        this.layoutMasterCard = (android.widget.RelativeLayout) bindings[2];
        this.layoutMasterCard.setTag(null);
        this.arrowViewBalance = (android.widget.TextView) bindings[3];
        this.arrowViewBalance.setTag(null);
        this.arrowViewMasterCard = (android.widget.TextView) bindings[4];
        this.arrowViewMasterCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is ever set in this class, and executeBindings() acts only on that bit.
            dirtyFlags = 0x4L;
        }
        // The children are invalidated after this binding's own flag is set, so one scheduled pass
        // on this binding covers all three.
        topBar.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked only when this binding has nothing pending itself, and work
        // pending in either child makes the whole tree pending.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, then read outside it. An invalidateAll()
            // call that arrives meanwhile sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // flag 0x4 is set by invalidateAll(): apply the arrow drawables
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs once per invalidateAll(). After this pass clears 0x4, the drawables are not set
            // again.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.arrowViewBalance,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowViewBalance.getContext(), R.drawable.ic_arrow));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.arrowViewMasterCard,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowViewMasterCard.getContext(), R.drawable.ic_arrow));
        }
        // Each child runs its pending pass after the drawables are set, so the whole tree is
        // settled when this method returns.
        ViewDataBinding.executeBindingsOn(topBar);
        ViewDataBinding.executeBindingsOn(bottomBar);
    }

}
