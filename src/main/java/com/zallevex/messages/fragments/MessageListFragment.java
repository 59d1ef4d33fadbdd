/*
 * Shows the message list handed in through the arguments and keeps it current in two ways. A
 * refresh reloads it through MessageLoader's subscribe path, and reaching the bottom appends a
 * page through the send path, anchored on the last message id. Loads run under lock(), which
 * freezes touch input until the result arrives. A null entry at the end of messages marks a page
 * in flight: loadMore adds it and onMoreLoaded removes it. When the activity intent carries
 * action_new_message, the first view creation asks the host to open that message.
 */
package com.zallevex.messages.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.messages.MessageLoader;
import com.zallevex.model.Message;
import com.zallevex.databinding.ListScreenBindingBase;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.CallbackRegistry;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.Lockable;
import com.zallevex.util.NoOpTouchListener;
import com.zallevex.util.RecyclerScrollUtils;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.currency.MessageAdapter;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list with pull-to-refresh, and a further page loads when scrolled to the bottom. The
 * adapter holds the same list instance as this fragment, so every change goes through
 * this.messages in place and is followed by adapter.notifyDataSetChanged().
 */
public class MessageListFragment extends BaseCounterActivity
                                 implements Lockable,
                                            CallbackRegistry {

    /**
     * Host contract. onAttach throws unless the context implements it, and the same object is
     * handed to MessageAdapter.
     */
    public interface MessageListener extends BackPressListener {

        void onMessageSelected(Message message);
        void openMessageById(String messageId);
    }

    /**
     * A single shared instance is needed, because unlock must remove the same listener object that
     * lock added.
     */
    private final NoOpTouchListener scrollListener =
            new NoOpTouchListener();

    private ListScreenBindingBase binding;
    private MessageAdapter adapter;

    /**
     * Replaced in onCreate by the list from the arguments. setMessages must keep that instance and never
     * reassign it.
     */
    private List<Message> messages = new ArrayList<>();

    private MessageListener listener;
    /**
     * Set when a page comes back empty or the request fails. While it is true, scrolling to the
     * bottom starts no load. setMessages resets it.
     */
    private boolean endReached = false;
    /**
     * An instance field, so the new-message intent opens the detail at most once per fragment,
     * even when the fragment's view is created again.
     */
    private boolean firstLaunch = true;

    /**
     * Handler bound to the creating thread's looper. loadMore posts loadNextPage through it, so
     * the request starts after loadMore returns.
     */
    private final Handler handler = new Handler();
    private boolean appBarExpanded = true;

    /**
     * Example: messages [a, b, c, null] with result [d, e] becomes [a, b, c, d, e]. A null or
     * empty result gives [a, b, c] and sets endReached. A failed request arrives here as null, so
     * an error also ends paging. Without an adapter, the lock is released and the list is left
     * alone.
     */
    private void onMoreLoaded(List<Message> result) {

        if (adapter == null) {
            unlock();
            return;
        }

        // Assumes the last entry is the null placeholder added by loadMore.
        messages.remove(messages.size() - 1);

        if (result != null &&
            !result.isEmpty()) {

            messages.addAll(result);
        } else {
            endReached = true;
        }

        adapter.notifyDataSetChanged();
        unlock();
    }

    /**
     * Writes the string "0" into the badge_counter preferences, and apply() saves it
     * asynchronously.
     */
    private void clearNewMessageCounter() {

        Context context = getActivity();
        SharedPreferences preferences = context.getSharedPreferences("badge_counter", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = preferences.edit();

        prefEditor.putString("preference_new_message_counter", "0");
        prefEditor.apply();
    }

    private void setupListeners(LayoutInflater inflater) {

        setupRecycler(inflater);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Any scroll change of the nested scroll view runs onScrolled, which decides whether to
        // load another page.
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(this::onScrolled);
    }

    private void setupRecycler(LayoutInflater inflater) {

        adapter = new MessageAdapter(inflater, messages, listener);
        binding.recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Called only from setMessages, so the empty-list title appears only after a refresh, not for
     * the list from the arguments.
     */
    private void updateEmptyState() {

        if (messages.isEmpty()) {

            binding.recyclerView.setVisibility(View.GONE);
            binding.textTitle.setVisibility(View.VISIBLE);

        } else {

            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.textTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Goes through the public registerCompletionCallback with finishRefresh, so the lock and
     * spinner stay until the reload ends, whether it succeeds or fails.
     */
    private void onRefresh() {

        lock();
        registerCompletionCallback(this::finishRefresh);
    }

    private void onScrolled() {

        if (binding == null) return;

        boolean isAtBottom =
                RecyclerScrollUtils.isAtBottom(binding.nestedScrollView);

        if (isAtBottom && !endReached) {
            loadMore();
        }
    }

    /**
     * Runs on the handler after loadMore has added the placeholder. It shows that row, posts a
     * scroll to the bottom, and anchors the request on messages.size() - 2, the last real message.
     * Example: [a, b, c, null] sends c.id.
     */
    private void loadNextPage() {

        adapter.notifyDataSetChanged();

        binding.nestedScrollView.post(this::scrollToBottom);

        // loadMore adds the placeholder only after a non-null message, so this size check passes
        // on that path.
        if (messages.size() < 2) {
            return;
        }

        Message message = messages.get(messages.size() - 2);

        MessageLoader.Builder builder = new MessageLoader.Builder(getContext());
        // A non-empty id makes MessageLoader call sendMessage instead of subscribing.
        builder.setMessageId(message.id);
        builder.setErrorHandler(this::showLoadError);
        builder.setCallback(this::onMoreLoaded);
        builder.setLifecycle(this);
        builder.build().load();
    }

    /**
     * After this runs, MessageLoader passes null to onMoreLoaded, which drops the placeholder and
     * stops paging.
     */
    private void showLoadError(Throwable error, int textId) {
        TopSnackBarUtils.showThrowableError(binding.getRoot(), error, textId);
    }

    private void finishRefresh() {

        binding.swipeRefreshLayout.setRefreshing(false);
        unlock();
    }

    private void scrollToBottom() {

        binding.nestedScrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void onBackClicked(View view) {
        listener.onBackRequested();
    }

    private void invalidateBackground() {

        if (binding.toolbar.getBackgroundView() != null) {
            binding.toolbar.getBackgroundView().invalidate();
        }
    }

    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {

        if (binding.toolbar.getBackgroundView() != null) {
            binding.toolbar.getBackgroundView().invalidate();
        }

        // The app bar counts as expanded only at offset 0. onResume applies this value again.
        appBarExpanded = verticalOffset == 0;
    }

    private void showRefreshError(Throwable error, int textId) {
        TopSnackBarUtils.showThrowableError(binding.getRoot(), error, textId);
    }

    /**
     * A null result, which is how a failed reload arrives, keeps the current list. The callback
     * runs in both cases, so finishRefresh always clears the spinner and the lock.
     */
    private void onRefreshed(CompletionCallback callback, ArrayList<Message> result) {

        if (result != null) {
            setMessages(result);
        }

        callback.onComplete();
    }

    /**
     * The list is stored under the key messages, and onCreate turns it into this.messages.
     */
    public static MessageListFragment newInstance(ArrayList<Message> messages) {

        MessageListFragment fragment = new MessageListFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("messages", messages);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restore expanded/collapsed app bar state
        // on resume
        binding.appbarLayout.setExpanded(appBarExpanded);
    }

    /**
     * Clears the repository's messages, then runs MessageLoader with no id, so it takes the
     * subscribe path. The callback completes after success or failure.
     */
    @Override
    public void registerCompletionCallback(CompletionCallback callback) {

        DataRepository repository = DataRepository.from(getContext());
        repository.clearMessages();

        MessageLoader.Builder builder = new MessageLoader.Builder(getContext());
        builder.setErrorHandler(this::showRefreshError);
        builder.setCallback((result) -> onRefreshed(callback, result));
        builder.setLifecycle(this);
        builder.build().load();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MessageListener) {
            listener = (MessageListener) context;
        } else {
            throw new RuntimeException(context.getClass().getName() + " must implement " +
                                       MessageListener.class.getName() + " interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messages = getArguments().getParcelableArrayList("messages");
        // The badge counter is reset every time onCreate runs.
        clearNewMessageCounter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messages, container, false);
        setupListeners(inflater);


        Intent intent = getActivity().getIntent();

        if (intent.getAction() != null &&
            intent.getAction().equals("action_new_message") &&
            firstLaunch) {

            String messageId = intent.getStringExtra("new_message_id");
            listener.openMessageById(messageId);
            // Cleared so the detail is not opened again when the view is recreated, for example
            // when the detail screen is popped.
            firstLaunch = false;
        }

        binding.toolbar.setTitleText(getString(R.string.title_messages));
        binding.toolbar.setButtonBackClickListener(view -> onBackClicked(view));

        // The blurred toolbar background is optional. When present, it blurs the coordinator
        // layout and is redrawn on recycler scroll and on app bar offset changes.
        if(binding.toolbar.getBackgroundView() != null){

            binding.toolbar.getBackgroundView().setBlurredView(binding.coordinatorLayout);
            binding.toolbar.getBackgroundView().invalidate();
        }

        binding.recyclerView.getViewTreeObserver().addOnScrollChangedListener(this::invalidateBackground);
        binding.toolbarInner.setButtonBackVisibility(false);
        binding.appbarLayout.addOnOffsetChangedListener(this::onAppBarOffset);
        return binding.getRoot();
    }

    @Override
    public void lock() {

        // Three blocks are applied together: an item touch listener on the recycler, a touch
        // listener that consumes every event on the scroll view, and disabled views.
        binding.recyclerView.addOnItemTouchListener(scrollListener);
        binding.nestedScrollView.setOnTouchListener((v, event) -> true);
        ViewUtils.setViewsEnabled((ViewGroup) binding.getRoot(), false);
    }

    @Override
    public void onDetach() {
        // listener is cleared before the superclass call, and it is set again only in onAttach.
        listener = null;
        super.onDetach();
    }

    /**
     * Resets endReached so paging resumes after a refresh, then updates whether the empty-list
     * title shows.
     */
    public void setMessages(List<Message> messages) {

        this.messages.clear();
        this.messages.addAll(messages);

        adapter.notifyDataSetChanged();
        endReached = false;
        updateEmptyState();
    }

    @Override
    public void unlock() {

        binding.recyclerView.removeOnItemTouchListener(scrollListener);
        binding.nestedScrollView.setOnTouchListener(null);
        ViewUtils.setViewsEnabled((ViewGroup) binding.getRoot(), true);
    }

    /**
     * Returns at once while a page is pending. Otherwise locks first and unlocks on every early
     * return. On the normal path, the lock stays until onMoreLoaded.
     */
    private void loadMore() {

        // A trailing null means a page is already pending, so nothing is locked here.
        if (!messages.isEmpty() &&
            messages.get(messages.size() - 1) == null) {
            return;
        }

        lock();

        if (messages.isEmpty()) {
            unlock();
            return;
        }

        Message message = messages.get(messages.size() - 1);

        if (message == null) {
            unlock();
            return;
        }

        // null entry acts as the loading placeholder at the end of the list
        messages.add(null);
        // Deferred so the placeholder is in the list before loadNextPage refreshes the adapter and
        // starts the request.
        handler.post(this::loadNextPage);
    }
}
