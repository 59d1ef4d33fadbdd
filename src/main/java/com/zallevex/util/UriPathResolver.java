/*
 * Resolves a Uri to its display name, file-system path, MIME type or raw bytes.
 * Storage-access-framework document URIs are routed by authority to a downloads, external-storage
 * or media lookup, other content URIs are queried directly for a name or data column, and when
 * these give nothing the public getters fall back to parts of the Uri itself. queryColumn and
 * getDownloadsPath turn lookup exceptions into null, while readBytes lets IOException reach its
 * caller.
 */
package com.zallevex.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.loader.content.CursorLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class UriPathResolver {

    /**
     * Copies the stream into memory in reads of up to 8192 bytes until read returns -1; a
     * 20,000-byte file may arrive as 8192, 8192 and 3616. openInputStream throws
     * FileNotFoundException when the provider cannot open the Uri.
     */
    static byte[] readBytes(Context context, Uri uri) throws IOException {
        InputStream iStream = context.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = iStream.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    public static String getDisplayName(Context context, Uri uri) {
        String name = getDocumentName(context, uri);

        if (TextUtils.isEmpty(name))
            name = uri.getLastPathSegment();

        return name;
    }

    /**
     * The fallback uri.getPath() is a real file path for file URIs but only the provider's path
     * text for content URIs.
     */
    public static String getFilePath(Context context, Uri uri) {
        String path = getDocumentPath(context, uri);

        if (TextUtils.isEmpty(path))
            path = uri.getPath();

        return path;
    }

    /**
     * CursorLoader.loadInBackground runs the query synchronously, blocking the calling thread; any
     * exception, such as SecurityException or a missing column, yields null.
     */
    private static String queryColumn(
            final Context context,
            final Uri uri,
            final String column,
            final String selection,
            final String[] selectionArgs) {

        final String[] projection = {column};

        try {
            final CursorLoader loader = new CursorLoader(
                    context, uri, projection, selection, selectionArgs, null);

            return getColumnValue(loader.loadInBackground(), column);

        } catch (Exception ignored) {
        }

        return null;
    }

    // Query the display name column of a content URI.
    private static String queryDisplayName(Context context, Uri uri) {
        return queryColumn(context, uri, MediaStore.Images.Media.DISPLAY_NAME, null, null);
    }

    // Query the file path column of a content URI.
    private static String queryDataPath(Context context, Uri uri) {
        return queryColumn(context, uri, MediaStore.Images.Media.DATA, null, null);
    }

    static String getMimeType(Context context, Uri uri) {
        String mimeType;

        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);

        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());

            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    /**
     * Document URIs use the OpenableColumns query with its path fallback, other content URIs query
     * the media display-name column, and any other scheme returns null so getDisplayName uses the
     * last path segment.
     */
    private static String getDocumentName(final Context context, final Uri uri) {
        String result = null;

        if (DocumentsContract.isDocumentUri(context, uri))
            result = getContentDisplayName(context, uri);

        else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            result = queryDisplayName(context, uri);

        return result;
    }

    /**
     * Non-content, non-document URIs return null here, leaving getFilePath to use the Uri's own
     * path.
     */
    private static String getDocumentPath(final Context context, final Uri uri) {
        String result = null;

        if (DocumentsContract.isDocumentUri(context, uri))
            result = resolveDocumentPath(context, uri);

        else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            result = queryDataPath(context, uri);

        return result;
    }

    /**
     * Document ids are split into type and id at the colon, as in primary:DCIM/a.jpg or image:42;
     * downloads are handled before splitting because their ids need not contain one.
     */
    private static String resolveDocumentPath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        String documentId = DocumentsContract.getDocumentId(uri);

        if (isDownloadsDocument(uri))
            return getDownloadsPath(context, uri);

        String[] split = documentId.split(":");
        if (split.length < 2) {
            return null;
        }

        String type = split[0];
        String id = split[1];

        // primary:DCIM/a.jpg resolves to the external storage directory plus /DCIM/a.jpg; other
        // volumes end in null.
        if (isExternalStorageDocument(uri) && "primary".equalsIgnoreCase(type)) {
            return Environment.getExternalStorageDirectory() + File.separator + id;
        }

        // Media documents are looked up in the table named by the type prefix; other types use the images table.
        if (isMediaDocument(uri)) {

            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if ("video".equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // The id after the colon is matched against the chosen table's _id column.
            selection = "_id=?";
            selectionArgs = new String[]{id};

            return queryColumn(context, contentUri, MediaStore.Images.Media.DATA, selection, selectionArgs);
        }

        return null;
    }

    /**
     * Asks the provider for OpenableColumns.DISPLAY_NAME on content URIs; otherwise, or when that
     * yields null, keeps the text after the last slash of the path, so /docs/report.pdf gives
     * report.pdf. A null uri returns null.
     */
    public static String getContentDisplayName(Context context, Uri uri) {
        String result = null;

        if (uri != null) {
            if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                // Use content resolver to attempt to resolve file name
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        result = cursor.getString(columnIndex);
                    }
                }
            }

            if (result == null) {
                result = uri.getPath();

                if (result != null) {
                    int cut = result.lastIndexOf('/');
                    if (cut != -1) {
                        result = result.substring(cut + 1);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Ids prefixed raw: already hold a file path and are returned without the prefix; other ids
     * must parse as a long, and a non-numeric id throws NumberFormatException, which the catch
     * turns into null.
     */
    private static String getDownloadsPath(Context context, Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);

        if (documentId.startsWith("raw:")) {
            return documentId.replaceFirst("raw:", "");
        }

        try {
            Uri contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));

            String[] projection = {MediaStore.Images.Media.DATA};
            String[] selectionArgs = {documentId};

            Cursor cursor = context.getContentResolver().query(contentUri, projection,
                    MediaStore.Images.Media._ID + "=?", selectionArgs, null);

            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(columnIndex);
                    cursor.close();
                    return path;
                }
            }

        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Identifies the platform Downloads document provider by exact authority match, as the two
     * checks below do for external storage and media.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Reads only the first row and closes any non-null cursor in every case, including when
     * getColumnIndexOrThrow throws for a missing column; that exception reaches queryColumn, which
     * returns null.
     */
    private static String getColumnValue(Cursor cursor, String column) {
        String value = null;

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int col = cursor.getColumnIndexOrThrow(column);
                    value = cursor.getString(col);
                }
            } finally {
                cursor.close();
            }
        }

        return value;
    }
}
