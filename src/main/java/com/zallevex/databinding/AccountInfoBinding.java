/*
 * Binds the account information screen's view tree. The public constructor has mapBindings fill a
 * 26-slot array from the inflated root, the private constructor hands 25 of those views to the
 * superclass in its parameter order, and the root layout is kept here. The layout binds no
 * expressions, so the one dirty flag only records whether a rebind is pending: invalidateAll()
 * sets it and schedules a pass, hasPendingBindings() reads it, and executeBindings() clears it,
 * each under the object's lock.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class AccountInfoBinding extends ToolbarScreenBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.title_my_account, 4);
        sViewsWithIds.put(R.id.card_view_info, 5);
        sViewsWithIds.put(R.id.container_pref_account_number, 6);
        sViewsWithIds.put(R.id.title_pref_account_number_value, 7);
        sViewsWithIds.put(R.id.text_view_pref_account_number_value, 8);
        sViewsWithIds.put(R.id.button_copy_to_clipboard, 9);
        sViewsWithIds.put(R.id.container_pref_account_type, 10);
        sViewsWithIds.put(R.id.text_view_pref_account_type_value, 11);
        sViewsWithIds.put(R.id.container_pref_registration, 12);
        sViewsWithIds.put(R.id.text_view_pref_registration_value, 13);
        sViewsWithIds.put(R.id.title_contacts, 14);
        sViewsWithIds.put(R.id.card_view_contacts, 15);
        sViewsWithIds.put(R.id.container_pref_email_address, 16);
        sViewsWithIds.put(R.id.pref_email_address_value, 17);
        sViewsWithIds.put(R.id.container_pref_mobile_phone, 18);
        sViewsWithIds.put(R.id.title_pref_mobile_phone_value, 19);
        sViewsWithIds.put(R.id.pref_mobile_phone_value, 20);
        sViewsWithIds.put(R.id.mobile_phone_hint, 21);
        sViewsWithIds.put(R.id.title_apps, 22);
        sViewsWithIds.put(R.id.card_view_apps, 23);
        sViewsWithIds.put(R.id.container_pref_telegram, 24);
        sViewsWithIds.put(R.id.pref_telegram_value, 25);
    }
    // views
    private final RelativeLayout rootLayout3;

    /**
     * Every bit is set until the constructor's invalidateAll() call narrows it to 0x1.
     */
    private long dirtyFlags = -1;
    public AccountInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count: the root at 0 plus the ids at 1 through 25. Giving a new id slot
        // 26 or higher needs this count raised to fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot the static table assigned, so moving an id to another slot means
     * changing its cast here and keeping the argument in the position the superclass expects.
     */
    private AccountInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (com.zallevex.view.Toolbar) bindings[2]);
        this.rootLayout3 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, which leaves the tag free for
        // other code.
        this.rootLayout3.setTag(null);
        // Stores this binding on the root view so the library can find the binding again from the
        // view.
        setRootTag(root);
        // Called last, once every view field is set, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write holds the lock; requestRebind() runs outside it.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero flag means invalidateAll() has run since the last executeBindings(), and there
        // are no included bindings to ask.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only clears the flag, so hasPendingBindings()
        // returns false until the next invalidateAll().
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
