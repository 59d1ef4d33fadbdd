/*
 * Shows four secret-word inputs bound to a RecoverSecretWordRequest taken from the arguments. One
 * shared watcher enables Next only while all four inputs are non-empty. Next passes the binding's
 * request to the host's RecoverSecretWordListener, and the toolbar back button calls
 * onBackRequested on it. onAttach requires the host to implement that listener.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.RecoverSecretWord2Binding;
import com.zallevex.model.RecoverSecretWordRequest;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ViewStateUtils;

public class RecoverSecretWordFragment extends ThemedFragment {
    private RecoverSecretWord2Binding binding;

    private RecoverSecretWordFragment.RecoverSecretWordListener listener;

    /**
     * Parcelable request from the "data" argument; onCreateView sets it on the binding, and
     * onNextClicked reads it back from there.
     */
    private RecoverSecretWordRequest request;

    /**
     * Checks all four lengths on every change in any input. For example, filling three inputs
     * leaves Next disabled, and clearing any one disables it again.
     */
    private final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            boolean filled = binding.secretWordInput4.getText().length() != 0;
            filled &= binding.secretWordInput3.getText().length() != 0;
            filled &= binding.secretWordInput2.getText().length() != 0;
            filled &= binding.secretWordInput1.getText().length() != 0;
            setNextEnabled(filled);
        }
    };


    public RecoverSecretWordFragment() {
        // Required empty public constructor
    }

    private  void onNextClicked(View v) {
        // Sends the request object held by the binding, not a copy built from the inputs.
        listener.onSecretWordRecovered(binding.getRequest());
    }

    /**
     * Checks the listener for null, so a back tap after detach is ignored.
     */
    private void onBackClicked(View v) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    public static RecoverSecretWordFragment newInstance(RecoverSecretWordRequest request) {
        RecoverSecretWordFragment fragment = new RecoverSecretWordFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", request);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skips the update once the fragment is no longer added or has no context.
     */
    private void setNextEnabled(boolean enabled) {
        if (!isAdded()) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        ViewStateUtils.setButtonEnabled(binding.button, enabled);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RecoverSecretWordFragment.RecoverSecretWordListener) {
            listener = (RecoverSecretWordFragment.RecoverSecretWordListener) context;
        } else {
            // Fails at attach time if the host does not implement the listener.
            throw new RuntimeException(context.toString() + " must implement OnRecoverSecretWordListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            request = args.getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecoverSecretWord2Binding.inflate(inflater, container, false);

        binding.setRequest(request);

        binding.secretWordInput4.addTextChangedListener(textWatcher);
        binding.secretWordInput3.addTextChangedListener(textWatcher);
        binding.secretWordInput2.addTextChangedListener(textWatcher);
        binding.secretWordInput1.addTextChangedListener(textWatcher);

        binding.button.setOnClickListener(v -> onNextClicked(v));

        binding.toolbar.setButtonBackClickListener(v -> onBackClicked(v));

        // Next starts disabled; only a later text change re-evaluates it.
        setNextEnabled(false);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface RecoverSecretWordListener extends BackPressListener {
        void onSecretWordRecovered(RecoverSecretWordRequest request);
    }
}
