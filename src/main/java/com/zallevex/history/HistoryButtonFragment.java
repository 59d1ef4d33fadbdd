/*
 * Shows one button that asks the parent fragment to refresh when tapped. Through Lockable, the
 * host can disable and re-enable that button.
 */
package com.zallevex.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.SingleButtonBinding;
import com.zallevex.callback.Refreshable;
import com.zallevex.util.Lockable;

public class HistoryButtonFragment extends Fragment implements Lockable {

    /**
     * Class.toString() gives "class " followed by the full name, and that whole string is the tag.
     */
    public static final String TAG = HistoryButtonFragment.class.toString();

    private Refreshable listener;
    private SingleButtonBinding binding;

    private void onBackClicked(View view) {
        // Casting null to Refreshable succeeds, so without a parent fragment listener stays null
        // and taps do nothing. Under HistoryHostFragment, refresh() opens the filter screen.
        if (listener != null)
            listener.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless getParentFragment() returns a Refreshable, so this screen
        // only works under such a host.
        listener = (Refreshable) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_ancient, container, false);
        // The click handler is set on each view creation, because the binding is recreated each
        // time.
        binding.actionButton.setOnClickListener(this::onBackClicked);
        return binding.getRoot();
    }

    @Override
    public void lock() {
        binding.actionButton.setEnabled(false);
    }

    @Override
    public void unlock() {
        // Does nothing until onCreateView has set up the binding.
        if (binding != null)
            binding.actionButton.setEnabled(true);
    }

}
