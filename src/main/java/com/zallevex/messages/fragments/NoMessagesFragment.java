package com.zallevex.messages.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.PlainBinding;
import com.zallevex.util.IntCallback;

/**
 * Empty-state screen that reports its measured content height to getParentFragment().
 */
public class NoMessagesFragment extends Fragment {

    private IntCallback host;
    private PlainBinding binding;

    private int getContentHeight() {

        if (binding != null) {
            // A MeasureSpec of 0 is UNSPECIFIED, so the height is the content's natural height,
            // not a size bounded by the container.
            binding.getRoot().measure(0,0);
            return binding.getRoot().getMeasuredHeight();
        } else {
            return 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null getParentFragment() stays null and skips the report. Any object that is not an IntCallback
        // throws ClassCastException.
        host = (IntCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_no_messages, container, false);

        if (host != null) {
            host.onResult(getContentHeight());
        }

        return binding.getRoot();
    }
}
