/*
 * Fills the personal-data form and uploads it. The data rows are then replaced by two document
 * rows; the test attaches one photo to each and uploads again. The form must switch to its
 * checking layout, and the server must report the status checking. The ProfileBinding of the
 * content view reaches every part of the form, and the same fieldsList holds first the data rows
 * and then the document rows.
 */
package com.zallevex.personalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.attach.PhotoAttachFragment;
import com.zallevex.databinding.ItemFileFieldBinding;
import com.zallevex.databinding.ProfileBinding;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 43: identity verification, the personal data first, then a photo of each document. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizationActivityTest extends SignedInTestBase {
    @Test
    public void sendsDataThenDocuments() throws Exception {
        PersonalizationActivity activity = Robolectric.buildActivity(PersonalizationActivity.class).setup().get();
        // The activity's layout is the first child of android.R.id.content, and getBinding returns
        // the ProfileBinding attached to it.
        ProfileBinding form = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        await("the types", () -> form.contentScroll.getVisibility() == View.VISIBLE);
        tap(form.personalTypeButton);
        settle();
        // The values go to rows 0 to 5 in order. Row 3 is the country and is typed into its
        // auto-complete field; the others go into edit_field.
        String[] values = {"Miller", "Anna", "12.04.1990", "Germany", "Berlin", "Main street 5"};
        for (int i = 0; i < values.length; i++) {
            View row = form.fieldsList.getChildAt(i);
            TextView input = row.findViewById(i == 3 ? R.id.auto_complete_country : R.id.edit_field);
            input.requestFocus();
            input.setText(values[i]);
        }
        // Moving focus back to row 0 takes it off the last field typed before the upload is
        // tapped.
        form.fieldsList.getChildAt(0).findViewById(R.id.edit_field).requestFocus();
        tap(form.uploadButton);
        // Two children mean the data rows have been replaced by the two document rows.
        await("the documents", () -> form.fieldsList.getChildCount() == 2);

        // Read permission is granted up front, so picking from the gallery does not stop at a
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(activity.getCacheDir(), "passport.jpg");
        // A small file in the cache directory is enough to pick as the photo for both rows.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        for (int i = 0; i < 2; i++) {
            ItemFileFieldBinding row = DataBindingUtil.getBinding(form.fieldsList.getChildAt(i));
            assertIcon(row.buttonPreview);
            tap(row.buttonPreview);
            settle();
            View attach = ((PhotoAttachFragment) activity.getSupportFragmentManager().findFragmentByTag(PhotoAttachFragment.TAG)).requireView();
            assertTrue("the sheet hides the form", attach.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) attach.getBackground()).getAlpha() == 255);
            // button_second starts the gallery pick. The result is fed back through receiveResult
            // with the file's URI, and button_next then confirms the photo for this row.
            tap(attach.findViewById(R.id.button_second));
            Intent gallery = awaitStarted(activity);
            shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            tap(attach.findViewById(R.id.button_next));
            settle();
        }
        tap(form.uploadButton);
        // The checking layout must become visible and show that the documents are being checked
        // before the server is asked for the status.
        await("the checking state", () -> form.checkingLayout.getVisibility() == View.VISIBLE);
        assertTrue(texts(form.checkingLayout).contains("Your documents are being checked"));
        assertEquals("checking", post("personalizationCheck", "{}").path("status").asText());
    }
}
