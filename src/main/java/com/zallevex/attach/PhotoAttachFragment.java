package com.zallevex.attach;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zallevex.R;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.CardButtonsBindingBase;
import com.zallevex.logging.TrackingManager;
import com.zallevex.util.ExifBitmapLoader;
import com.zallevex.util.UriPathResolver;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * Lets the user attach one file: a PDF, a camera shot or a gallery image. On submit it hands the
 * attachment to a PhotosPickedListener. Every pick clears attachedUris before adding, so after a
 * pick the list holds exactly one Uri.
 */
public class PhotoAttachFragment extends BaseCounterActivity {
    public static final String TAG = PhotoAttachFragment.class.getName();

    /**
     * Set in onAttach from the context or in onCreate from getParentFragment(), and cleared in onDetach. It may stay null, and then
     * submit does nothing.
     */
    public interface PhotosPickedListener {
        void onPhotosSelected(List<Uri> photo);
    }

    /**
     * TITLE, TEXT and CARD_NUMBER are written in newInstance and read back in onCreate. The last two
     * keys round-trip saved state between onSaveInstanceState and onCreate, so each pair must stay identical.
     */
    private static final String TITLE = "title";
    private static final String TEXT = "text";
    private static final String CARD_NUMBER = "card_number";
    private static final String CURRENT_PHOTO = "current_photo";
    private static final String ATTACHED_PHOTOS = "attached_photos";

    private String title;
    private String text;
    private String cardNumber;
    private EasyImage photoPicker;
    private PhotosPickedListener listener;
    private File currentPhotoFile;
    /**
     * Starts as an empty list rather than null, so the isEmpty checks never meet null. onCreate replaces
     * it only with a non-null restored list.
     */
    private ArrayList<Uri> attachedUris = new ArrayList<>();
    private CardButtonsBindingBase binding;

    /**
     * A null cardNumber is simply not put into the bundle, so onCreate reads null for it.
     */
    public static PhotoAttachFragment newInstance(String title, String text, String cardNumber) {
        PhotoAttachFragment instance = new PhotoAttachFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(TEXT, text);
        if (cardNumber != null) args.putString(CARD_NUMBER, cardNumber);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo, container, false);

        setTextOrHide(binding.textAmount, title);
        setTextOrHide(binding.textOperationId, text);
        // After this line the field is never null for the rest of this instance.
        if (cardNumber == null) cardNumber = "";
        String buttonText = getString(R.string.attach_photo_message, cardNumber);
        setTextOrHide(binding.textTitle, buttonText);

        binding.buttonFirst.setOnClickListener(PhotoAttachFragment.this::pickPdfFile);
        binding.buttonSecond.setOnClickListener(PhotoAttachFragment.this::openCamera);
        binding.buttonThird.setOnClickListener(PhotoAttachFragment.this::openGallery);
        binding.buttonFirst.setVisibility(View.GONE);

        binding.buttonFourth.setOnClickListener(PhotoAttachFragment.this::onSubmitClicked);

        // Re-shows the preview of a restored attachment. When loadPreview gets no bitmap, the
        // image view is left unchanged.
        if (attachedUris != null) {
            for (Uri uri : attachedUris) {
                loadPreview(uri);
            }
        }

        // Built only when getContext() is non-null, which is why later uses check photoPicker for null.
        if (getContext() != null) {
            EasyImage.Builder builder = new EasyImage.Builder(getContext());
            builder.setCopyImagesToPublicGalleryFolder(true);
            builder.allowMultiple(false);
            builder.setFolderName(getString(R.string.app_name));

            photoPicker = builder.build();
        }

        return binding.getRoot();
    }

    /**
     * Request code 100 is the one onActivityResult checks to treat the result as a document instead of passing
     * it to photoPicker.
     */
    private void pickPdfFile(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");

        // EXTRA_MIME_TYPES exists from API 19 (KitKat), so older versions rely on setType alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
        }

        // CATEGORY_OPENABLE limits results to Uris that can be opened as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // The check runs on the raw intent rather than the chooser, so a device with no matching
        // app shows the error instead of an empty chooser.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.title_select_file_to_attach)), 100);
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.message_error_file_manager_absent);
        }
    }

    /**
     * Handles a result with request code 100 and non-null data as a PDF pick and replaces the
     * attachment. Everything else goes to photoPicker.handleActivityResult, including a 100 that arrived with no
     * data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            if (requestCode == 100 && data != null) {
                attachedUris.clear();
                Uri uri = data.getData();
                attachedUris.add(uri);
            } else {
                photoPicker.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Throwable error, MediaSource source) {
                        error.printStackTrace();
                    }

                    @Override
                    public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                        // Only the first picked image is kept.
                        MediaFile imageFile = imageFiles[0];

                        attachedUris.clear();
                        attachedUris.add(Uri.fromFile(imageFile.getFile()));

                        // When getContext() is null the Glide preview is skipped, but the Uri is still
                        // recorded and the button updated.
                        if (getContext() != null) {
                            Glide.with(getContext())
                                    .load(imageFile.getFile())
                                    .into(binding.imageView);
                        }
                        updateSubmitButton();
                    }

                    @Override
                    public void onCanceled(MediaSource source) {

                    }
                });
            }
        }
    }

    /**
     * The state keys are written before the super call. An exception from super is logged and
     * swallowed, and the values already in outState stay there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (currentPhotoFile != null) {
            outState.putString(CURRENT_PHOTO, currentPhotoFile.getAbsolutePath());
        }
        if (attachedUris != null) {
            outState.putParcelableArrayList(ATTACHED_PHOTOS, attachedUris);
        }

        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable error) {
            TrackingManager.INSTANCE.logMessage(error.getMessage());
        }
    }

    /**
     * Submit is enabled only while something is attached. Does nothing while binding is null.
     */
    private void updateSubmitButton() {
        if (binding != null) {
            binding.buttonFourth.setEnabled(!attachedUris.isEmpty());
        }
    }

    /**
     * The PDF branch of onActivityResult never calls updateSubmitButton, so this call is what brings the button
     * in line after a PDF pick.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateSubmitButton();
    }

    /**
     * 300 and 400 are the codes sent by openCamera and openGallery. On a grant the same
     * photoPicker call is retried; on a denial nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 300: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (photoPicker != null) {
                        photoPicker.openGallery(this);
                    }
                }
                break;
            }

            case 400: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (photoPicker != null) {
                        photoPicker.openCameraForImage(this);
                    }
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PhotosPickedListener) {
            listener = (PhotosPickedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment targetFragment = getParentFragment();

        if (targetFragment instanceof PhotosPickedListener) {
            listener = (PhotosPickedListener) targetFragment;
        }

        // getArguments() is null when the instance was not made by newInstance. The fields then stay null,
        // and setTextOrHide hides both texts.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE);
            text = bundle.getString(TEXT);
            cardNumber = bundle.getString(CARD_NUMBER);
        }

        // An empty saved path is ignored. A missing saved list keeps the empty list from the field
        // initializer.
        if (savedInstanceState != null) {
            String value = savedInstanceState.getString(CURRENT_PHOTO);
            if (!TextUtils.isEmpty(value)) {
                currentPhotoFile = new File(value);
            }

            ArrayList<Uri> uris = savedInstanceState.getParcelableArrayList(ATTACHED_PHOTOS);
            if (uris != null) {
                attachedUris = uris;
            }
        }
    }

    /**
     * Cleared before the super call, so no reference to the host is held past this point.
     */
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Checks permission only on API 23+ and only when getContext() is non-null. Otherwise photoPicker.openCameraForImage is
     * called directly. The code 400 must match the case in onRequestPermissionsResult.
     */
    private void openGallery(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext() != null) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 400);
            } else {
                if (photoPicker != null) {
                    photoPicker.openCameraForImage(this);
                }
            }
        } else {
            if (photoPicker != null) {
                photoPicker.openCameraForImage(this);
            }
        }
    }

    /**
     * Unlike openGallery, on API 23+ a null getContext() makes this do nothing at all. The code 300 must
     * match the case in onRequestPermissionsResult.
     */
    private void openCamera(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext() != null) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 300);
                } else {
                    if (photoPicker != null) {
                        photoPicker.openGallery(this);
                    }
                }
            }
        } else {
            if (photoPicker != null) {
                photoPicker.openGallery(this);
            }
        }
    }

    /**
     * The listener receives the fragment's own list, not a copy, so a later pick changes the
     * contents it was given.
     */
    private void onSubmitClicked(View v) {
        if (attachedUris.isEmpty()) {
            TopSnackBarUtils.showError(binding.getRoot(),
                    R.string.card_confirmation_error_no_files_attached);
            return;
        }

        if (listener != null) {
            listener.onPhotosSelected(attachedUris);
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null text hides the view.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false and leaves the view untouched when no bitmap could be loaded.
     */
    private boolean loadPreview(Uri uri) {
        Bitmap bitmap = ExifBitmapLoader.loadCorrectlyOriented(UriPathResolver.getFilePath(getContext(), uri));

        if (bitmap == null) return false;

        showBitmap(bitmap);
        return true;
    }

    /**
     * FIT_CENTER keeps the aspect ratio and fits the whole image inside the view.
     */
    private void showBitmap(Bitmap bitmap) {
        binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.imageView.setImageBitmap(bitmap);
    }
}
