/*
 * A master key entry screen: number pad keys edit a PIN-style view. When the view is full, the pad
 * is detached and the key is passed to the host through OnMasterKeyEnteredListener.
 */
package com.zallevex.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.PinBindingBase;

public class MasterKeyFragment extends Fragment {
	private OnMasterKeyEnteredListener listener;
	private PinBindingBase binding;

	private void onKeyPressed(char key) {
		// '\b' is the backspace key
		if (key == '\b') {
			binding.pinView.deleteLast();
		} else {
			binding.pinView.appendChar(key);
		}
		// The pad is detached before submitting, so no key pressed after this point can reach the
		// view.
		if (binding.pinView.isFull()) {
			binding.numPadView.setOnKeyPressedListener(null);
			submitMasterKey();
		}
	}

	private void submitMasterKey() {
		// The view is disabled and nothing in this class enables it again.
		binding.pinView.setEnabled(false);
		String masterKey = binding.pinView.getPin();
		if (listener != null) {
			listener.onMasterKeyEntered(masterKey);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The listener is optional; without it the entered key is dropped.
		if (context instanceof OnMasterKeyEnteredListener) {
			listener = (OnMasterKeyEnteredListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_master_key,
				container, false);
		binding.numPadView.setOnKeyPressedListener(this::onKeyPressed);
		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface OnMasterKeyEnteredListener {
		void onMasterKeyEntered(String masterKey);
	}
}
