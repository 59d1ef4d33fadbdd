/*
 * Drives a card verification whose steps are chosen by the server. VerifyCardFragment's request
 * goes to verifyZallevexCard, and each response is routed through handleVerifyResult, which either
 * opens the next step or shows the final outcome. A step asking for a passport or address photo
 * shows PhotoAttachFragment and records the step in verificatingAction. When photos come back,
 * onPhotosSelected uses that field to pick the form action and uploads them as multipart, and the
 * answer loops back into handleVerifyResult. verificatingAction is the only step state, and it
 * survives recreation through onSaveInstanceState and onCreate.
 */
package com.zallevex.card;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.attach.PhotoAttachFragment;
import com.zallevex.card.order.VerifyCardFragment;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.info.fragment.InfoFragment;
import com.zallevex.logging.TrackingManager;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.VerificatingAction;
import com.zallevex.model.VerifyCardRequest;
import com.zallevex.model.VerifyCardResponse;
import com.zallevex.util.FragmentNavigator;
import com.zallevex.util.ListenerActivity;
import com.zallevex.util.MultipartRequestBuilder;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.util.List;

@RuntimeTypeTagA
public class VerifyCardActivity extends ListenerActivity implements VerifyCardFragment.VerifyCardListener,
        PhotoAttachFragment.PhotosPickedListener,
        InfoFragment.InfoListener {
    private FragmentContainerBinding binding;
    private VerificatingAction verificatingAction;
    private String cardId;

    /**
     * next takes priority over success, so a response carrying both starts another step. When both
     * are null nothing happens and the current screen stays.
     */
    private void handleVerifyResult(VerifyCardResponse.Result result) {
        if (result.next != null) {
            startVerificationStep(result.next);
        } else if (result.success != null) {
            refreshCards();
            // success is unboxed here: true shows the verified text and false shows the failure
            // text.
            showVerificationResult(result.success);
        }
    }

    private void onVerifyResult(Throwable error, VerifyCardResponse result, Response rawResponse) {
        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.failed_to_verify_card);
        } else if (result.result != null) {
            handleVerifyResult(result.result);
        }
    }

    private void onUploadResult(ProgressDialog progressDialog, Throwable error, VerifyCardResponse result, Response rawResponse) {
        // Dismissed first, so the non-cancelable upload dialog closes after an answer whether or
        // not the upload failed.
        progressDialog.dismiss();

        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error,
                    R.string.card_confirmation_failed_to_upload_attached_files);
        } else {
            handleVerifyResult(result.result);
        }
    }

    private void refreshCards() {
        // Сброс кэша.
        DataRepository repository = DataRepository.from(this);
        repository.clearCardBalances();
        repository.clearOverview();
    }

    private void showVerificationResult(boolean result) {
        // The stack is popped and the Up arrow hidden before the outcome is shown. The
        // InfoFragment is not put on the back stack, so back cannot return to the finished steps.
        FragmentNavigator.popToRoot(getSupportFragmentManager());
        setBackButtonEnabled(false);

        showFragment(InfoFragment.newInstance(result ? getString(R.string.card_successfully_verified) :
                getString(R.string.failed_to_verify_card), ""), true, false);
    }

    private void showVerifyCardFragment(String cardId) {
        showFragment(VerifyCardFragment.newInstance(cardId), true, false);
    }

    /**
     * Only the two photo steps are handled. For any other action verificatingAction keeps its old
     * value and no screen changes.
     */
    private void startVerificationStep(VerificatingAction action) {
        switch (action) {
            case SEND_PASSPORT_PHOTO:
                verificatingAction = action;
                showPhotoAttachment(R.string.photo_fragment_title_attach_passport,
                        R.string.photo_fragment_message_attach_passport);
                break;
            case SEND_ADDRESS_PHOTO:
                verificatingAction = action;
                showPhotoAttachment(R.string.photo_fragment_title_attach_address,
                        R.string.photo_fragment_message_attach_address);
                break;
        }
    }

    private void showPhotoAttachment(int titleId, int messageId) {
        // Photo steps go on the back stack, unlike the start and result screens. The card number
        // is passed as "" rather than null, so it is stored in the arguments and the attach
        // message is formatted with an empty string.
        showFragment(PhotoAttachFragment.newInstance(getString(titleId), getString(messageId), ""), true, true);
    }

    /**
     * Замещает текущий просматриваемый фрагмент на новый.
     *
     * @param fragment      Новый фрагмент, который будет просматриваться.
     * @param isAnimated    Показывать анимацию?
     * @param addToBackStack Добавить фрагмент в бэк-стэк?
     */
    private void showFragment(Fragment fragment, boolean isAnimated, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isAnimated) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(binding.frameLayout.getId(), fragment);
        transaction.commit();
    }

    private void setBackButtonEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public void onCardVerifyRequested(VerifyCardRequest data) {
        // No progress dialog is shown for this request, and errors surface only through
        // onVerifyResult.
        ApiCall<VerifyCardResponse> call = DataRepository.from(this).getZallevexApi().verifyZallevexCard(data);
        call.setCallback((error, verifyCardResponse, rawResponse) -> onVerifyResult(error, verifyCardResponse, rawResponse));
        call.setRegistry(this);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onPhotosSelected(List<Uri> photo) {
        String action;
        // The recorded step picks the action value sent with the upload. A step without a mapping
        // returns before any dialog or request is made.
        switch (verificatingAction) {
            case SEND_PASSPORT_PHOTO:
                action = "fp";
                break;
            case SEND_ADDRESS_PHOTO:
                action = "fa";
                break;
            default:
                return;
        }

        // The dialog is created before the body is built, so it is already on screen during that
        // work, and onUploadResult dismisses it.
        ProgressDialog progressDialog = showUploadProgress();
        byte[] body = MultipartRequestBuilder.buildVerificationBody(this, photo, cardId, action);
        // The body from MultipartRequestBuilder is sent with this fixed multipart content type.
        ApiCall<VerifyCardResponse> orderCardCall = DataRepository.from(this).getZallevexApi().uploadCardVerificationFile("multipart/form-data; boundary=---------------------------9970505995178100491200827187", body);
        orderCardCall.setCallback((error, verifyCardResponse, rawResponse) -> onUploadResult(progressDialog, error, verifyCardResponse, rawResponse));
        orderCardCall.setRegistry(this);
    }

    private ProgressDialog showUploadProgress() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.card_confirmation_title));
        progressDialog.setMessage(getString(R.string.card_confirmation_message_uploading_photos));
        progressDialog.setCancelable(false);

        progressDialog.show();

        return progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setBackButtonEnabled(true);

        // Reset on every creation, then restored below only when a saved index exists.
        verificatingAction = null;
        // Read from the intent on every creation, including recreation, because
        // onSaveInstanceState does not save it.
        cardId = getIntent().getStringExtra("card_id");

        if (savedInstanceState == null) {
            showVerifyCardFragment(cardId);
        } else {
            // -1 is the default when the key was never written, which happens when
            // verificatingAction was null at save time.
            int actionIndex = savedInstanceState.getInt("current_verificating_action", -1);
            if (actionIndex >= 0) {
                verificatingAction = VerificatingAction.valueOf(actionIndex);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_activity_verify_card);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (verificatingAction != null) {
            // Stored as the enum ordinal under the key that onCreate reads back.
            outState.putInt("current_verificating_action", verificatingAction.ordinal());
        }
        // An exception from the superclass save is caught and logged through TrackingManager
        // instead of propagating.
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable error) {
            TrackingManager.INSTANCE.logMessage(error.getMessage());
        }
    }
}
