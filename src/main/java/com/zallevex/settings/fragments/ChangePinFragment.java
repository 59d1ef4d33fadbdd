/*
 * A PIN entry screen: number pad keys edit the PIN view, and a full PIN is submitted to the host
 * automatically. The host is cast to OnPinEnteredListener in onAttach, so a host that does not
 * implement it fails there with a ClassCastException.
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
import com.zallevex.databinding.PinEntryBaseBinding;
import com.zallevex.view.Toolbar;

public class ChangePinFragment extends Fragment {

	private OnPinEnteredListener listener;
	private PinEntryBaseBinding binding;

	private void onKeyPressed(char key) {
		// '\b' is the backspace key
		if (key == '\b') {
			binding.pinView.deleteLast();
		} else {
			binding.pinView.appendChar(key);
		}
		// автоматически отправлять PIN, когда он введён полностью
		if (binding.pinView.isFull()) {
			submitPin();
		}
	}

	/**
	 * Detaches the pad and disables the view, so no more input is taken after submission. Nothing
	 * in this class turns them back on.
	 */
	public void submitPin() {
		binding.numPadView.setOnKeyPressedListener(null);
		binding.pinView.setEnabled(false);
		String pin = binding.pinView.getPin();
		if (listener != null) {
			listener.onPinSubmitted(pin);
		}
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (OnPinEnteredListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_pin, container, false);
		Toolbar toolbar =  binding.toolbar;
		// The back button on the toolbar is hidden, so this screen offers no back action of its
		// own.
		if (toolbar != null) {
			toolbar.setButtonBackVisibility(false);
		}
		binding.numPadView.setOnKeyPressedListener(this::onKeyPressed);
		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface OnPinEnteredListener {
		void onPinSubmitted(String pin);
	}

}
