/*
 * Shows one ticket's messages and lets the user reply with text and an attached image.
 * onCreateView wraps the content in a LoaderView, sets up the message and attachment lists, reads
 * the ticket or ticket id from the arguments, and starts the first detail load. A successful load
 * renders the messages and starts a 30-second refresh timer. Sending calls editTicket with the
 * text, then uploads any attachment as multipart tied to the returned message id, and finally
 * reloads the ticket. onPause stops the timer, leaves back handling and marks a reload; onResume
 * performs that reload and rejoins. Back with unsent text or files asks for confirmation first.
 */
package com.zallevex.tickets.compose;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.SearchBinding;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.AddTicketMessageResponse;
import com.zallevex.model.SimpleSuccessableResponse;
import com.zallevex.model.TicketDetail;
import com.zallevex.model.TicketDetailsResponse;
import com.zallevex.model.TicketInfo;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.ListViewUtils;
import com.zallevex.util.MultipartRequestBuilder;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.LoaderView;
import com.zallevex.view.WaitDialog;
import com.zallevex.view.currency.TicketDetailAdapter;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.aprilapps.easyphotopicker.EasyImage;

public class TicketDetailsFragment extends BaseCounterActivity
        implements BackPressListener {
    private TicketInfo ticket;
    /**
     * Set in onAttach only when the context is a BackPressDispatcher, and cleared in onDetach.
     * Every use checks it for null.
     */
    private BackPressDispatcher host;
    public SearchBinding binding;
    /**
     * Set in onPause so that the next onResume reloads the ticket. It starts false because onCreateView already begins
     * the first load.
     */
    private boolean needsReload = false;
    private EasyImage imagePicker;
    /**
     * Shared with attachmentsAdapter, which removes from it directly. onCreate can replace it from
     * saved state before onCreateView hands it to the adapter.
     */
    private ArrayList<Uri> attachedFiles = new ArrayList<>();
    private AttachedFilesAdapter attachmentsAdapter;
    /**
     * Filled only from the ticket_id argument.
     */
    private String ticketId;
    /**
     * Replaced rather than refilled by each successful load. It is mostly used for its size when
     * scrolling to the end.
     */
    private List<TicketDetail> messages = new ArrayList<>();
    private TicketDetailAdapter messagesAdapter;
    /**
     * Non-null while periodic reloads are scheduled. startRefreshTimer relies on this to avoid
     * scheduling a second timer.
     */
    private Timer refreshTimer;

    /**
     * Re-evaluates the send button after every edit of the input.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            updateSendButton();
        }
    };

    /**
     * Swaps the adapter's content for list and sets the title plus a subtitle built from
     * ticket.id. It does nothing before setupViews has created the adapter. With scroll true it
     * jumps to the last message, e.g. index 4 for five messages.
     */
    private void renderTicket(List<TicketDetail> list, String title,
                              boolean scroll) {
        if (messagesAdapter == null) {
            return;
        }

        messagesAdapter.clearDetails();
        messagesAdapter.setDetails(list);
        final String header = getContext() != null ?
                getContext().getString(R.string.title_fragment_ticket_details, ticket.id) : "";

        binding.titleView.setText(title);
        binding.subtitleView.setText(header);

        if (scroll) {
            scrollToPosition(list.size() - 1);
        }

        messagesAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a wait dialog, builds a multipart body from the attachments plus the ticket and
     * message ids, and uploads it. onAttachmentsUploaded dismisses the dialog and reloads the
     * ticket whatever the outcome.
     */
    private void uploadAttachments(List<Uri> attachments, String ticketId,
                                   String messageId,
                                   String messageText) {

        final WaitDialog waitDialog = createUploadDialog();
        if (waitDialog != null) {
            waitDialog.show();
        }

        byte[] body = MultipartRequestBuilder.buildTicketFilesBody(getContext(), attachments, ticketId, messageId);
        if (getContext() == null) {
            return;
        }

        // The server splits a multipart body by the boundary named in this header, so it has to be
        // the boundary the body was built with.
        final String contentType = "multipart/form-data; boundary=---------------------------9970505995178100491200827187";
        final ApiCall<SimpleSuccessableResponse> apiCall = DataRepository
                .from(getContext())
                .getZallevexApi()
                .uploadSuccessFile(contentType, body);

        apiCall.setCallback((Throwable throwable, SimpleSuccessableResponse response, Response rawResponse) ->
                onAttachmentsUploaded(waitDialog, messageText, throwable, response, rawResponse));
        apiCall.setRegistry(this);
    }

    /**
     * Cancels the timer and drops it, so a later startRefreshTimer creates a new one. A cancelled
     * java.util.Timer cannot accept new tasks.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Used for loads shown through a LoaderView: the first one from onCreateView and the one in
     * onResume. reloadTicket covers quieter refreshes that report errors as a snackbar.
     */
    private void loadTicketDetails(String ticketId, LoaderView loaderView) {

        if (getContext() == null) {
            return;
        }

        final ApiCall<TicketDetailsResponse> apiCall =
                DataRepository.from(getContext()).getZallevexApi().getTicketDetail(ticketId);

        apiCall.setCallback((throwable, response, rawResponse) ->
                onTicketDetailsLoaded(loaderView, throwable, response, rawResponse));
        apiCall.setRegistry(this);
    }

    /**
     * Returns null while detached. Callers check for null before show and dismiss.
     */
    private WaitDialog createUploadDialog() {
        return getContext() != null ?
                new WaitDialog(
                        getContext(),
                        getString(R.string.title_fragment_ticket_details, ticket.id),
                        R.string.message_uploading) :
                null;
    }

    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // With nothing focused, a new unattached View stands in, so there is always a view to take
        // a window token from.
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(getContext());
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Must run after binding is inflated and before any load completes, because renderTicket
     * returns early while messagesAdapter is null.
     */
    private void setupViews() {
        messagesAdapter = new TicketDetailAdapter(getContext());

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        attachmentsAdapter = new AttachedFilesAdapter(
                getContext(), attachedFiles, binding.listView);

        // Removing an attachment re-checks the send button.
        attachmentsAdapter.setChangeListener(this::updateSendButton);
        binding.listView.setAdapter(attachmentsAdapter);

        // The clear button opens the image picker, and the filter button sends the message.
        binding.clearButton.setOnClickListener(this::onAttachClick);
        binding.filterButton.setOnClickListener(this::onSendClick);
        binding.searchEditText.addTextChangedListener(textWatcher);
        scrollToPosition(messages.size() - 1);

        binding.recyclerView.setAdapter(messagesAdapter);
        updateSendButton();
    }

    /**
     * Only text enables send. An attachment alone does not, which matches onSendClick rejecting
     * empty text.
     */
    private void updateSendButton() {
        setSendEnabled(!TextUtils.isEmpty(binding.searchEditText.getText()));
    }

    /**
     * Unlike the send check, this counts attachments too, so a picked file without text still
     * triggers the leave confirmation.
     */
    private boolean isInputEmpty() {
        return TextUtils.isEmpty(binding.searchEditText.getText()) && attachedFiles.isEmpty();
    }

    private void onTicketDetailsLoaded(LoaderView loaderView,
                                       Throwable throwable,
                                       TicketDetailsResponse response,
                                       Response rawResponse) {

        // On failure the LoaderView shows the error, the content stays hidden, and no refresh
        // timer starts.
        if (throwable != null) {
            loaderView.showError(throwable, R.string.failed_to_load_ticket_details);
            return;
        }

        loaderView.hide();
        // The content stays hidden from onCreateView until the first successful load.
        binding.getRoot().setVisibility(View.VISIBLE);

        // A response without a list leaves the previous messages as they are, but the timer still
        // starts below.
        if (response != null && response.result != null && response.result.list != null) {
            messages.clear();
            messages = response.result.list;
            renderTicket(response.result.list, response.result.ticket.title, true);
        }

        updateSendButton();
        // startRefreshTimer schedules only when no timer exists, so a second successful load does
        // not add a second timer.
        startRefreshTimer();
    }

    private void onBackButtonClick(View v) {
        onBackRequested();
    }

    /**
     * Periodic and post-send reloads end here. Errors show as a top snackbar and leave the current
     * messages on screen.
     */
    private void onTicketRefreshed(final Throwable throwable,
                                   final TicketDetailsResponse response,
                                   final Response rawResponse) {
        if (throwable != null) {
            TopSnackBarUtils.showThrowableError(
                    binding.getRoot(), throwable, R.string.failed_to_load_ticket_details);

            return;
        }

        if (response != null && response.result != null && response.result.list != null) {
            messages.clear();
            messages = response.result.list;
            renderTicket(response.result.list, response.result.ticket.title, false);
            scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * With attachments, input stays disabled and the upload continues with the new message id. The
     * server's result text travels along, so it is shown after the upload rather than now.
     */
    private void onMessageSent(String ticketId,
                               final Throwable throwable,
                               AddTicketMessageResponse response,
                               Response rawResponse) {
        if (throwable != null) {
            setInputEnabled(true);
            TopSnackBarUtils.showThrowableError(
                    binding.getRoot(), throwable, R.string.failed_to_send_message);

            return;
        }

        if (!attachedFiles.isEmpty()) {
            uploadAttachments(
                    attachedFiles, ticketId,
                    response.result.messageId,
                    response.result.result
            );
        } else {
            // Without attachments: clear the input, re-enable it, reload, then show the server's
            // result text if there is any.
            clearInput();

            setInputEnabled(true);
            reloadTicket();
            if (!TextUtils.isEmpty(response.result.result)) {
                TopSnackBarUtils.showInfoMessage(binding.getRoot(), response.result.result);
            }
        }
    }

    /**
     * Calls performBackPress rather than onBackRequested, so the confirmation dialog is not shown
     * a second time.
     */
    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        if (host != null) {
            host.performBackPress();
        }
    }

    private void onAttachmentsUploaded(WaitDialog waitDialog,
                                       String messageText, Throwable throwable,
                                       SimpleSuccessableResponse response, Response rawResponse) {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }

        // Input is re-enabled even when the upload failed. Text and file are cleared only on
        // success, so after a failure they stay in place.
        setInputEnabled(true);
        if (throwable != null) {
            TopSnackBarUtils.showThrowableError(
                    binding.getRoot(), throwable, R.string.failed_to_upload_attached_files);
        } else {
            clearInput();
            if (!TextUtils.isEmpty(messageText)) {
                TopSnackBarUtils.showInfoMessage(binding.getRoot(), messageText);
            }
        }

        // Reloads in both cases, because editTicket already created the message before the upload
        // started.
        reloadTicket();
    }

    /**
     * The ticket travels as a Parcelable argument that onCreateView reads back.
     */
    public static TicketDetailsFragment newInstance(TicketInfo ticketInfo) {
        TicketDetailsFragment f = new TicketDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ticket", ticketInfo);
        f.setArguments(args);
        return f;
    }

    /**
     * onCreateView prefers ticket_id over a passed TicketInfo and builds a TicketInfo holding only the id.
     */
    public static TicketDetailsFragment newInstanceById(String ticketId) {
        TicketDetailsFragment f = new TicketDetailsFragment();
        Bundle args = new Bundle();
        args.putString("ticket_id", ticketId);
        f.setArguments(args);

        return f;
    }

    /**
     * From Android M on, reading storage needs a runtime permission. If it is granted the gallery
     * opens at once; otherwise a request goes out with code 200, which onRequestPermissionsResult
     * matches to open the gallery after a grant. Before M the gallery opens directly.
     */
    private void onAttachClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext() != null) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (imagePicker != null) {
                        imagePicker.openGallery(this);
                    }
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            200
                    );
                }
            }
        } else if (imagePicker != null) {
            imagePicker.openGallery(this);
        }
    }

    private void onSendClick(View v) {
        // Input is disabled before the request, so the message cannot be sent twice while it runs.
        // onMessageSent or onAttachmentsUploaded re-enables it.
        setInputEnabled(false);

        final String text = binding.searchEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            TopSnackBarUtils.showError(
                    binding.getRoot(), R.string.message_error_empty_message);
            return;
        }

        if (ticket != null) {
            sendMessage(ticket.id, text);
        }
    }

    /**
     * Same request as loadTicketDetails, but without a LoaderView. Results go to
     * onTicketRefreshed.
     */
    private void reloadTicket() {
        if (getContext() == null) {
            return;
        }

        final ApiCall<TicketDetailsResponse> apiCall =
                DataRepository.from(getContext()).getZallevexApi().getTicketDetail(ticket.id);

        apiCall.setCallback((throwable, response, rawResponse) ->
                onTicketRefreshed(throwable, response, rawResponse));
        apiCall.setRegistry(this);
    }

    // Reloads the ticket every 30 seconds while the screen is shown
    private void startRefreshTimer() {
        // The task posts through the root view, so without a binding there is nothing to schedule
        // against.
        if (binding == null) {
            return;
        }

        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own thread. Posting to the root view
                    // runs reloadTicket on the main thread. The first run comes 30000 ms after
                    // scheduling, not immediately.
                    binding.getRoot().post(this::refresh);
                }

                private void refresh() {
                    reloadTicket();
                }
            }, 30000, 30000);
        }
    }

    private void scrollToPosition(int position) {
        // Uses the layout manager installed in setupViews, so it must not be called before that.
        binding.recyclerView.getLayoutManager().scrollToPosition(position);
    }

    private void sendMessage(final String ticketId, String message) {
        if (getContext() == null) {
            return;
        }

        ApiCall<AddTicketMessageResponse> apiCall = DataRepository.from(getContext()).getZallevexApi().editTicket(ticketId, message);
        apiCall.setCallback((throwable, response, rawResponse) ->
                onMessageSent(ticketId, throwable, response, rawResponse));
        apiCall.setRegistry(this);
    }

    /**
     * Enabled state and tint change together: blue when enabled, the theme's secondary text colour
     * when disabled. While detached the tint is skipped, but the enabled flag is still set.
     */
    private void setSendEnabled(boolean enabled) {
        binding.filterButton.setEnabled(enabled);
        if (enabled) {
            if (getContext() != null) {
                binding.filterButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.basicBlue));
            }
        } else {
            if (getContext() != null) {
                binding.filterButton.setColorFilter(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor));
            }
        }
    }

    /**
     * Re-enabling goes through updateSendButton rather than enabling send outright, so send stays
     * off while the text is empty. The attachment rows are disabled recursively so files cannot be
     * removed during a send.
     */
    private void setInputEnabled(boolean enabled) {
        if (enabled) {
            updateSendButton();
        } else {
            setSendEnabled(false);
        }

        binding.searchEditText.setEnabled(enabled);
        binding.clearButton.setEnabled(enabled);
        ViewUtils.setEnabledRecursively(binding.listView, enabled);
    }

    private void confirmLeave() {
        final String dialogTitle = getString(R.string.title_fragment_ticket_details,
                ticket.id);

        if (getContext() == null) {
            return;
        }

        final com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext());
        // The title repeats the ticket id. Yes leads to onLeaveConfirmed; no only closes the
        // dialog.
        dialogBuilder.setTitle(dialogTitle)
                .setMessage(R.string.dialog_message_ticket_details_confirm_back)
                .setPositiveButton(R.string.yes, (dialog, which) -> onLeaveConfirmed(dialog, which))
                .setNegativeButton(R.string.no, null);
        dialogBuilder.show();
    }

    private void clearInput() {
        // Clears through the shared list, then refreshes the adapter and shrinks the ListView to
        // its now empty content.
        attachedFiles.clear();
        attachmentsAdapter.notifyDataSetChanged();
        ListViewUtils.setListViewHeightToContent(binding.listView);

        hideKeyboard();

        binding.searchEditText.setText("");
        binding.searchEditText.clearFocus();
        scrollToPosition(messages.size());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (binding != null) {
            // Reloads only when onPause has run since the last load and a ticket id is known.
            if (ticket != null && ticket.id != null && needsReload) {
                final LoaderView loaderView = new LoaderView(getContext());
                loaderView.show();
                loadTicketDetails(ticket.id, loaderView);

                // Reset so that a resume without another pause does not reload again.
                needsReload = false;
            }
        }

        // Added here and removed in onPause, so only a fragment between those two calls receives back
        // presses.
        if (host != null) {
            host.addBackPressListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreate reads back after recreation.
        outState.putParcelableArrayList("attached_files", attachedFiles);
        // An exception from the superclass is logged with its message instead of propagating.
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable throwable) {
            TrackingManager.INSTANCE.logMessage(throwable.getMessage());
        }
    }

    /**
     * The host calls this for every back press while this fragment is registered. A null binding
     * means no view, which counts as nothing to lose.
     */
    @Override
    public void onBackRequested() {
        if (binding != null && !isInputEmpty()) {
            confirmLeave();
        } else if (host != null) {
            host.performBackPress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results arrive here. Only the first picked file is kept, and it replaces any
        // earlier attachment.
        if (getActivity() != null) {
            imagePicker.handleActivityResult(
                    requestCode, resultCode,
                    data,
                    getActivity(),
                    new pl.aprilapps.easyphotopicker.DefaultCallback() {
                        @Override
                        public void onImagePickerError(Throwable error, pl.aprilapps.easyphotopicker.MediaSource source) {
                            error.printStackTrace();
                        }

                        @Override
                        public void onMediaFilesPicked(pl.aprilapps.easyphotopicker.MediaFile[] images, pl.aprilapps.easyphotopicker.MediaSource source) {
                            final pl.aprilapps.easyphotopicker.MediaFile image = images[0];
                            attachedFiles.clear();
                            attachedFiles.add(Uri.fromFile(image.getFile()));
                            attachmentsAdapter.notifyDataSetChanged();

                            ListViewUtils.setListViewHeightToContent(binding.listView);
                            // Keeps the send button in line with the text, since an attachment
                            // alone does not enable it.
                            updateSendButton();
                        }

                        @Override
                        public void onCanceled(pl.aprilapps.easyphotopicker.MediaSource source) {
                        }
                    }
            );
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BackPressDispatcher leaves host null, and back presses are then
        // never routed to this fragment.
        if (context instanceof BackPressDispatcher) {
            host = (BackPressDispatcher) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the attachment list comes from saved state. This happens before
        // onCreateView gives it to the adapter.
        if (savedInstanceState != null) {
            attachedFiles = savedInstanceState.getParcelableArrayList("attached_files");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        final LoaderView loaderView = new LoaderView(getActivity());
        // Inflated into the LoaderView, which is what onCreateView returns, so the loader wraps the ticket
        // content.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_ticket_details,
                loaderView, true);
        binding.toolbar.setTitleText(getString(R.string.title_fragment_ticket));
        binding.toolbar.setButtonBackClickListener(this::onBackButtonClick);
        setupViews();

        binding.getRoot().setVisibility(View.GONE);
        loaderView.show();

        final Bundle arguments = getArguments();
        if (arguments != null) {
            ticket = arguments.getParcelable("ticket");
            ticketId = arguments.getString("ticket_id");
        }

        // The picker copies picked images into a public gallery folder named after the app and
        // allows one image at a time. Without a context it stays null, and the attach paths check
        // for that before opening it.
        if (getContext() != null) {
            final EasyImage.Builder builder = new EasyImage.Builder(getContext());
            builder.setCopyImagesToPublicGalleryFolder(true);
            builder.allowMultiple(false);
            builder.setFolderName(getString(R.string.app_name));
            imagePicker = builder.build();
        }

        if (ticketId != null) {
            ticket = new TicketInfo();
            ticket.id = ticketId;
            loadTicketDetails(ticket.id, loaderView);
        } else {
            // With neither argument no load starts and the loader keeps showing.
            if (ticket != null) {
                loadTicketDetails(ticket.id, loaderView);
            }
        }

        return loaderView;
    }

    @Override
    public void onDetach() {
        // host is dropped on detach. onResume, onPause and onBackRequested all check it before
        // use.
        host = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Stops periodic reloads and leaves back handling. needsReload makes the next onResume fetch
        // fresh details.
        stopRefreshTimer();
        KeyboardUtils.hideKeyboard(getActivity());
        if (host != null) {
            host.removeBackPressListener(this);
        }

        needsReload = true;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 200 is the code onAttachClick uses. Only the first result is checked because only one
        // permission is requested.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (imagePicker != null) {
                    imagePicker.openGallery(this);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
