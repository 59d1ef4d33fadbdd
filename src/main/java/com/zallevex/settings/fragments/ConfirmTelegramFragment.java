/*
 * Shows an HTML message from the "html_message" argument, plus a logo picked by the light or dark
 * theme. Tapping the action button disables it and asks the host to request confirmation. The host
 * gets a callback that enables the button again.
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
import com.zallevex.databinding.AppBarToolbarBinding;
import com.zallevex.util.ActionCallback2;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.HtmlUtils;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ViewStateUtils;

public class ConfirmTelegramFragment extends Fragment {

	private AppBarToolbarBinding binding;
	private OnTelegramConfirmListener listener;

	/**
	 * Despite its name, setProgressVisible(true) enables the action button.
	 */
	private void onRetryRequested() {
		setProgressVisible(true);
	}

	private void onBackClicked(View v) {
		listener.onBackRequested();
	}


	/**
	 * The button stays disabled until the host calls the callback. A host that does not implement
	 * the listener leaves it disabled.
	 */
	private void onConfirmClicked(View v) {
		setProgressVisible(false);
		if (listener != null) {
			listener.requestTelegramConfirm(this::onRetryRequested);
		}
	}

	private void setProgressVisible(boolean visible) {
		// Skips the change when the fragment has no context.
		if (getContext() == null) {
			return;
		}
		ViewStateUtils.setButtonEnabled(binding.actionButton, visible);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The listener is optional; a host without it is simply not notified.
		if (context instanceof OnTelegramConfirmListener) {
			listener = (OnTelegramConfirmListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_telegram, container, false);

		Bundle args = getArguments();
		// Without arguments, the title keeps its layout text.
		if (args != null) {
			String html = args.getString("html_message");
			binding.titleText.setText(HtmlUtils.toHtmlText(html));
		}

		binding.actionButton.setOnClickListener(this::onConfirmClicked);
		binding.toolbar.setButtonBackClickListener(this::onBackClicked);

		// Light themes get the light logo variant, and all others get the dark one.
		if (getContext() != null) {
			boolean isLightTheme = ThemeUtils.isLightTheme(getContext());
			binding.logoImage.setImageResource(isLightTheme
					? R.drawable.ic_zallevex_telegram_light
					: R.drawable.ic_zallevex_telegram_dark);
		}

		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}


	public interface OnTelegramConfirmListener extends BackPressListener {
		void requestTelegramConfirm(ActionCallback2 callback);
	}


}
