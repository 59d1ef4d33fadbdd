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

import pl.aprilapps.easyphotopicker.b;
import pl.aprilapps.easyphotopicker.c;
import pl.aprilapps.easyphotopicker.h_2;
import pl.aprilapps.easyphotopicker.i_2;

/**
 * Lets the user attach one file: a PDF, a camera shot or a gallery image. On submit it hands the
 * attachment to a PhotosPickedListener. Every pick clears attachedUris before adding, so after a
 * pick the list holds exactly one Uri.
 */
public class PhotoAttachFragment extends BaseCounterActivity {
    public static final String TAG = PhotoAttachFragment.class.getName();

    /**
     * Set in c2 from the context or in f2 from s1(), and cleared in n2. It may stay null, and then
     * submit does nothing.
     */
    public interface PhotosPickedListener {
        void onPhotosSelected(List<Uri> photo);
    }

    /**
     * TITLE, TEXT and CARD_NUMBER are written in newInstance and read back in f2. The last two
     * keys round-trip saved state between B2 and f2, so each pair must stay identical.
     */
    private static final String TITLE = "title";
    private static final String TEXT = "text";
    private static final String CARD_NUMBER = "card_number";
    private static final String CURRENT_PHOTO = "current_photo";
    private static final String ATTACHED_PHOTOS = "attached_photos";

    private String title;
    private String text;
    private String cardNumber;
    private c photoPicker;
    private PhotosPickedListener listener;
    private File currentPhotoFile;
    /**
     * Starts as an empty list rather than null, so the isEmpty checks never meet null. f2 replaces
     * it only with a non-null restored list.
     */
    private ArrayList<Uri> attachedUris = new ArrayList<>();
    private CardButtonsBindingBase binding;

    /**
     * A null cardNumber is simply not put into the bundle, so f2 reads null for it.
     */
    public static PhotoAttachFragment newInstance(String title, String text, String cardNumber) {
        PhotoAttachFragment instance = new PhotoAttachFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(TEXT, text);
        if (cardNumber != null) args.putString(CARD_NUMBER, cardNumber);
        instance.t3(args);
        return instance;
    }

    @Override
    public View j2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo, container, false);

        setTextOrHide(binding.textAmount, title);
        setTextOrHide(binding.textOperationId, text);
        // After this line the field is never null for the rest of this instance.
        if (cardNumber == null) cardNumber = "";
        String buttonText = G1(R.string.attach_photo_message, cardNumber);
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

        // Built only when e1() is non-null, which is why later uses check photoPicker for null.
        if (e1() != null) {
            c.b builder = new c.b(e1());
            builder.c(true);
            builder.a(false);
            builder.d(F1(R.string.app_name));

            photoPicker = builder.b();
        }

        return binding.getRoot();
    }

    /**
     * Request code 100 is the one a2 checks to treat the result as a document instead of passing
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
        if (intent.resolveActivity(X0().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, F1(R.string.title_select_file_to_attach)), 100);
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.message_error_file_manager_absent);
        }
    }

    /**
     * Handles a result with request code 100 and non-null data as a PDF pick and replaces the
     * attachment. Everything else goes to photoPicker.c, including a 100 that arrived with no
     * data.
     */
    @Override
    public void a2(int requestCode, int resultCode, Intent data) {
        super.a2(requestCode, resultCode, data);
        if (X0() != null) {
            if (requestCode == 100 && data != null) {
                attachedUris.clear();
                Uri uri = data.getData();
                attachedUris.add(uri);
            } else {
                photoPicker.c(requestCode, resultCode, data, X0(), new b() {
                    @Override
                    public void a(Throwable error, i_2 source) {
                        error.printStackTrace();
                    }

                    @Override
                    public void b(h_2[] imageFiles, i_2 source) {
                        // Only the first picked image is kept.
                        h_2 imageFile = imageFiles[0];

                        attachedUris.clear();
                        attachedUris.add(Uri.fromFile(imageFile.a()));

                        // When e1() is null the Glide preview is skipped, but the Uri is still
                        // recorded and the button updated.
                        if (e1() != null) {
                            Glide.with(e1())
                                    .load(imageFile.a())
                                    .into(binding.imageView);
                        }
                        updateSubmitButton();
                    }

                    @Override
                    public void c(i_2 source) {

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
    public void B2(Bundle outState) {
        if (currentPhotoFile != null) {
            outState.putString(CURRENT_PHOTO, currentPhotoFile.getAbsolutePath());
        }
        if (attachedUris != null) {
            outState.putParcelableArrayList(ATTACHED_PHOTOS, attachedUris);
        }

        try {
            super.B2(outState);
        } catch (Throwable error) {
            TrackingManager.instance.logMessage(error.getMessage());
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
     * The PDF branch of a2 never calls updateSubmitButton, so this call is what brings the button
     * in line after a PDF pick.
     */
    @Override
    public void A2() {
        super.A2();
        updateSubmitButton();
    }

    /**
     * 300 and 400 are the codes sent by openCamera and openGallery. On a grant the same
     * photoPicker call is retried; on a denial nothing happens.
     */
    @Override
    public void z2(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 300: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (photoPicker != null) {
                        photoPicker.j(this);
                    }
                }
                break;
            }

            case 400: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (photoPicker != null) {
                        photoPicker.i(this);
                    }
                }
                break;
            }
            default:
                super.z2(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void c2(Context context) {
        super.c2(context);
        if (context instanceof PhotosPickedListener) {
            listener = (PhotosPickedListener) context;
        }
    }

    @Override
    public void f2(Bundle savedInstanceState) {
        super.f2(savedInstanceState);

        Fragment targetFragment = s1();

        if (targetFragment instanceof PhotosPickedListener) {
            listener = (PhotosPickedListener) targetFragment;
        }

        // c1() is null when the instance was not made by newInstance. The fields then stay null,
        // and setTextOrHide hides both texts.
        Bundle bundle = c1();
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
    public void n2() {
        listener = null;
        super.n2();
    }

    /**
     * Checks permission only on API 23+ and only when e1() is non-null. Otherwise photoPicker.i is
     * called directly. The code 400 must match the case in z2.
     */
    private void openGallery(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && e1() != null) {
            if (ContextCompat.checkSelfPermission(e1(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                i3(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 400);
            } else {
                if (photoPicker != null) {
                    photoPicker.i(this);
                }
            }
        } else {
            if (photoPicker != null) {
                photoPicker.i(this);
            }
        }
    }

    /**
     * Unlike openGallery, on API 23+ a null e1() makes this do nothing at all. The code 300 must
     * match the case in z2.
     */
    private void openCamera(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (e1() != null) {
                if (ContextCompat.checkSelfPermission(e1(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    i3(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 300);
                } else {
                    if (photoPicker != null) {
                        photoPicker.j(this);
                    }
                }
            }
        } else {
            if (photoPicker != null) {
                photoPicker.j(this);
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
        Bitmap bitmap = ExifBitmapLoader.loadCorrectlyOriented(UriPathResolver.getFilePath(e1(), uri));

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
