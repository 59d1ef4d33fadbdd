/*
 * Collects a support ticket from the user, validates it and submits it through the API. The user
 * enters an email (only when unauthorized) or an operation id, plus a subject, a message and
 * optional file attachments. Submission has two steps: addTicket sends the text fields, and only
 * when attachedFiles is non-empty does uploadAttachments then post the files, tagged with the
 * ticket and message ids from the first response. Both paths end in onTicketAdded, which tracks an
 * analytics event, shows the server's result text and navigates back through the
 * BackPressDispatcher. The unauthorized flag from the arguments decides which fields are shown,
 * validated and sent. attachedFiles is shared by the picker callback, the adapter, the upload and
 * the saved instance state.
 */
package com.zallevex.tickets.compose

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zallevex.ZallevexApplication
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.ComposeNewTicketBinding
import com.zallevex.logging.TrackingManager
import com.zallevex.model.AddTicketResponse
import com.zallevex.model.ComposeTicketRequest
import com.zallevex.model.SimpleSuccessableResponse
import com.zallevex.util.BackPressDispatcher
import com.zallevex.util.BackPressListener
import com.zallevex.util.ClipboardHelper
import com.zallevex.util.KeyboardUtils
import com.zallevex.util.ListViewUtils
import com.zallevex.util.MultipartRequestBuilder
import com.zallevex.util.SimpleTextWatcher
import com.zallevex.util.ValidationUtils
import com.zallevex.util.ViewStateUtils
import com.zallevex.util.ViewUtils
import com.zallevex.view.ProgressDialog2
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import pl.aprilapps.easyphotopicker.DefaultCallback

/**
 * Registers itself as a BackPressListener only between onResume and onPause, so back presses reach
 * onBackRequested only while the screen is visible.
 */
class ComposeTicketFragment : BaseCounterActivity(), BackPressListener {

    private lateinit var binding: ComposeNewTicketBinding

    /**
     * Set from the "unauthorized" argument in onCreate. When true, the email field is shown and
     * validated, and operationId is always sent as "0".
     */
    private var unauthorized: Boolean = false
    /**
     * Starts empty but is replaced in onCreate by the saved list on re-creation, and that lookup
     * can yield null. This is why the type is nullable and every use is null-safe.
     */
    private var attachedFiles: ArrayList<Uri>? = ArrayList()
    /**
     * Host that performs the actual back navigation. It is set in onAttach only if the context
     * implements BackPressDispatcher and is cleared in onDestroyView, so every call on it is
     * null-safe.
     */
    private var listener: BackPressDispatcher? = null
    private var attachmentsAdapter: AttachedFilesAdapter? = null

    /**
     * Built in onCreateView to pick one file per request and copy picked images to a public
     * gallery folder named after the app.
     */
    private var imagePicker: EasyImage? = null

    /**
     * Despite its name, setupViews attaches it to all four text fields, so the send button's
     * enabled state follows every edit.
     */
    private val emailWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            updateSendButton()
        }
    }
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the screen is created. On grant it opens the document picker. On denial it shows the
     * file-system error only when no rationale is to be shown.
     */
    private val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    imagePicker?.openDocuments(this@ComposeTicketFragment)
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        TopSnackBarUtils.showErrorMessage(binding.root,
                                getString(R.string.message_error_file_system_access))
                    }
                }
            }

    /**
     * Positive-button handler of the discard dialog; the unused parameters match the
     * DialogInterface.OnClickListener shape.
     */
    private fun onConfirmBack(di: DialogInterface, which: Int) {
        listener?.performBackPress()
    }

    override fun onResume() {
        super.onResume()
        listener?.addBackPressListener(this)
    }

    /**
     * Runtime permission requests exist only from API 23 (M); on older versions storage access is
     * granted at install, so the picker opens directly.
     */
    private fun onAttachClicked(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            imagePicker?.openDocuments(this)
        }
    }

    private fun onBackClicked(view: View) {
        onBackRequested()
    }

    /**
     * Runs every check instead of stopping at the first failure, so each invalid field gets its
     * error marker. For example, an unauthorized user with a bad email and an empty message sees
     * both fields marked, and valid stays false.
     */
    private fun onSubmitClicked(view: View) {
        // Drops focus from the field being edited before the values are read.
        binding.root.clearFocus()
        val email = getTextOrNull(binding.editTextEmail)
        val subject = getTextOrNull(binding.editTextSubject)
        var operationId = getTextOrNull(binding.editTextOperationId)
        val message = getTextOrNull(binding.editTextMessage)
        var valid = true
        if (unauthorized) {
            val msgId = validateEmail(email)
            if (msgId != STRING_RESOURCE_NOT_FOUND) {
                showEmailError(msgId)
                valid = false
            }
            // The operation-id group is hidden for unauthorized users, so a fixed "0" is sent in
            // its place.
            operationId = "0"
        } else if (operationId != null) {
            if (operationId.isNotEmpty()) {
                val msgId = validateOperationId(operationId)
                if (msgId != STRING_RESOURCE_NOT_FOUND) {
                    showOperationIdError(msgId)
                    valid = false
                }
            } else {
                // A blank operation id means none was given, and "0" is sent instead of an empty
                // string.
                operationId = "0"
            }
        }
        var msgId = validateNotEmpty(subject)
        if (msgId != STRING_RESOURCE_NOT_FOUND) {
            showSubjectError(msgId)
            valid = false
        }
        msgId = validateNotEmpty(message)
        if (msgId != STRING_RESOURCE_NOT_FOUND) {
            showMessageError(msgId)
            valid = false
        }
        if (valid) {
            val request = ComposeTicketRequest()
            if (unauthorized) {
                request.email = email
            }
            request.subject = subject
            request.operationId = operationId
            request.message = message
            // Disables the whole form while requests are in flight so nothing can be edited or
            // resubmitted. The form is re-enabled only in the failure handlers, because success
            // leaves the screen.
            ViewUtils.setChildrenEnabled(binding.root as ViewGroup, false)
            sendTicket(request)
        } else {
            updateSendButton()
        }
    }

    /**
     * Returns the raw, untrimmed text; trimming happens only inside validateNotEmpty.
     */
    private fun getTextOrNull(editText: EditText): String? {
        return editText.text?.toString()
    }

    /**
     * Validators return the string resource to show, or STRING_RESOURCE_NOT_FOUND when the value
     * passes. Whitespace-only text fails because "  " trims to empty, while a null value passes.
     */
    private fun validateNotEmpty(value: String?): Int {
        if (value == null || value.trim().isNotEmpty()) {
            return STRING_RESOURCE_NOT_FOUND
        }
        return R.string.message_error_empty_field
    }

    /**
     * The format check is delegated to ValidationUtils; a null email passes, the same way null
     * passes in validateNotEmpty.
     */
    private fun validateEmail(email: String?): Int {
        if (email == null || ValidationUtils.isValidEmail(email)) {
            return STRING_RESOURCE_NOT_FOUND
        }
        return R.string.incorrect_email
    }

    /**
     * Emptiness is checked first, so whitespace-only input reports the empty-field message rather
     * than the format error. Because the regex is anchored, "1234" and " 12345" both fail, while
     * "12345" passes.
     */
    private fun validateOperationId(operationId: String): Int {
        val msgId = validateNotEmpty(operationId)
        if (msgId != STRING_RESOURCE_NOT_FOUND) {
            return msgId
        }
        // Operation ids are 5 to 15 digits long
        return if (!Regex("^[0-9]{5,15}$").matches(operationId)) {
            R.string.message_error_incorrect_id_format
        } else {
            STRING_RESOURCE_NOT_FOUND
        }
    }

    /**
     * The single-space error text puts the input layout into its error state without printing the
     * message a second time, since the snackbar already shows it. The same pattern is used by the
     * three handlers below.
     */
    private fun showEmailError(messageId: Int) {
        TopSnackBarUtils.showError(binding.root, messageId)
        binding.inputLayoutEmail.error = " "
    }

    private fun showMessageError(messageId: Int) {
        TopSnackBarUtils.showError(binding.root, messageId)
        binding.addressLayout.error = " "
    }

    private fun showOperationIdError(messageId: Int) {
        TopSnackBarUtils.showError(binding.root, messageId)
        binding.memoLayout.error = " "
    }

    private fun showSubjectError(messageId: Int) {
        TopSnackBarUtils.showError(binding.root, messageId)
        binding.commentLayout.error = " "
    }

    /**
     * Does nothing if no context is available. Otherwise it sends the request and routes the
     * response to onTicketSent.
     */
    private fun sendTicket(request: ComposeTicketRequest) {
        val context = context ?: return

        val dataRepository = DataRepository.from(context)
        val s = dataRepository.getZallevexApi().addTicket(request)
        s.setCallback { error: Throwable?, response: AddTicketResponse, _ -> onTicketSent(error, response) }
        s.setRegistry(this)
    }

    /**
     * On error, the form is restored so the user can retry. On success the path depends on
     * attachments. With none, response.result.result is the final message. Otherwise the ticket
     * and message ids are needed to link the files, and the message is held until the upload
     * finishes.
     */
    private fun onTicketSent(
            error: Throwable?,
            response: AddTicketResponse
    ) {
        if (error != null) {
            ViewUtils.setChildrenEnabled(binding.root as ViewGroup, true)
            updateSendButton()
            TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_save_ticket)
            return
        }
        if (attachedFiles.isNullOrEmpty()) {
            val result = response.result.result
            onTicketAdded(result)
        } else {
            val result = response.result
            uploadAttachments(attachedFiles!!, result.id, result.messageId, result.result)
        }
    }

    /**
     * The shared success end for both submit paths. An empty result string shows no snackbar, but
     * the screen still navigates back.
     */
    private fun onTicketAdded(resultString: String) {
        val activity = activity ?: return
        val application: ZallevexApplication = activity.application as ZallevexApplication
        application.trackEvent(activity,
                R.string.analytic_category_support,
                R.string.analytic_action_support_request_sent,
                null)
        if (resultString.isNotEmpty()) {
            TopSnackBarUtils.showInfoMessage(binding.root, resultString)
        }
        listener?.performBackPress()
    }

    /**
     * With nothing entered, the screen leaves at once; otherwise the user must confirm discarding
     * the draft.
     */
    override fun onBackRequested() {
        if (isFormEmpty()) {
            listener?.performBackPress()
        } else {
            showConfirmBackDialog()
        }
    }

    private fun showConfirmBackDialog() {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_compose_new_ticket_confirm_back)
                .setMessage(R.string.dialog_message_compose_new_ticket_confirm_back)
                .setPositiveButton(R.string.yes, this::onConfirmBack)
                .setNegativeButton(R.string.no, null)
                .show()
    }

    /**
     * Includes the hidden email or operation-id field as well. Any text in any field, or any
     * attachment, makes the form non-empty.
     */
    private fun isFormEmpty(): Boolean {
        return (binding.editTextEmail.text.isNullOrEmpty()
                && binding.editTextSubject.text.isNullOrEmpty()
                && binding.editTextOperationId.text.isNullOrEmpty()
                && binding.editTextMessage.text.isNullOrEmpty()
                && attachedFiles.isNullOrEmpty())
    }

    /**
     * The attachment list goes into the bundle before super is called. Anything thrown by super is
     * logged and not rethrown.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("attached_files_list", attachedFiles)
        try {
            super.onSaveInstanceState(outState)
        } catch (error: Throwable) {
            TrackingManager.logMessage(error.message)
        }
    }

    /**
     * Sets the host's action bar title on every start, if the host has a support action bar.
     */
    override fun onStart() {
        super.onStart()
        val activity:Activity? = getActivity()
        if (activity != null) {
            val actionBar = (activity as AppCompatActivity).supportActionBar
            if (actionBar != null) {
                actionBar.title = getString(R.string.title_fragment_compose_new_ticket)
            }
        }
    }

    /**
     * Picker results arrive here and are handed to EasyImage. Nothing happens if the screen is
     * detached or the picker has not been built.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity == null || imagePicker == null) {
            return
        }

        imagePicker!!.handleActivityResult(requestCode,
                resultCode, data, requireActivity(), object : DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>,
                                            source: MediaSource) {
                // Only the first file is taken, which matches allowMultiple(false) in
                // onCreateView.
                val mediaFile = imageFiles[0]
                attachedFiles?.add(Uri.fromFile(mediaFile.file))
                attachmentsAdapter?.notifyDataSetChanged()
                // The list is resized to fit its rows after each addition.
                ListViewUtils.setListViewHeightToContent(binding.accountsList)
            }

            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                error.printStackTrace()
            }

            override fun onCanceled(source: MediaSource) {
            }
        })
    }

    /**
     * A host that does not implement BackPressDispatcher leaves listener null, so back navigation
     * calls do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BackPressDispatcher) {
            listener = context
        }
    }

    /**
     * Saved attachments replace the initial empty list only on re-creation. getBoolean returns
     * false when the argument is absent, so the authorized layout is the default.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = arguments
        if (arguments != null) {
            unauthorized = arguments.getBoolean("unauthorized")
        }
        if (bundle != null) {
            attachedFiles = bundle.getParcelableArrayList("attached_files_list")
        }
    }

    /**
     * The picker must exist before setupViews, because the attach button opens it.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        binding = ComposeNewTicketBinding.inflate(inflater, group, false)
        binding.toolbar.setButtonBackClickListener(this::onBackClicked)
        val builder = EasyImage.Builder(requireContext())
        builder.setCopyImagesToPublicGalleryFolder(true)
        builder.allowMultiple(false)
        builder.setFolderName(getString(R.string.app_name))
        imagePicker = builder.build()
        setupViews()
        return binding.root
    }

    /**
     * The email and operation-id groups are shown one at a time, depending on unauthorized. The
     * send button state is computed once here, and the watcher recomputes it on every later edit.
     */
    private fun setupViews() {
        binding.inputLayoutEmail
                .visibility = if (unauthorized) View.VISIBLE else View.GONE
        binding.cntGroupOperationId
                .visibility = if (unauthorized) View.GONE else View.VISIBLE
        binding.editTextEmail.addTextChangedListener(emailWatcher)
        binding.editTextSubject.addTextChangedListener(emailWatcher)
        binding.editTextOperationId.addTextChangedListener(emailWatcher)
        binding.editTextMessage.addTextChangedListener(emailWatcher)
        // The handler fills the operation-id field through ClipboardHelper.pasteInto.
        binding.cancelButton.setOnClickListener { view: View? -> copyOperationId(view) }
        binding.clearButton.setOnClickListener(
                attachClickListener)
        binding.nextButton.setOnClickListener(submitClickListener)
        attachmentsAdapter = AttachedFilesAdapter(context, attachedFiles, binding.accountsList)
        binding.accountsList.adapter = attachmentsAdapter
        updateSendButton()
    }

    private fun copyOperationId(view: View?) {
        ClipboardHelper.pasteInto(context, binding.editTextOperationId)
    }

    /**
     * Only toggles the button; the real checks happen in onSubmitClicked.
     */
    private fun updateSendButton() {
        ViewStateUtils.setButtonEnabled(binding.nextButton, isSendEnabled())
    }

    /**
     * A coarse gate that requires a non-empty subject and message, plus an email when
     * unauthorized. Whitespace and formats are checked only on submit. For example, a subject of "
     * " enables the button but fails validateNotEmpty.
     */
    private fun isSendEnabled(): Boolean {
        return if (unauthorized && binding.editTextEmail.text.isNullOrEmpty()) {
            false
        } else !binding.editTextSubject.text.isNullOrEmpty() && !binding.editTextMessage.text.isNullOrEmpty()
    }

    /**
     * Drops the host reference together with the view, so late callbacks cannot navigate through
     * it.
     */
    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    /**
     * Non-cancelable so the user cannot dismiss it during the upload. It returns null when
     * detached, and callers handle that with null-safe calls.
     */
    private fun createProgressDialog(): AlertDialog? {
        val context = context ?: return null
        val progressDialog = ProgressDialog2(context)
        progressDialog.setTitle(getString(R.string.title_fragment_compose_new_ticket))
        progressDialog.setCancelable(false)
        return progressDialog.show()
    }

    /**
     * The progress dialog is shown before the body is built and stays up until onUploadResult. The
     * multipart body carries the files along with the ticket and message ids. successfulResult
     * carries the addTicket message forward so it is shown only after the upload completes.
     */
    private fun uploadAttachments(files: List<Uri>, ticketId: String?, messageId: String?, successfulResult: String) {
        val progressDialog = createProgressDialog()
        val body = MultipartRequestBuilder
                .buildTicketFilesBody(context, files, ticketId, messageId)
        val context = context ?: return

        val api2 = DataRepository.from(context).getZallevexApi()
        // The content-type header holds a fixed boundary string that is passed alongside the body.
        val compositeRequest = api2.uploadSuccessFile(
                "multipart/form-data; boundary=---------------------------9970505995178100491200827187", body)

        compositeRequest.setCallback { error: Throwable?,
                                       response: SimpleSuccessableResponse,
                                       _ ->
            onUploadResult(progressDialog, successfulResult, error, response)
        }
        compositeRequest.setRegistry(this)
    }

    /**
     * Dismisses the dialog on both outcomes. On failure the form is re-enabled and the upload
     * error is shown; on success the flow finishes exactly like the no-attachment path.
     */
    private fun onUploadResult(
            progressDialog: AlertDialog?,
            successfulResult: String,
            error: Throwable?,
            response: SimpleSuccessableResponse
    ) {
        progressDialog?.dismiss()
        if (error != null) {
            ViewUtils.setChildrenEnabled(binding.root as ViewGroup, true)
            updateSendButton()
            TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_upload_attached_files)
            return
        }
        onTicketAdded(successfulResult)
    }

    /**
     * These listeners are created during construction, so they already exist when setupViews wires
     * them up from onCreateView.
     */
    private val attachClickListener = View.OnClickListener { view: View -> onAttachClicked(view) }
    private val submitClickListener = View.OnClickListener { view: View ->  onSubmitClicked(view) }

    /**
     * Hides the keyboard and stops receiving back presses while the screen is not in the
     * foreground.
     */
    override fun onPause() {
        KeyboardUtils.hideKeyboard(activity)
        if (listener != null) {
            listener!!.removeBackPressListener(this)
        }
        super.onPause()
    }

    companion object {
        /**
         * Sentinel returned by the validators when a value passes; every caller compares against
         * it with !=.
         */
        private const val STRING_RESOURCE_NOT_FOUND = -1

        /**
         * Passes the flag through the arguments bundle so onCreate can read it again when the
         * screen is re-created.
         */
        fun newInstance(unauthorized: Boolean): ComposeTicketFragment {
            val fragment = ComposeTicketFragment()
            fragment.arguments = bundleOf("unauthorized" to unauthorized)
            return fragment
        }
    }
}
