/*
 * Binds a settings screen: app bar and toolbar, a swipe-refresh scroll area with a row per
 * preference, each a container with a value text and, for three rows, a switch, then a spacer and
 * a save button. mapBindings fills 25 slots, the root at 0 and the 24 ids below; the private
 * constructor casts each slot and passes it up, keeping only the root RelativeLayout itself. No
 * variables are bound, so the dirty flag only records a pending first or forced rebind.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class SettingsBinding extends FragmentSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.nested_scroll_view, 4);
        sViewsWithIds.put(R.id.container_pref_verification_code, 5);
        sViewsWithIds.put(R.id.pref_verification_code_value, 6);
        sViewsWithIds.put(R.id.container_pref_confirmation_method, 7);
        sViewsWithIds.put(R.id.pref_confirmation_method_value, 8);
        sViewsWithIds.put(R.id.layout_touch_id, 9);
        sViewsWithIds.put(R.id.switch_touch_id, 10);
        sViewsWithIds.put(R.id.container_pref_incoming_payment_notification, 11);
        sViewsWithIds.put(R.id.pref_incoming_payment_notification_value, 12);
        sViewsWithIds.put(R.id.container_pref_minimum_amount_for_notification, 13);
        sViewsWithIds.put(R.id.pref_minimum_amount_for_notification_value, 14);
        sViewsWithIds.put(R.id.container_pref_sending_code_method, 15);
        sViewsWithIds.put(R.id.pref_sending_code_method_value, 16);
        sViewsWithIds.put(R.id.container_pref_password_recovery, 17);
        sViewsWithIds.put(R.id.text_view_password_recovery, 18);
        sViewsWithIds.put(R.id.switch_password_recovery, 19);
        sViewsWithIds.put(R.id.container_pref_master_key, 20);
        sViewsWithIds.put(R.id.text_view_pref_master_key_value, 21);
        sViewsWithIds.put(R.id.switch_master_key_active, 22);
        sViewsWithIds.put(R.id.bottom_space, 23);
        sViewsWithIds.put(R.id.button_save, 24);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root at 0 and the 24 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules a rebind; executeBindings then only clears the flag.
        requestRebind();
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids' alphabetical order, not slot order, so the eight row
        // containers run confirmation method (7), incoming notification (11), master key (20),
        // minimum amount (13), password recovery (17), sending code method (15), verification code
        // (5) and touch id (9). With eight LinearLayouts, seven TextViews and three SwitchCompats,
        // swapping two same-typed arguments compiles and binds the wrong row.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Space) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (com.zallevex.view.Toolbar) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root RelativeLayout's plain tag after mapBindings has put it in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
