/*
 * Shows a four-field form bound to a RecoverSecretWordRequest from the arguments and, on submit,
 * hands the bound request to the host. The request is set on the layout in onCreateView. A shared
 * watcher on all four fields keeps submit enabled only while every field has text, and the button
 * starts out disabled. The host must implement OnRecoverSecretWordListener; it is set in onAttach
 * and cleared in onDetach.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.RecoverSecretWordBinding;
import com.zallevex.model.RecoverSecretWordRequest;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ViewStateUtils;

public class RecoverSecretWordFragment2 extends ThemedFragment {

	private RecoverSecretWordBinding binding;
	/**
	 * Read from the arguments in onCreate; it stays null if no arguments were given.
	 */
	private RecoverSecretWordRequest request;

	private OnRecoverSecretWordListener listener;

	private final SimpleTextWatcher fieldWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			// Submit is enabled only when all four fields are filled.
			boolean enabled = binding.firstField.getText().length() != 0
					&& binding.secondField.getText().length() != 0
					&& binding.thirdField.getText().length() != 0
					&& binding.fourthField.getText().length() != 0;
			setSubmitEnabled(enabled);
		}
	};

	private void onSubmitClicked(View v) {
		// Sends the request currently bound to the layout, taken from the binding at click time
		// rather than from the field above.
		listener.onRecoverSecretWord(binding.getRequest());
	}

	private void onBackClicked(View v) {
		if (listener != null) {
			listener.onBackRequested();
		}
	}

	public static RecoverSecretWordFragment2 newInstance(RecoverSecretWordRequest data) {
		RecoverSecretWordFragment2 fragment = new RecoverSecretWordFragment2();

		Bundle args = new Bundle();
		// Stored as a Parcelable under the key data, which onCreate reads back.
		args.putParcelable("data", data);
		fragment.setArguments(args);


		return fragment;
	}

	private void setSubmitEnabled(boolean enabled) {

		// Returns early when the fragment is not added or has no context, so watcher calls outside
		// that window change nothing.
		if (!isAdded()) {
			return;
		}
		if (getContext() != null) {
			ViewStateUtils.setButtonEnabled(binding.submitButton, enabled);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof OnRecoverSecretWordListener) {
			listener = (OnRecoverSecretWordListener) context;
		} else {
			// Any other host fails at once, so listener is set whenever the fragment is attached.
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
		binding = RecoverSecretWordBinding.inflate(inflater, container, false);
		binding.setRequest(request);

		// Register watchers.
		binding.firstField.addTextChangedListener(fieldWatcher);
		binding.secondField.addTextChangedListener(fieldWatcher);
		binding.thirdField.addTextChangedListener(fieldWatcher);
		binding.fourthField.addTextChangedListener(fieldWatcher);

		binding.submitButton.setOnClickListener(this::onSubmitClicked);
		binding.toolbar.setButtonBackClickListener(this::onBackClicked);

		// Forces the initial state to disabled until the watcher sees all four fields filled.
		setSubmitEnabled(false);

		return binding.getRoot();
	}



	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that onBackClicked, which checks for null, no longer reaches the old host.
		listener = null;
	}

	public interface OnRecoverSecretWordListener extends BackPressListener {
		void onRecoverSecretWord(RecoverSecretWordRequest data);
	}
}
