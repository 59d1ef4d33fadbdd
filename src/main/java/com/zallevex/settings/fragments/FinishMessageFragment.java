/*
 * Shows a completion message from the "html_message" argument with a button that calls the host's
 * onDone. It also turns off the action bar's up arrow.
 */
package com.zallevex.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.ButtonTextBinding;
import com.zallevex.util.HtmlUtils;

public class FinishMessageFragment extends Fragment {

	private OnFinishListener listener;

	private void onDoneClicked(View v) {
		if (listener != null) {
			listener.onDone();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The listener is optional; without it the button does nothing.
		if (context instanceof OnFinishListener) {
			listener = (OnFinishListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ButtonTextBinding binding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_finish_message, container, false);

		// Arguments must be set before the view is created, or this call fails on null.
		String html = getArguments().getString("html_message");
        binding.captionText.setText(HtmlUtils.toHtmlText(html));

		binding.actionButton.setOnClickListener(this::onDoneClicked);

		// The host must be an AppCompatActivity, or this cast throws.
		AppCompatActivity cActivity = (AppCompatActivity) getActivity();
		androidx.appcompat.app.ActionBar actionBar = cActivity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}

		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	public interface OnFinishListener {
		void onDone();
	}

}
