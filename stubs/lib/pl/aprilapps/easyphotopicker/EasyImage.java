/*
 * Stand-in for EasyImage 3 (not served here): hands on to Android's own gallery (ACTION_PICK),
 * document picker (ACTION_GET_CONTENT) and camera (ACTION_IMAGE_CAPTURE), started for a result
 * from the given Fragment. handleActivityResult copies each chosen image into the app's cache
 * directory and passes the copies to the callbacks. The camera writes into a new MediaStore image
 * (so no FileProvider is needed); after the copy that image is removed again unless
 * setCopyImagesToPublicGalleryFolder(true). If MediaStore refuses the new image (no storage
 * permission below Android 10), the camera's small preview bitmap is what gets saved.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * openCameraForImage and openChooser save the pending camera Uri (or null) under KEY_CAMERA_URI
 * before the activity starts, and handleActivityResult reads and clears it. That MediaStore entry
 * is deleted on cancel, when a document was chosen instead, or after copying unless public gallery
 * copies are kept. Results reach the caller only through Callbacks: an empty pick or a failed copy
 * goes to onImagePickerError instead of being thrown.
 */
public class EasyImage {

    public interface Callbacks {

        void onImagePickerError(Throwable error, MediaSource source);

        void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

        void onCanceled(MediaSource source);
    }

    private static final int REQUEST_GALLERY = 0x3A01;
    private static final int REQUEST_DOCUMENTS = 0x3A02;
    private static final int REQUEST_CAMERA = 0x3A03;
    private static final int REQUEST_CHOOSER = 0x3A04;

    /**
     * The camera's target Uri is kept here, not in a field, because the app may be recreated
     * while the camera runs.
     */
    private static final String PREFERENCES = "pl.aprilapps.easyphotopicker";
    private static final String KEY_CAMERA_URI = "camera_uri";

    private final Context context;
    private final String chooserTitle;
    private final String folderName;
    private final boolean allowMultiple;
    private final boolean copyImagesToPublicGalleryFolder;

    private EasyImage(Builder builder) {
        context = builder.context;
        chooserTitle = builder.chooserTitle;
        folderName = builder.folderName;
        allowMultiple = builder.allowMultiple;
        copyImagesToPublicGalleryFolder = builder.copyImagesToPublicGalleryFolder;
    }

    public void openGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void openDocuments(Fragment fragment) {
        fragment.startActivityForResult(documentsIntent(), REQUEST_DOCUMENTS);
    }

    public void openCameraForImage(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(), REQUEST_CAMERA);
    }

    /**
     * The document picker, with the camera offered beside it.
     */
    public void openChooser(Fragment fragment) {
        Intent chooser = Intent.createChooser(documentsIntent(), chooserTitle);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
        fragment.startActivityForResult(chooser, REQUEST_CHOOSER);
    }

    /**
     * Does nothing for request codes that are not this picker's.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                     Callbacks callbacks) {
        MediaSource source;
        switch (requestCode) {
            case REQUEST_GALLERY:
                source = MediaSource.GALLERY;
                break;
            case REQUEST_DOCUMENTS:
                source = MediaSource.DOCUMENTS;
                break;
            case REQUEST_CAMERA:
                source = MediaSource.CAMERA_IMAGE;
                break;
            case REQUEST_CHOOSER:
                source = MediaSource.CHOOSER;
                break;
            default:
                return;
        }

        ContentResolver resolver = activity.getContentResolver();
        Uri cameraUri = null;
        if (source == MediaSource.CAMERA_IMAGE || source == MediaSource.CHOOSER) {
            SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String saved = preferences.getString(KEY_CAMERA_URI, null);
            preferences.edit().remove(KEY_CAMERA_URI).apply();
            if (saved != null) {
                cameraUri = Uri.parse(saved);
            }
        }

        if (resultCode != Activity.RESULT_OK) {
            if (cameraUri != null) {
                resolver.delete(cameraUri, null, null);
            }
            callbacks.onCanceled(source);
            return;
        }

        try {
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }

            List<MediaFile> files = new ArrayList<>();
            boolean fromCamera = source == MediaSource.CAMERA_IMAGE
                    || (source == MediaSource.CHOOSER && (uris.isEmpty() || uris.contains(cameraUri)));
            if (fromCamera && cameraUri != null) {
                files.add(new MediaFile(cameraUri, copy(activity, cameraUri, 0)));
                if (!copyImagesToPublicGalleryFolder) {
                    resolver.delete(cameraUri, null, null);
                }
            } else if (fromCamera) {
                Bitmap preview = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (preview == null) {
                    throw new IOException("The camera returned no image");
                }
                File file = cacheFile(activity, ".jpg", 0);
                try (OutputStream out = new FileOutputStream(file)) {
                    preview.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                files.add(new MediaFile(Uri.fromFile(file), file));
            } else {
                if (cameraUri != null) {
                    resolver.delete(cameraUri, null, null);
                }
                for (int i = 0; i < uris.size(); i++) {
                    files.add(new MediaFile(uris.get(i), copy(activity, uris.get(i), i)));
                }
                if (files.isEmpty()) {
                    throw new IOException("No file was picked");
                }
            }
            callbacks.onMediaFilesPicked(files.toArray(new MediaFile[0]), source);
        } catch (IOException | RuntimeException error) {
            callbacks.onImagePickerError(error, source);
        }
    }

    private Intent documentsIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        return intent;
    }

    private Intent cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName);
        }
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (SecurityException error) {
            // No storage permission: the camera then returns only its preview bitmap.
        }
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_CAMERA_URI, uri == null ? null : uri.toString()).apply();
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    private static File cacheFile(Context context, String extension, int index) {
        return new File(context.getCacheDir(), "EasyImage_" + System.currentTimeMillis() + "_" + index + extension);
    }

    /**
     * The copy gets the extension of the source's MIME type, or none if that is unknown.
     */
    private static File copy(Context context, Uri uri, int index) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = cacheFile(context, extension == null ? "" : "." + extension, index);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }

    public static class Builder {

        private final Context context;
        private String chooserTitle;
        private String folderName = "EasyImage";
        private boolean allowMultiple;
        private boolean copyImagesToPublicGalleryFolder;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setChooserTitle(String chooserTitle) {
            this.chooserTitle = chooserTitle;
            return this;
        }

        /**
         * The camera's images go to Pictures/folderName (Android 10 and later).
         */
        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copyImagesToPublicGalleryFolder) {
            this.copyImagesToPublicGalleryFolder = copyImagesToPublicGalleryFolder;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(this);
        }
    }
}
