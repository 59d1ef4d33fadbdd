/*
 * Renders login credentials onto a card image and saves it as a JPEG in the shared
 * Pictures/Zallevex folder. saveCard first checks that external storage is mounted.
 * createCardBitmap then draws the header, login, password and either the secret word or the master
 * key onto a mutable copy of a drawable, placing each block below the previous one through the
 * lastPasswordBottom and lastSecretBottom fields. saveToGallery names the file by timestamp and
 * uses MediaStore on Android Q and later, or a direct file write plus a media scan before that;
 * both paths report success as a Boolean.
 */
package com.zallevex.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.zallevex.R
import com.zallevex.login.AuthActivity
import com.zallevex.model.PasswordData
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Each instance keeps layout state between draws in lastPasswordBottom and lastSecretBottom, and
 * createCardBitmap overwrites them.
 */
class PasswordCardExporter
// region Конструктор
constructor(val context: Context, private val passwordData: PasswordData) {
    // endregion

    // region Константа
    private val headerTextSize = 26f
    private val smallTextSize = 16f
    private val valueTextSize = 24f
    private val labelTextSize = 18f

    // Left x for labels, while values start at valueX, so a label and its value share one baseline
    // y.
    private var labelX = 85f
    private var valueX = 260f

    // Baselines are in bitmap pixels; passwordY sits 50 below the login row, at 330.
    private val accountY = 280F
    private val passwordY = accountY + 50
    private val titleY = 170F

    // Baseline below the last drawn block; both start at 0 and keep their previous value when
    // their block is skipped.
    private var lastSecretBottom = 0f
    private var lastPasswordBottom = 0f

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.grey)
        // Fill normal paint
        this.style = Paint.Style.FILL
        this.textSize = labelTextSize
        this.strokeWidth = 4f
    }

    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        // Fill normal paint
        this.style = Paint.Style.FILL
        this.textSize = valueTextSize
        this.strokeWidth = 4f
    }

    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        // Fill normal paint
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.CENTER
        this.textSize = headerTextSize
        this.strokeWidth = 4f
    }

    private val descriptionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.grey)
        // Fill normal paint
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.CENTER
        this.textSize = smallTextSize
        this.strokeWidth = 4f
    }

    // endregion

    private fun drawWrappedText(canvas: Canvas, text: String, startY: Float): Float {
        var y = startY

        // Breaks text into 20-character chunks, one per 30-pixel line. For example, 45 characters
        // starting at y 330 draw at 330, 360 and 390 and return 440, which is 420 after the last
        // line plus a 20 gap.
        val maxLength = 20
        if (text.length > maxLength) {
            var remainingText = text

            while (remainingText.length > maxLength) {
                val substring = remainingText.substring(0, maxLength)
                remainingText = remainingText.substring(maxLength)
                canvas.drawText(substring, valueX, y, valuePaint)
                y += 30
            }

            // Skipped when the length is an exact multiple of 20, so no empty line is drawn.
            if (remainingText.length > 0) {
                canvas.drawText(remainingText, valueX, y, valuePaint)
                y += 30
            }
        } else {
            canvas.drawText(text, valueX, y, valuePaint)
            y += 30
        }

        return y + 20
    }

    private fun createCardBitmap(mode: AuthActivity.Mode): Bitmap {
        // Decoded resources are immutable, so a mutable ARGB_8888 copy is needed before a Canvas
        // can draw on it.
        val passwordCardBitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_password_info_card)
                .copy(Bitmap.Config.ARGB_8888, true)

        val passwordCardCanvas = Canvas(passwordCardBitmap)

        // Integer half of the width; the header and description use center-aligned paints, so this
        // x is their midpoint.
        val centerX = passwordCardCanvas.width / 2

        // Draw header text
        passwordCardCanvas.drawText(context.getString(R.string.password_settings_desc_first_part), centerX.toFloat(), titleY, titlePaint)
        passwordCardCanvas.drawText(context.getString(R.string.password_settings_desc_second_part), centerX.toFloat(), titleY + 35f, titlePaint)

        // Draw labels and values
        passwordCardCanvas.drawText(context.getString(R.string.account_no), labelX, accountY, labelPaint)
        // A null login leaves the label with no value beside it.
        passwordData.login?.let {
            passwordCardCanvas.drawText(it, valueX, accountY, valuePaint)
        }

        passwordCardCanvas.drawText(context.getString(R.string.password), labelX, passwordY, labelPaint)
        passwordData.password?.let {
            // The returned y positions the next label and value; if password is null, the field
            // keeps its earlier value.
            lastPasswordBottom = drawWrappedText(passwordCardCanvas, it, passwordY)
        }
        // The secret word takes precedence over the master key, so only one of them is drawn, on
        // the same baseline as its label.
        if (passwordData.secret != null) {
            passwordCardCanvas.drawText(context.getString(R.string.secret_word), labelX, lastPasswordBottom, labelPaint)
            lastSecretBottom = drawWrappedText(passwordCardCanvas, passwordData.secret!!, lastPasswordBottom)
        } else if (passwordData.masterKey != null) {
            passwordCardCanvas.drawText(context.getString(R.string.master_key), labelX, lastPasswordBottom, labelPaint)
            lastSecretBottom = drawWrappedText(passwordCardCanvas, passwordData.masterKey!!, lastPasswordBottom)
        }

        // Draw description under secret word
        if (mode == AuthActivity.Mode.SignUp) {
            passwordCardCanvas.drawText(context.getString(R.string.secret_word_desc_first_part), centerX.toFloat(), lastSecretBottom, descriptionPaint)
            passwordCardCanvas.drawText(context.getString(R.string.secret_word_desc_second_part), centerX.toFloat(), lastSecretBottom + 20f, descriptionPaint)
        }

        return passwordCardBitmap
    }

    // saveCard stops here with false when shared storage is not mounted.
    private fun isExternalStorageMounted(): Boolean {
        val externalStorageState = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == externalStorageState
    }

    @Suppress("DEPRECATION")
    private fun saveToGallery(bitmap: Bitmap): Boolean {
        // The timestamp is precise to the second, so two saves in the same second produce the same
        // display name.
        val formatter: java.text.DateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
        val now = Date()
        val fileName = "Zallevex_password_${formatter.format(now)}.jpg"

        // From Android Q onward the image is written through MediaStore with a relative path;
        // older versions write a file directly into the public Pictures directory.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveViaMediaStore(bitmap, fileName)
        } else {
            saveToPicturesLegacy(bitmap, fileName)
        }
    }

    private fun saveToPicturesLegacy(bitmap: Bitmap, fileName: String): Boolean {
        val avatarDirectory =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Zallevex")
        val avatarFile = File(avatarDirectory, fileName)

        // create directory
        avatarDirectory.mkdirs()

        // The result of mkdirs is not checked; any exception from opening the file or starting the
        // scan is logged and returns false.
        return try {
            val fileOutputStream = FileOutputStream(avatarFile)
            fileOutputStream.compressAndClose(bitmap)

            // add file to media store
            MediaScannerConnection.scanFile(
                context,
                arrayOf(avatarFile.toString()),
                arrayOf(avatarFile.name),
                null
            )
            // The scan runs asynchronously with no callback, so true means the file was written,
            // not that the gallery has indexed it.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Inserts an image row under Pictures/Zallevex, then streams the JPEG into it; a null Uri or a
    // null stream leaves success false.
    private fun saveViaMediaStore(bitmap: Bitmap, fileName: String): Boolean {
        val relativePath = Environment.DIRECTORY_PICTURES + File.separator + "Zallevex"
        val resolver = context.contentResolver
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
        var success = false
        try {
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            if (uri != null) {
                val stream = resolver.openOutputStream(uri)

                if (stream != null) {
                    success = stream.compressAndClose(bitmap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return success
    }

    // Writes at JPEG quality 100, then flushes and closes the stream; any exception is logged and
    // yields false.
    private fun OutputStream.compressAndClose(bitmap: Bitmap): Boolean = try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
        flush()
        close()
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    // The && short-circuits, so no bitmap is rendered when storage is unavailable.
    fun saveCard(mode: AuthActivity.Mode): Boolean {
        return isExternalStorageMounted() && saveToGallery(createCardBitmap(mode))
    }
}
