/*
 * Screen for entering an account and a password. One shared text watcher enables the next button
 * only while both fields are non-empty. Submitting upper-cases the first character of the account,
 * hides the keyboard and passes both values to the host. A MotionLayout entry transition plays at
 * normal speed on the first view only; later views jump to its end state.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.LoginFragmentBinding;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ViewStateUtils;

import androidx.appcompat.view.ContextThemeWrapper;

public class EnterAccountDetailsFragment extends ThemedFragment {

    private LoginFragmentBinding binding;
    private AccountDetailsListener listener;
    /**
     * True until the first view keeps the full animation. onCreateView then clears it, so later
     * views of the same instance take the 1 ms path.
     */
    private boolean startAnimation;

    /**
     * One watcher is shared by both fields, so an edit in either field re-evaluates the button.
     */
    private final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    private void updateSubmitButton() {
        // Example: account "a" with an empty password leaves the button disabled. A password of a
        // single space counts as text and enables it.
        boolean enabled = !(binding.emailInput.getText().toString().isEmpty()
                || binding.passwordInput.getText().toString().isEmpty());
        if (getContext() != null) {
            ViewStateUtils.setButtonEnabled(binding.nextButton,enabled);
        }
    }

    private void onBackClicked(View view) {
        if (listener != null)
            listener.onBackRequested();
    }

    private void onOptionalClicked(View view) {
        if (listener != null)
            listener.onOptionalAction();
    }

    private void playEntryAnimation() {
        binding.motionLayout.transitionToEnd();
    }

    public static EnterAccountDetailsFragment newInstance(boolean showBack, String account) {
        EnterAccountDetailsFragment fragment = new EnterAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_back", showBack);
        args.putSerializable("account", account);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When this argument is missing, onCreate defaults start_animation_need to true, so the two-argument
     * newInstance plays the animation.
     */
    public static EnterAccountDetailsFragment newInstance(boolean showBack, String account, boolean startAnimationNeed) {
        EnterAccountDetailsFragment fragment = new EnterAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_back", showBack);
        args.putSerializable("account", account);
        args.putBoolean("start_animation_need",startAnimationNeed);
        fragment.setArguments(args);
        return fragment;
    }

    private void onHelpClicked(View view) {
        listener.onHelpRequested();
    }

    public void onSubmitClicked(View view) {
        String account = binding.emailInput.getText().toString();
        if (!account.isEmpty()) {
            // Only the first character changes, so "abc" becomes "Abc". The empty check keeps
            // substring(0, 1) from throwing on an empty field.
            account = account.substring(0, 1).toUpperCase() + account.substring(1);
        }
        // The password is passed exactly as typed, with no trimming or case change.
        String password = binding.passwordInput.getText().toString();

        //hide keyboard
        if (getActivity() != null) {
            // The keyboard is hidden only when getActivity() is not null and has a focused view.
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // The host receives the capitalised account and the raw password after the keyboard is
        // hidden.
        listener.onAccountSubmitted(account, password);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted, and listener stays null. Back
        // and optional clicks then do nothing.
        if (context instanceof AccountDetailsListener) {
            listener = (AccountDetailsListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getBoolean("show_back");
            args.getString("account");
            // If getArguments() returns null, this line is skipped and startAnimation keeps its
            // false default, so the entry transition is cut to 1 ms.
            startAnimation = args.getBoolean("start_animation_need",true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is cloned with a ContextThemeWrapper, so this layout's views are styled by
        // R.style.AppTheme_NoActionBar_Blue layered on the fragment's context.
        binding = LoginFragmentBinding.inflate(inflater.cloneInContext(new ContextThemeWrapper(requireContext(),R.style.AppTheme_NoActionBar_Blue)), container, false);

        binding.emailInput.addTextChangedListener(textWatcher);
        binding.passwordInput.addTextChangedListener(textWatcher);

        binding.nextButton.setOnClickListener(this::onSubmitClicked);
        binding.backButton.setOnClickListener(view -> onHelpClicked(view));

        binding.toolbar.setBackDrawable(ContextCompat.getDrawable(inflater.getContext(),R.drawable.ic_back_button_auth));
        binding.toolbar.getTitle().setTextColor(ContextCompat.getColor(inflater.getContext(),R.color.white));

        binding.toolbar.setButtonBackClickListener(this::onBackClicked);
        binding.toolbar.setButtonOptionalClickListener(this::onOptionalClicked);

        // On the first view the normal duration is kept and the flag is cleared. On any later
        // view, for example after returning from the back stack, a 1 ms duration makes the
        // transition land on its end state almost at once.
        if (startAnimation) {
            startAnimation = false;
        } else {
            binding.motionLayout.setTransitionDuration(1);
        }

        // Posted to the view's queue, so the transition starts only after this method has returned
        // the view.
        binding.motionLayout.post(this::playEntryAnimation);

        // Sets the initial button state, because the watcher fires only on later edits.
        updateSubmitButton();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface AccountDetailsListener extends BackPressListener {
        void onOptionalAction();

        void onHelpRequested();

        void onAccountSubmitted(final @NonNull String account, final @NonNull String password);
    }
}
