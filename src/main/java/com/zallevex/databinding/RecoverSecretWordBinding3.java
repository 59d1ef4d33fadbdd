/*
 * Two-way binds four text inputs of a secret-word recovery form to the string fields of a
 * RecoverSecretWordRequest. setRequest stores the request and raises bit 0x1; executeBindings then
 * copies the request's four fields into the inputs. On the first pass after construction or
 * invalidateAll (bit 0x2), it also attaches an after-change listener to each input. Each listener
 * writes that input's text back into whatever request mRequest holds at that moment, and each
 * input reads and writes the same field.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zallevex.R;
import com.zallevex.model.RecoverSecretWordRequest;

public class RecoverSecretWordBinding3 extends RecoverSecretWord2Binding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Only slots 5 to 11 are looked up by id. Slots 1 to 4 are the bound inputs, which
        // mapBindings finds through their binding tags, and slot 0 is the root.
        viewIds.put(R.id.hint, 5);
        viewIds.put(R.id.input_layout_registration_date, 6);
        viewIds.put(R.id.input_layout_last_auth_date, 7);
        viewIds.put(R.id.input_layout_country_and_ip, 8);
        viewIds.put(R.id.input_layout_balance_and_transactions, 9);
        viewIds.put(R.id.button_next, 10);
        viewIds.put(R.id.toolbar, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Write the edited text back into the bound request
    private InverseBindingListener balanceAndTransactionsCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String balanceAndTransactionsValue = TextViewBindingAdapter.getTextString(RecoverSecretWordBinding3.this.secretWordInput1);
            RecoverSecretWordRequest request = RecoverSecretWordBinding3.this.mRequest;
            // When no request is set, the edit is not stored anywhere and stays only in the view.
            if (request != null) {
                request.balanceAndRecentTransactions = balanceAndTransactionsValue;
            }
        }
    };
    private InverseBindingListener countryAndIpCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same pattern for the second input, which writes countryAndIp.
            String countryAndIpValue = TextViewBindingAdapter.getTextString(RecoverSecretWordBinding3.this.secretWordInput2);
            RecoverSecretWordRequest request = RecoverSecretWordBinding3.this.mRequest;
            if (request != null) {
                request.countryAndIp = countryAndIpValue;
            }
        }
    };
    private InverseBindingListener lastAuthDateCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The third input writes lastAuthorizationDate.
            String lastAuthDateValue = TextViewBindingAdapter.getTextString(RecoverSecretWordBinding3.this.secretWordInput3);
            RecoverSecretWordRequest request = RecoverSecretWordBinding3.this.mRequest;
            if (request != null) {
                request.lastAuthorizationDate = lastAuthDateValue;
            }
        }
    };
    private InverseBindingListener registrationDateCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The fourth input writes registrationDate. The request is read when the change
            // happens, so edits go to whichever request was set last.
            String registrationDateValue = TextViewBindingAdapter.getTextString(RecoverSecretWordBinding3.this.secretWordInput4);
            RecoverSecretWordRequest request = RecoverSecretWordBinding3.this.mRequest;
            if (request != null) {
                request.registrationDate = registrationDateValue;
            }
        }
    };

    public RecoverSecretWordBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private RecoverSecretWordBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed to the parent: button 10; inputs 4, 3, 2, 1; hint 5; input layouts 9,
        // 8, 7, 6; toolbar 11.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.zallevex.view.Toolbar) bindings[11]
            );
        // Clears the tags on the four inputs and the root, which are the views mapBindings located
        // by tag.
        this.secretWordInput1.setTag(null);
        this.secretWordInput2.setTag(null);
        this.secretWordInput3.setTag(null);
        this.secretWordInput4.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so the next pass both fills the inputs (0x2 & 0x3 is nonzero)
                // and attaches the four listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // Id 1 is the request variable; any other id returns false. A value that is not a
        // RecoverSecretWordRequest fails the cast with ClassCastException.
        switch (localFieldId) {
            case 1 :
                setRequest((RecoverSecretWordRequest) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRequest(@Nullable RecoverSecretWordRequest Request) {
        // The field is assigned before the flag is raised, so the next pass reads the new request.
        // Bit 0x1 alone refreshes the text but does not reattach the listeners.
        this.mRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a flag set by a later setRequest is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String requestLastAuthorizationDate = null;
        java.lang.String requestBalanceAndRecentTransactions = null;
        java.lang.String requestCountryAndIp = null;
        java.lang.String requestRegistrationDate = null;
        // mRequest is read once, so all four values come from the same request even if it is
        // replaced during the pass.
        com.zallevex.model.RecoverSecretWordRequest request = this.mRequest;

        if ((dirtyFlags & 0x3L) != 0) {



                // When no request is set, the four locals stay null and are passed to the inputs
                // as null.
                if (request != null) {
                    // read Request.lastAuthorizationDate
                    requestLastAuthorizationDate = request.lastAuthorizationDate;
                    // read Request.balanceAndRecentTransactions
                    requestBalanceAndRecentTransactions = request.balanceAndRecentTransactions;
                    // read Request.countryAndIp
                    requestCountryAndIp = request.countryAndIp;
                    // read Request.registrationDate
                    requestRegistrationDate = request.registrationDate;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With dirtyFlags 0x1 after setRequest, 0x1 & 0x3 is nonzero, so this block runs.
            // Because 0x1 & 0x2 is zero, the listener block below is skipped.
            TextViewBindingAdapter.setText(this.secretWordInput1, requestBalanceAndRecentTransactions);
            TextViewBindingAdapter.setText(this.secretWordInput2, requestCountryAndIp);
            TextViewBindingAdapter.setText(this.secretWordInput3, requestLastAuthorizationDate);
            TextViewBindingAdapter.setText(this.secretWordInput4, requestRegistrationDate);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the after-text-changed hook is supplied; the before and on-change slots are
            // null. This runs only on passes with bit 0x2, so the listeners are installed once per
            // full invalidation.
            TextViewBindingAdapter.setTextWatcher(this.secretWordInput1, null, null, null, balanceAndTransactionsCallback);
            TextViewBindingAdapter.setTextWatcher(this.secretWordInput2, null, null, null, countryAndIpCallback);
            TextViewBindingAdapter.setTextWatcher(this.secretWordInput3, null, null, null, lastAuthDateCallback);
            TextViewBindingAdapter.setTextWatcher(this.secretWordInput4, null, null, null, registrationDateCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): request
        flag 1 (0x2L): null
    flag mapping end*/
}
