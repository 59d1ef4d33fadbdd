/*
 * Shows one message as a date title and an HTML body, taken either from a Message passed in the
 * arguments or fetched by id. onAttach keeps the host for back navigation, and onCreate reads the
 * arguments. onCreateView then either starts a fetch whose result reaches handleDetail, or binds
 * at once. A message whose action is bind_email gets a visible button that opens email setup.
 */
package com.zallevex.messages.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.ScrollableAppBarBinding;
import com.zallevex.model.Message;
import com.zallevex.model.MessageResponse2;
import com.zallevex.settings.SetEmailActivity;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.DateFormatFactory;
import com.zallevex.util.HtmlUtils;
import com.zallevex.util.Lockable;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.LoaderView;

import okhttp3.Response;

public class MessageDetailFragment extends BaseCounterActivity implements Lockable {

    private Message message;
    private String messageId;
    private ScrollableAppBarBinding binding;
    private BackPressListener host;

    /**
     * A new LoaderView is made for each fetch, and handleDetail drives its progress or error. This
     * fragment is the call's registry.
     */
    private void loadMessageById(String messageId) {

        final LoaderView loader = new LoaderView(getActivity());

        ApiCall<MessageResponse2> getMessagesCall = DataRepository.from(getActivity()).getZallevexApi().getMessageById(messageId);
        getMessagesCall.setCallback((error, response, call) -> {

            handleDetail(loader, error, response, call);
        });
        getMessagesCall.setRegistry(this);

    }

    private void bindMessage(Message message, boolean hasAction) {

        // The click listener is set even when the button is hidden. Only visibility depends on
        // hasAction.
        binding.actionButton.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        binding.actionButton.setOnClickListener(view -> onActionClicked(view));

        // A null or empty body is not parsed, and it clears the text view.
        Spanned subtitleText = TextUtils.isEmpty(message.message) ? null : HtmlUtils.toHtmlText(message.message);
        binding.subtitleText.setText(subtitleText);
        // LinkMovementMethod lets links in the parsed HTML respond to taps.
        binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());

        String title = DateFormatFactory.createDateFormat().format(message.date);
        binding.titleText.setText(title);
    }

    /**
     * On error the views stay unbound. A result without a message hides the loader but binds
     * nothing. A found message is also kept in the field, so a later onCreateView binds it from
     * there instead of fetching again.
     */
    private void handleDetail(LoaderView loader, Throwable error, MessageResponse2 result, Response rawResponse) {

        if (error != null) {
            loader.showError(error, R.string.failed_to_get_messages);
            return;
        }

        loader.hide();

        if (result != null &&
            result.result != null && result.result.message != null) {
            message = result.result.message;
            // The button shows only for an action equal to bind_email. A null or any other action
            // hides it.
            bindMessage(result.result.message, result.result.message.action != null && result.result.message.action.equals("bind_email"));
        }
    }

    private void onActionClicked(View view) {
        openSetEmail();
    }

    private void onBackClicked(View view) {
        host.onBackRequested();
    }

    /**
     * Sets only "message". onCreate reads both keys, and onCreateView uses the id first.
     */
    public static MessageDetailFragment newInstanceWithMessage(Message message) {

        MessageDetailFragment fragment = new MessageDetailFragment();

        Bundle args = new Bundle();
        args.putParcelable("message", message);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sets only "message_id", so the message is fetched when onCreateView runs.
     */
    public static MessageDetailFragment newInstanceWithId(String messageId) {

        MessageDetailFragment fragment = new MessageDetailFragment();

        Bundle args = new Bundle();
        args.putString("message_id", messageId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Does nothing when getActivity() is null. Otherwise it sends action_type 0 with a new-task flag and
     * then finishes getActivity().
     */
    private void openSetEmail() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SetEmailActivity.class);
            intent.putExtra("action_type", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement BackPressListener.
        // MessagesActivity implements it through MessageListFragment.MessageListener.
        host = (BackPressListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both factory methods set arguments, so getArguments() is expected to be non-null. The
        // key that the chosen factory did not set reads as null.
        Bundle args = getArguments();
        messageId = args.getString("message_id");
        message = args.getParcelable("message");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);

        // The id is cleared after the first fetch, so a view created again, for example after
        // returning through the back stack, does not start another request.
        if (messageId != null &&
                !messageId.isEmpty()) {
            loadMessageById(messageId);
            messageId = null;
        } else if (message == null) {
            loadMessageById(getArguments().getString("message_id"));
        } else {
            boolean hasAction = message.action != null && message.action.equals("bind_email");
            bindMessage(message, hasAction);
        }

        binding.toolbar.setButtonBackClickListener(view -> onBackClicked(view));
        return binding.getRoot();
    }

    @Override
    public void lock() {
          // prevent transparent view inner touches
          // on content area
        binding.scrollView.setOnTouchListener((v, event) -> true);
        // Also disables every view under the root, in addition to swallowing scroll-view touches.
        ViewUtils.setViewsEnabled((ViewGroup) binding.getRoot(), false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // host is set again only in onAttach.
        host = null;
    }

    @Override
    public void unlock() {
        // Undoes both steps of lock().
        binding.scrollView.setOnTouchListener(null);
        ViewUtils.setViewsEnabled((ViewGroup) binding.getRoot(), true);
    }
}
