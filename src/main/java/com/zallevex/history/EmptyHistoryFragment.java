/*
 * Shows the empty-history layout through data binding and inflates nothing else. When it attaches,
 * it takes a BalanceActionListener from the host context and an EmptyStateListener from its parent
 * fragment, but it never calls either one.
 */
package com.zallevex.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.BaseBinding;
import com.zallevex.balance.BalanceActionListener;

/**
 * Empty-state screen. Both listeners are optional and are kept only when the context or getParentFragment()
 * implements them.
 */
public class EmptyHistoryFragment extends Fragment {

    /**
     * Class.toString() adds a "class " prefix to the full name, so this tag is that whole string.
     */
    public static final String TAG = EmptyHistoryFragment.class.toString();

    private BalanceActionListener hostListener;
    private EmptyStateListener listener;
    private BaseBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BalanceActionListener) {
            hostListener = (BalanceActionListener) context;
        }
        // getParentFragment() is null when the fragment sits directly in an activity, and
        // instanceof is false for null, so listener then stays null.
        if (getParentFragment() instanceof EmptyStateListener) {
            listener = (EmptyStateListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_empty, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Declares no methods, so implementing it only marks the parent fragment.
     */
    public interface EmptyStateListener {

    }

}
