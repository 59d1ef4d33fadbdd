/*
 * Hosts the history screens in a child container, starting with the transaction list. refresh()
 * swaps in the filter screen on the back stack, and applying a filter or changing types returns to
 * a fresh list. Back presses come from the activity's BackPressDispatcher, with which this
 * fragment registers only between onResume and onPause. Each press goes first to the current child
 * if it is a BackPressListener, then to the child back stack, and otherwise back to the activity.
 * currentTag holds the current child and survives state restore through the saved bundle.
 */
package com.zallevex.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.FragmentSubBinding;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.HistoryItem;
import com.zallevex.callback.Refreshable;
import com.zallevex.history.filter.HistoryFilterFragment;
import com.zallevex.util.ActivityHelper;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class HistoryHostFragment extends BaseCounterActivity implements BackPressListener, BackPressDispatcher,
        Refreshable, HistoryFilterFragment.HistoryFilterListener {

    /**
     * Set by every showFragment call and restored in onCreate; onBackRequested uses it to find the
     * child that should handle back.
     */
    private String currentTag;
    private BackPressDispatcher listener;
    private FragmentSubBinding binding;
    /**
     * onCreateView can run again on the same instance with a null bundle when only the view was
     * destroyed; this flag keeps a second initial list from being added then.
     */
    private boolean firstLaunch = true;

    /**
     * popBackStackImmediate can throw, for example once state has been saved; any exception is
     * printed and swallowed so a back press cannot crash here.
     */
    private void popBackStackSafely(){
        try {
            getChildFragmentManager().popBackStackImmediate();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in the container, so only one child is shown at a time. With backstack
     * true, a back press can pop the replacement and bring the previous child back.
     */
    private void showFragment(Fragment fragment, String tag, boolean backstack) {
        currentTag = tag;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(binding.container.getId(), fragment, tag);
        if (backstack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.commit();
    }

    private void showHistoryList(ArrayList<HistoryItem> items, boolean turnover) {
        // Popping to the root first drops the filter screen from the back stack, so back from the
        // new list does not return to it.
        FragmentNavigator.popToRoot(getChildFragmentManager());
        Fragment fragment = new TransactionHistoryFragment();
        // With null items no arguments are set, so the list screen gets neither a preset list nor
        // a turnover flag.
        if (items != null) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("transaction_history_items", items);
            args.putBoolean("arg_turnover", turnover);
            fragment.setArguments(args);
        }
        showFragment(fragment, TransactionHistoryFragment.TAG, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null)
            listener.addBackPressListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tag is written before super so it is stored even if the super call throws. A failure
        // there is only logged.
        outState.putString("child_fragment_tag", currentTag);
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable ex) {
            TrackingManager.INSTANCE.logMessage(ex.getMessage());
        }
    }

    @Override
    public void onFilterApplied() {
        // The cached history is cleared first so that the argument-less list shown next cannot
        // reuse entries from before the filter changed.
        DataRepository.from(getContext()).clearHistory();
        showHistoryList(null, false);
    }

    @Override
    public void onBackRequested() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
        // The current child gets the first chance to handle back. Failing that, the child back
        // stack is popped, for example the filter screen added by refresh(). Only when the stack
        // is empty does the press go up to the activity.
        if (fragment instanceof BackPressListener) {
            ((BackPressListener) fragment).onBackRequested();
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            listener.performBackPress();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching fails at once unless the host activity can dispatch back presses, because
        // onBackRequested relies on it.
        if (!(context instanceof BackPressDispatcher)) {
            throw new RuntimeException(context.getClass().getName()
                    + " must implement " + BackPressDispatcher.class.getName() + " interface");
        }

        listener = (BackPressDispatcher) context;
    }

    @Override
    public void onTypesChanged(List<HistoryItem> items, boolean turnover) {
        // The cast requires the caller to pass an ArrayList.
        showHistoryList((ArrayList<HistoryItem>) items, turnover);
    }

    @Override
    public void refresh() {
        // Added to the back stack, so a back press returns to the list that was showing.
        showFragment(new HistoryFilterFragment(), HistoryFilterFragment.LOG_TAG, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString("child_fragment_tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sub, container, false);

        if (savedInstanceState == null) {
            if (firstLaunch) {
                showFragment(new TransactionHistoryFragment(), TransactionHistoryFragment.TAG, false);
                firstLaunch = false;
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Children are not tracked here; back routing finds the current child through currentTag
     * instead.
     */
    @Override
    public void addBackPressListener(BackPressListener backPressListener) {
    }

    @Override
    public void performBackPress() {
        // performBackPress is turned into popping this fragment's own child back stack.
        popBackStackSafely();
    }

    @Override
    public void dismissPopups() {
        ActivityHelper.attachBackHandler(this);
    }

    @Override
    public void removeBackPressListener(BackPressListener backPressListener) {

    }

    @Override
    public void onPause() {
        // Undoes the registration made in onResume, so presses reach this fragment only while it
        // is resumed.
        if(listener != null)
            listener.removeBackPressListener(this);

        super.onPause();
    }
}
