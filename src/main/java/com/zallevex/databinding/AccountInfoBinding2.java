/*
 * Binds the account info screen layout. A static id table plus two included badge layouts map into
 * a 20-slot array filled by mapBindings, and the constructor hands those slots to the
 * MainPagerBinding superclass and to four private views of its own. Dirty flags track pending
 * work: invalidateAll sets bit 4, and executeBindings takes and clears the flags under the lock.
 * When bit 4 was set, executeBindings puts arrow drawables on two text views, then runs the two
 * included badge bindings. hasPendingBindings is true if this binding or either included binding
 * still has work to apply.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallevex.R;
import com.zallevex.view.MoneyView;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;

public class AccountInfoBinding2 extends MainPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 20 must match the array size passed to mapBindings in the public constructor,
        // and every slot number used below must be less than it.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes = includes;
        // The view in slot 1 includes layout_badge, whose binding lands in slot 5; slot 2 includes
        // a second layout_badge in slot 6, and the constructor casts both slots to
        // BadgeBindingBase.
        includes.setIncludes(1, new String[]{"layout_badge"}, new int[]{5}, new int[]{R.layout.layout_badge});
        sIncludes.setIncludes(2, new String[]{"layout_badge"}, new int[]{6}, new int[]{R.layout.layout_badge});
        // Ids map to slots 7 to 19. Slots 0 to 4 have no entry here; mapBindings fills them from
        // the views' binding tags, which is why the constructor clears those tags with
        // setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 7);
        sViewsWithIds.put(R.id.container_account_info, 8);
        sViewsWithIds.put(R.id.textAccountNo, 9);
        sViewsWithIds.put(R.id.buttonMessages, 10);
        sViewsWithIds.put(R.id.buttonSupport, 11);
        sViewsWithIds.put(R.id.buttonSettings, 12);
        sViewsWithIds.put(R.id.layoutZallevexBalance, 13);
        sViewsWithIds.put(R.id.moneyZallevex, 14);
        sViewsWithIds.put(R.id.layoutMasterCard, 15);
        sViewsWithIds.put(R.id.moneyMasterCard, 16);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 17);
        sViewsWithIds.put(R.id.scroll_view, 18);
        sViewsWithIds.put(R.id.container, 19);
    }

    private final TextView arrowTextLeft;
    private final TextView arrowTextRight;
    private final RelativeLayout balanceRowLeft;
    private final RelativeLayout balanceRowRight;
    /**
     * -1L sets every bit; the constructor's invalidateAll call replaces it with 4 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public AccountInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private AccountInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example slot 0, the
        // root CoordinatorLayout, becomes coordinator. The literal nulls fill parameters that have
        // no view in this layout.
        super(bindingComponent, root, 2, null, (BadgeBindingBase) bindings[5], (BadgeBindingBase) bindings[6], (ImageButton) bindings[10], (ImageButton) bindings[12], (ImageButton) bindings[11], (CollapsingToolbarLayout) bindings[7], (View) bindings[19], (LinearLayout) bindings[8], (CoordinatorLayout) bindings[0], null, (LinearLayout) bindings[15], (LinearLayout) bindings[13], (MoneyView) bindings[16], (MoneyView) bindings[14], (NestedScrollView) bindings[18], (ThemeAdaptiveSwipeRefreshLayout) bindings[17], (TextView) bindings[9], null);
        // topBar and bottomBar are assigned by the superclass constructor, so they must be
        // registered after super returns; registering them makes them child bindings of this one.
        setContainedBinding(this.topBar);
        setContainedBinding(this.bottomBar);
        this.coordinator.setTag(null);
        // These four views exist only in this layout, so they are kept as private fields used by
        // executeBindings rather than passed to the superclass.
        this.arrowTextLeft = (TextView) bindings[3];
        this.arrowTextLeft.setTag(null);
        this.arrowTextRight = (TextView) bindings[4];
        this.arrowTextRight.setTag(null);
        this.balanceRowLeft = (RelativeLayout) bindings[1];
        this.balanceRowLeft.setTag(null);
        this.balanceRowRight = (RelativeLayout) bindings[2];
        this.balanceRowRight.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil.getBinding(root) can
        // find it later.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, which sets the arrow
        // drawables.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so anything invalidated while the pass
        // runs stays set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Flag set by invalidateAll(): apply the arrow drawables
        if ((dirtyFlags & 4) != 0) {
            // Example: after invalidateAll, dirtyFlags is 4 and 4 & 4 is not 0, so both arrows get
            // R.drawable.ic_arrow on their right side; a later pass with flags 0 skips this.
            // AppCompatResources is used so vector drawables load on older API levels too.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.arrowTextLeft, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.arrowTextLeft.getContext(), R.drawable.ic_arrow));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.arrowTextRight, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.arrowTextRight.getContext(), R.drawable.ic_arrow));
        }
        // executeBindingsOn runs any pending work of the included badge bindings inside this pass,
        // so they refresh together with the parent.
        ViewDataBinding.executeBindingsOn(this.topBar);
        ViewDataBinding.executeBindingsOn(this.bottomBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The included bindings are invalidated too, so a full rebind refreshes the badges;
        // requestRebind comes last so the scheduled pass sees every flag.
        this.topBar.invalidateAll();
        this.bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first; the children are queried
        // afterwards, outside it, and the first pending one ends the check.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
