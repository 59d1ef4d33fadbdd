/*
 * Loads an image file as a Bitmap turned upright according to its EXIF orientation tag. The tag is
 * read first and mapped to 0, 90, 180 or 270 degrees, then the file is decoded and copied through
 * a rotation matrix. Mirrored and transposed orientations, a missing tag and an unreadable header
 * all give 0 degrees, so the image comes back unrotated.
 */
package com.zallevex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class ExifBitmapLoader {
    public static Bitmap loadCorrectlyOriented(String imagePath) {
        int exifOrientation = readExifOrientation(imagePath);
        int rotationDegrees = 0;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationDegrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationDegrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationDegrees = 270;
                break;
            default:
                break;
        }
        return rotateBitmap(imagePath, rotationDegrees);
    }

    /**
     * An IOException is only logged, and the method falls back to ORIENTATION_UNDEFINED so loading
     * still goes on.
     */
    private static int readExifOrientation(String imagePath) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exifInterface != null) {
            return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        }
        return ExifInterface.ORIENTATION_UNDEFINED;
    }

    private static Bitmap rotateBitmap(String imagePath, int rotationDegrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;

        // Decode image size without loading bitmap into memory
        BitmapFactory.decodeFile(imagePath, bitmapOptions);

        bitmapOptions.inJustDecodeBounds = false;
        Bitmap correctlyOriented = BitmapFactory.decodeFile(imagePath);
        // createBitmap applies the matrix with filtering; at 90 or 270 degrees width and height
        // swap, so a 4000x3000 image becomes 3000x4000.
        return Bitmap.createBitmap(correctlyOriented, 0, 0, correctlyOriented.getWidth(),
                correctlyOriented.getHeight(), matrix, true);
    }
}
