/*
 * Keeps three EditTexts in two-way sync with a PasswordChangeFragment.PasswordInput. setViewModel
 * stores the model and sets a dirty bit. executeBindings later copies the model's password,
 * confirmation and secret word into the fields. After invalidateAll it also attaches one
 * InverseBindingListener per field and fills the title. Each listener writes its field's current
 * text back into the matching model string, so edits go to whichever model is set at that moment.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zallevex.R;
import com.zallevex.login.fragments.PasswordChangeFragment;
import com.zallevex.view.Toolbar;

/**
 * Two-way form binding over PasswordChangeFragment.PasswordInput. Bit 0x1 marks a new view model
 * and bit 0x2 a full invalidate.
 */
public class PasswordRegistrationBinding extends PasswordFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 10 are found by id. Slots 1 to 4 (the three edit fields and the title) are
        // not listed here, so mapBindings finds them through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.content_container, 6);
        sViewsWithIds.put(R.id.text_password, 7);
        sViewsWithIds.put(R.id.text_re_enter_password, 8);
        sViewsWithIds.put(R.id.text_secret_word, 9);
        sViewsWithIds.put(R.id.button_confirm, 10);
    }
    // two-way binding: copies the first field's text into viewModel.password
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of emailField as a String. If no view model is set, the value
            // is dropped rather than stored.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailField);
            boolean viewModelJavaLangObjectNull = false;
            PasswordChangeFragment.PasswordInput viewModel = PasswordRegistrationBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.password = callbackArg_0;
            }
        }
    };
    private InverseBindingListener rePasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for passwordField, writing into confirmation.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordField);
            boolean viewModelJavaLangObjectNull = false;
            PasswordChangeFragment.PasswordInput viewModel = PasswordRegistrationBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.confirmation = callbackArg_0;
            }
        }
    };
    private InverseBindingListener secretWordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for repeatField, writing into secretWord.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(repeatField);
            boolean viewModelJavaLangObjectNull = false;
            PasswordChangeFragment.PasswordInput viewModel = PasswordRegistrationBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.secretWord = callbackArg_0;
            }
        }
    };

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public PasswordRegistrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PasswordRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (LinearLayout) bindings[6]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (Toolbar) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.emailField.setTag(null);
        this.passwordField.setTag(null);
        this.repeatField.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops any pending 0x1. This loses nothing, because 0x2
                // also passes the 0x3 test in executeBindings.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelPassword = null;
        String viewModelConfirmation = null;
        String viewModelSecretWord = null;
        // Takes a snapshot and resets under the lock. A setViewModel call during the rebind then
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordChangeFragment.PasswordInput viewModel = this.viewModel;

        // Runs for a new model or a full invalidate. Example: setViewModel makes the flags 0x1,
        // and 0x1 & 0x3 is 1, so the texts are copied but the watchers are not attached again.
        // After invalidateAll the flags are 0x2, so both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the three locals stay null, so the fields are set to null text
                // and show empty.
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                    viewModelConfirmation = viewModel.confirmation;
                    viewModelSecretWord = viewModel.secretWord;
                }

                TextViewBindingAdapter.setText(this.emailField, viewModelPassword);
                TextViewBindingAdapter.setText(this.passwordField, viewModelConfirmation);
                TextViewBindingAdapter.setText(this.repeatField, viewModelSecretWord);
        }
        // Runs only on a full invalidate, which the constructor triggers. The watchers are
        // therefore attached once per invalidateAll, not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, passwordListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, rePasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.repeatField, null, null, null, secretWordListener);
            // setting title text
            String firstPart = this.titleText.getResources().getString(R.string.secret_word_desc_first_part);
            firstPart += this.titleText.getResources().getString(R.string.secret_word_desc_second_part);
            // The title is the two description strings joined with no separator.
            TextViewBindingAdapter.setText(this.titleText, firstPart);
        }
    }

    @Override
    public void setViewModel(@Nullable PasswordChangeFragment.PasswordInput ViewModel) {
        // The field is assigned before the flag is set, so the scheduled executeBindings reads
        // this model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property-change callbacks registered on this binding before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
