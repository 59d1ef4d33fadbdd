/*
 * Runs a personalization screen. On a fresh start it asks the server for the personalization
 * status, then shows a checking panel or loads form fields for a personal or business type. The
 * user picks a type with the two buttons and fills the fields in a PersonalizationAdapter list;
 * file fields open a PhotoAttachFragment over the form. The upload button sends a multipart body
 * built from the adapter's fields. In step mode the first upload leads to a second set of fields,
 * whose callback moves currentStep to SECOND so the next upload result counts as final. Types,
 * selectType, fields, step flags and current type are kept across recreation through the saved
 * Bundle, which skips the status request.
 */
package com.zallevex.personalization;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.attach.PhotoAttachFragment;
import com.zallevex.databinding.ProfileBinding;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.Field;
import com.zallevex.model.PersonalizationFieldsResponse;
import com.zallevex.model.PersonalizationResponse;
import com.zallevex.model.PersonalizationStatusResponse;
import com.zallevex.model.PersonalizationType;
import com.zallevex.model.ResultBase;
import com.zallevex.model.SelectType;
import com.zallevex.personalization.form.PersonalizationAdapter;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.HtmlUtils;
import com.zallevex.util.LocaleManager;
import com.zallevex.util.MultipartRequestBuilder;
import com.zallevex.util.UriPathResolver;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.LoaderView;
import com.zallevex.view.WaitDialog;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the adapter's form listener and the attach fragment's photo listener, so every
 * callback lands in this class and works on the shared fields below.
 */
@RuntimeTypeTagA
public class PersonalizationActivity extends ZallevexBaseActivity implements BackPressListener, PersonalizationAdapter.FormListener, PhotoAttachFragment.PhotosPickedListener {
    /**
     * The type last applied by selectPersonalizationType; it is saved and reapplied after
     * recreation without replacing the restored fields.
     */
    private PersonalizationType.Type                currentType  = null;
    /**
     * Set to true only when a fields response carries a step, or when restored from the Bundle;
     * nothing here sets it back to false.
     */
    private boolean                                 isStepMode   = false;
    /**
     * Moves to SECOND as soon as the second-step fields callback runs, even when that request
     * failed.
     */
    private PersonalizationStep                     currentStep  = PersonalizationStep.FIRST;
    /**
     * Null until requestStatus creates it, which is why every callback checks it before hiding it
     * or showing an error.
     */
    private LoaderView                              loaderDialog;
    private ProfileBinding                          binding;
    /**
     * The entry of types matching currentType; an upload is only sent while this is non-null.
     */
    private PersonalizationType                     selectedType;
    private PersonalizationAdapter                  adapter;
    private WaitDialog                              progressDialog;
    /**
     * Replaced wholesale by each fields response, and may be null after a restore whose Bundle
     * lacks the key, hence the null checks in onCreate and selectPersonalizationType.
     */
    private ArrayList<PersonalizationType>          types        = new ArrayList();
    private ColorMatrixColorFilter                  grayscaleFilter;
    /**
     * Source of the country list handed to the adapter when a type is selected.
     */
    private SelectType                              selectType;
    /**
     * The file field the open attach screen fills, and its position in the adapter.
     */
    private Field                                   attachField;
    private int                                     attachPosition;

    /**
     * The result first scales alpha to 0.75, then drops saturation to zero, because
     * setConcat(grey, color) applies colorMatrix before greyMatrix. An opaque pixel with alpha 255
     * comes out grey with alpha of about 191.
     */
    private ColorMatrixColorFilter createGrayscaleFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setScale(1f, 1f, 1f, 0.75f);

        ColorMatrix greyMatrix = new ColorMatrix();
        greyMatrix.setSaturation(0f);
        greyMatrix.setConcat(greyMatrix, colorMatrix);

        return new ColorMatrixColorFilter(greyMatrix);
    }

    /**
     * Collects each field's regexp by field name across all types. When two types share a name,
     * for example both have a field called email, the regexp of the type later in the list wins.
     */
    private Map<String,String> buildFieldRegexpMap(){
        Map<String,String> result = new HashMap<>();
        for(PersonalizationType type : types){
            for (Field field : type.fields){
                result.put(field.name, field.regexp);
            }
        }
        return result;
    }

    /**
     * Needs binding to be set, so onCreate calls it only after setContentView. The form, the
     * checking panel and the upload button start hidden until a response or restored state reveals
     * them.
     */
    private void setupViews() {
        progressDialog = new WaitDialog(this, R.string.loading);

        binding.toolbar.setButtonBackClickListener(this::onBackClicked);
        binding.contentScroll.setVisibility(View.GONE);
        binding.checkingLayout.setVisibility(View.GONE);
        setUploadEnabled(true);
        binding.uploadButton.setVisibility(View.GONE);

        binding.fieldsList.setHasFixedSize(true);

        grayscaleFilter = createGrayscaleFilter();

        binding.personalTypeButton.setOnClickListener(this::onPersonalClicked);
        binding.businessTypeButton.setOnClickListener(this::onBusinessClicked);

        adapter = new PersonalizationAdapter(this, this);

        binding.fieldsList.setAdapter(adapter);

        binding.uploadButton.setOnClickListener(this::onUploadClicked);
    }

    private void onBackClicked(View v){
        onBackPressed();
    }

    private void onPersonalClicked(View v) {
        selectPersonalizationType(PersonalizationType.Type.TYPE_PERSONAL, true);
    }

    private void onBusinessClicked(View v) {
        selectPersonalizationType(PersonalizationType.Type.TYPE_BUSINESS, true);
    }

    /**
     * The progress dialog is shown and the button disabled before the checks, so repeated taps
     * cannot start a second upload while one is pending. Without a selected type or a locale, an
     * error is shown and the button is enabled again.
     */
    private void onUploadClicked(View v) {
        progressDialog.show();
        setUploadEnabled(false);

        LocaleManager localeManager = LocaleManager.getInstance(this);
        if(selectedType != null && localeManager != null && localeManager.getLocale() != null ){

            // The body carries the selected type's code, the language of the current locale and
            // the adapter's field list, including any file contents entered so far.
            byte[] multipartBody = MultipartRequestBuilder.buildPersonalizationBody(this, selectedType.type.getType(), localeManager.getLocale().getLanguage(), adapter.getFields());

            // Under the multipart standard, the boundary named in this content type is what
            // delimits the parts of the body, so it has to be the one the body was built with.
            ApiCall<PersonalizationResponse> apiCall = DataRepository.from(this).getZallevexApi().uploadPersonalizationFile("multipart/form-data; boundary=---------------------------9970505995178100491200827187",multipartBody);
            apiCall.setCallback((t, r, c) -> onUploadResult(t,r,c));
            apiCall.setRegistry(this);
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            setUploadEnabled(true);
        }
    }

    /**
     * A transport error or an empty result re-enables the button for another try. A successful
     * final upload hides the form behind the checking panel and leaves the button disabled.
     */
    private void onUploadResult(Throwable throwable, PersonalizationResponse response, Response rawResponse) {
        progressDialog.dismiss();
        if (throwable != null) {
            setUploadEnabled(true);
            TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, R.string.personalization_upload_error);
        } else if (response != null && response.result != null) {
            // In step mode the first upload is followed by the second step's fields
            if (isStepMode && currentStep == PersonalizationStep.FIRST) {
                requestNextStepFields();
            } else if (response.result.success) {
                TopSnackBarUtils.showInfo(binding.getRoot(), R.string.personalization_upload_success);
                showPendingState();
            } else {
                setUploadEnabled(true);
                TopSnackBarUtils.showError(binding.getRoot(), R.string.personalization_upload_error);
            }
        } else {
            setUploadEnabled(true);
            TopSnackBarUtils.showError(binding.getRoot(), R.string.personalization_upload_error);
        }
    }

    /**
     * Shows the first-step form but selects no type; the form stays blank until the user presses
     * one of the type buttons. The wait dialog needs dismissing only on the failure paths, because
     * onStatusLoaded already closed it before this request was made.
     */
    private void onFieldsLoaded(Throwable throwable, PersonalizationFieldsResponse response, Response rawResponse) {
        if (loaderDialog != null)
            loaderDialog.hide();
        if (throwable != null) {
            progressDialog.dismiss();
            TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, R.string.failed_to_load_account_info);
        } else if (response.result != null) {
            PersonalizationFieldsResponse.Result result = response.result;
            if (result.types != null && result.selectType != null) {
                types.clear();
                types.addAll(result.types);
                selectType = result.selectType;
                // Once a response has marked step mode, later uploads in the first step go through
                // requestNextStepFields instead of finishing.
                if (result.step != null) isStepMode = true;
                // Masks are built from every type at once, so switching between types needs no
                // recomputation.
                adapter.setMasks(buildFieldRegexpMap());
                binding.contentScroll.setVisibility(View.VISIBLE);
                binding.checkingLayout.setVisibility(View.GONE);
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * currentStep is set before the error check, so a failure here still counts as reaching the
     * second step. On success the first returned type is selected with updateFields true, so its
     * fields replace whatever the form held.
     */
    private void onSecondFieldsLoaded(Throwable throwable, PersonalizationFieldsResponse response, Response rawResponse) {
        if (loaderDialog != null)
            loaderDialog.hide();
        currentStep = PersonalizationStep.SECOND;
        if (throwable != null) {
            progressDialog.dismiss();
            TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, R.string.failed_to_load_account_info);
        } else if (response.result != null) {
            PersonalizationFieldsResponse.Result result = response.result;
            if (result.types != null && result.selectType != null) {
                types.clear();
                types.addAll(result.types);
                selectType = result.selectType;
                binding.contentScroll.setVisibility(View.VISIBLE);
                binding.checkingLayout.setVisibility(View.GONE);
                if (result.types.size() > 0) {
                    selectPersonalizationType(result.types.get(0).type, true);
                }
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * WAITING in step mode jumps straight to the second-step fields; otherwise the message is
     * shown and the first-step fields are loaded. CHECKING shows the checking panel, and any other
     * status leaves the screen as setupViews left it.
     */
    private void onStatusLoaded(Throwable throwable, PersonalizationStatusResponse response, Response rawResponse) {
        progressDialog.dismiss();
        // response is only dereferenced when throwable is null, because a failed call may not
        // deliver a response object.
        ResultBase resultBase = throwable == null ? response.result : null;
        if (throwable != null) {
            if (loaderDialog != null)
                loaderDialog.showError(throwable, R.string.failed_to_load_account_info);
        } else if (resultBase != null && ((PersonalizationStatusResponse.Result) resultBase).status != null) {
            PersonalizationStatusResponse.Result result = (PersonalizationStatusResponse.Result) resultBase;
            switch (result.status) {
                case WAITING:
                    if (isStepMode) {
                        requestNextStepFields();
                    } else {
                        showWaitingMessage(result.message);
                    }
                    break;
                case CHECKING:
                    if (loaderDialog != null)
                        loaderDialog.hide();
                    binding.checkingLayout.setVisibility(View.VISIBLE);
                    binding.contentScroll.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the same panel a CHECKING status shows, so a finished upload looks like a submission
     * waiting for review.
     */
    private void showPendingState() {
        binding.contentScroll.setVisibility(View.GONE);
        binding.checkingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The server message is rendered as HTML above the form. It stays visible only until a type is
     * selected, because selectPersonalizationType hides the message container again.
     */
    private void showWaitingMessage(String message) {
        if (message != null) {
            binding.messageContainer.setVisibility(View.VISIBLE);
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(Html.fromHtml(message));
        }

        ApiCall<PersonalizationFieldsResponse> apiCall = DataRepository.from(this).getZallevexApi().getPersonalizationFields();
        apiCall.setCallback((t, r, c) -> onFieldsLoaded(t, r, c));
        apiCall.setRegistry(this);
    }

    /**
     * Loads the second-step fields; onSecondFieldsLoaded handles the result and auto-selects a
     * type.
     */
    private void requestNextStepFields() {
        ApiCall<PersonalizationFieldsResponse> apiCall = DataRepository.from(this).getZallevexApi().getPersonalizationFilesFields();
        apiCall.setCallback((t, r, c) -> onSecondFieldsLoaded(t, r, c));
        apiCall.setRegistry(this);
    }

    /**
     * The loader is created before the call so onStatusLoaded and the fields callbacks can hide it
     * or show an error on it.
     */
    private void requestStatus() {
        loaderDialog = new LoaderView(this);
        ApiCall<PersonalizationStatusResponse> apiCall = DataRepository.from(this).getZallevexApi().checkPersonalization();
        apiCall.setCallback((t, r, c) -> onStatusLoaded(t, r, c));
        apiCall.setRegistry(this);
    }

    private void setUploadEnabled(boolean enabled) {
        ViewStateUtils.setButtonEnabled(binding.uploadButton, enabled);
    }

    /**
     * A type missing from types is ignored, so pressing the business button does nothing when only
     * a personal type was offered.
     */
    private void selectPersonalizationType(PersonalizationType.Type type, boolean updateFields) {
        boolean typeExists = false;
        if (types != null) {
            for (PersonalizationType t : types) {
                if (t.type.equals(type)) {
                    typeExists = true;
                    break;
                }
            }
        }
        if (!typeExists) return;
        currentType = type;

        // The unselected type's image is greyed out
        if (type == PersonalizationType.Type.TYPE_PERSONAL) {
            binding.personalTypeImage.setColorFilter(null);
            binding.businessTypeImage.setColorFilter(grayscaleFilter);
        } else if (type == PersonalizationType.Type.TYPE_BUSINESS) {
            binding.personalTypeImage.setColorFilter(grayscaleFilter);
            binding.businessTypeImage.setColorFilter(null);
        }

        // The existence check above guarantees a match here; if several entries share the type,
        // the last one becomes selectedType.
        for (PersonalizationType t : types) {
            if (t.type == type) selectedType = t;
        }

        if (selectedType != null) {
            ArrayList<Field> fields = selectedType.fields;

            String desc = selectedType.description;
            // An empty or null description gives null, which clears any text left from the
            // previously selected type.
            Spanned description = !TextUtils.isEmpty(desc) ? HtmlUtils.toHtmlText(desc) : null;
            binding.messageContainer.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.GONE);
            binding.uploadButton.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(description);
            binding.descriptionText.setVisibility(View.VISIBLE);
            adapter.setCountries(selectType.getCountryList());
            // onCreate passes false so the restored, user-filled fields are not overwritten by the
            // type's blank definitions.
            if (updateFields) {
                adapter.setFields(fields);
            }
            binding.fieldsList.setVisibility(View.VISIBLE);
        }
        // Brings the top of the form back into view over 1000 ms after each switch.
        binding.contentScroll.smoothScrollTo(0, 0, 1000);
    }

    /**
     * Used by onFilePickRequested to show a field's description in a dialog with a single OK
     * button that dismisses it.
     */
    private void showDescriptionDialog(String message) {
        new MaterialAlertDialogBuilder(this)
                .setPositiveButton(R.string.ok, (dialog, which) -> {dialog.dismiss(); } )
                .setMessage(message)
                .show();
    }

    /**
     * Writes the updated field back into the adapter at the given position; the photo callback
     * uses this to show the chosen file.
     */
    public void onFieldSelected(int selectionId, Field field) {
        adapter.setField(selectionId, field);
    }

    /**
     * Runs on every form change, so the button is enabled only while every required field has
     * content.
     */
    @Override
    public void onDataChanged() {
        boolean canUpload = checkRequiredFields();
        setUploadEnabled(canUpload);

    }

    /**
     * Returns false when there is no adapter or no field. For example, a required field whose
     * content is "" blocks the upload, while empty optional fields are ignored.
     */
    public boolean checkRequiredFields() {
        if(adapter == null){
            return false;
        }else {
            ArrayList<Field> fields = adapter.getFields();
            if(fields == null || fields.isEmpty()){
                return false;
            } else {
                for(Field field : fields){
                    if(field.required && (field.content == null || field.content.isEmpty())){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Goes straight to the superclass back handling rather than through any override of
     * onBackPressed in this class.
     */
    @Override
    public void onBackRequested() {
        super.onBackPressed();
    }

    @Override
    public void onFileReplaceRequested(PersonalizationAdapter.FileHolder holder, Field field, int position) {
        // The target field and its position are stored before the attach screen opens, because
        // onPhotosSelected receives only Uris and needs to know which field to fill.
        attachField = field;
        attachPosition = position;
        PhotoAttachFragment fragment = PhotoAttachFragment.newInstance(
                getString(R.string.personalization_photo_fragment_title),
                getString(R.string.personalization_photo_fragment_message),
                null
        );
        // The attach screen covers the form and Back returns to it.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, PhotoAttachFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The attach screen keeps one file: it becomes the content of the field it was opened for,
     * and the form is shown again.
     */
    @Override
    public void onPhotosSelected(List<Uri> photo) {
        if (attachField != null && !photo.isEmpty()) {
            Uri uri = photo.get(0);
            // content holds the Uri as a string and contentName holds the display name the
            // resolver returns for it.
            attachField.content = uri.toString();
            attachField.contentName = UriPathResolver.getDisplayName(this, uri);
            onFieldSelected(attachPosition, attachField);
        }
        // Runs even when nothing was picked, so the attach screen always closes and the form
        // returns.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onFilePickRequested(Field field) {
        showDescriptionDialog(field.description);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The restore keys must match those written in onSaveInstanceState.
        super.onCreate(savedInstanceState);
        ArrayList<Field> fields = null;

        if (savedInstanceState != null) {
            isStepMode = savedInstanceState.getBoolean("arg_is_step", false);
            // A missing step key falls back to FIRST; an unknown name would make valueOf throw.
            currentStep = PersonalizationStep.valueOf(savedInstanceState.getString("arg_current_step", PersonalizationStep.FIRST.name()));
            currentType = (PersonalizationType.Type) savedInstanceState.get("arg_current_type");
            selectType = savedInstanceState.getParcelable("arg_select_type");
            types = savedInstanceState.getParcelableArrayList("arg_types");
            fields = savedInstanceState.getParcelableArrayList("arg_fields");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_personalization_settings);

        setupViews();

        // Restored state is used only when both types and fields are non-empty; otherwise the flow
        // starts again with a status request.
        if (types != null && !types.isEmpty() && fields != null && !fields.isEmpty() && adapter != null) {
            adapter.setMasks(buildFieldRegexpMap());
            adapter.setFields(fields);
            if (currentType != null) selectPersonalizationType(currentType, false);
            binding.contentScroll.setVisibility(View.VISIBLE);
            binding.checkingLayout.setVisibility(View.GONE);
        }
        else {
            requestStatus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item behaves like the back button.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wait dialog is closed whenever the activity leaves the foreground; a later callback
        // may still call dismiss on it.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The fields are saved from the adapter, so whatever the user entered survives recreation
        // and is restored by onCreate.
        super.onSaveInstanceState(outState);
        outState.putBoolean("arg_is_step", isStepMode);
        outState.putString("arg_current_step", currentStep.name());
        outState.putSerializable("arg_current_type", currentType);
        outState.putParcelable("arg_select_type", selectType);
        outState.putParcelableArrayList("arg_types", types);
        outState.putParcelableArrayList("arg_fields", adapter.getFields());
    }
}
