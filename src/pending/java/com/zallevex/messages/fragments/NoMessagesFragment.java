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
 * Empty-state screen that reports its measured content height to s1().
 */
public class NoMessagesFragment extends Fragment {

    private IntCallback host;
    private PlainBinding binding;

    private int getContentHeight() {

        if (binding != null) {
            // A MeasureSpec of 0 is UNSPECIFIED, so the height is the content's natural height,
            // not a size bounded by the container.
            binding.o().measure(0,0);
            return binding.o().getMeasuredHeight();
        } else {
            return 0;
        }
    }

    @Override
    public void f2(Bundle savedInstanceState) {
        super.f2(savedInstanceState);
        // A null s1() stays null and skips the report. Any object that is not an IntCallback
        // throws ClassCastException.
        host = (IntCallback) s1();
    }

    @Override
    public View j2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_no_messages, container, false);

        if (host != null) {
            host.onResult(getContentHeight());
        }

        return binding.o();
    }
}
