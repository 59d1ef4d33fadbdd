/*
 * Robolectric tests of a bank-transfer deposit that waits for its receipt. A helper posts the
 * payment, opens it from the history tab, picks a generated PNG through the gallery flow, sends
 * it, and returns the binding of the status screen that follows. The tests then check that
 * screen's texts. They also check that advancing a test clock by the re-ask interval brings up the
 * completed-deposit screen, and that a payment-status push does the same. The helper keeps the
 * activity in a field so that the tests' wait conditions can look up fragments afterwards.
 */
package com.zallevex.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.attach.PhotoAttachFragment;
import com.zallevex.databinding.CardButtonsBindingBase;
import com.zallevex.databinding.WalletOverviewBindingBase;
import com.zallevex.history.HistoryTransactionsFragment;
import com.zallevex.history.TransactionDetailsFragment;
import com.zallevex.transfer.accounts.TransferCompletedFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 18 and 57: a bank transfer waits for its receipt, uploaded from history; its status screen then waits for the check. */
@RunWith(RobolectricTestRunner.class)
public class PendingDepositTest extends SignedInTestBase {
    /**
     * Set by uploadReceiptFromHistory on each run; the tests read it only after calling that
     * helper.
     */
    private MainActivity main;

    @Test
    public void receiptUploadedFromHistoryIsBeingChecked() throws Exception {
        WalletOverviewBindingBase status = uploadReceiptFromHistory();
        List<String> texts = texts(status.getRoot());
        // The status screen shows $205.00 for the 200 USD ordered in the helper.
        assertTrue(texts.toString(), texts.contains("Checking the documents") && texts.contains("$205.00"));
        assertFalse("no copy button without a value", texts.contains("Copy amount"));
    }

    @Test
    public void statusScreenAsksAgainUntilTheDepositIsPaid() throws Exception {
        TestScheduler clock = new TestScheduler(); // the screen asks again after 30 s on RxJava's computation scheduler
        // Every request for the computation scheduler now returns the test clock. The handler must
        // therefore be installed before the status screen opens and starts its timer. The finally
        // block resets RxJavaPlugins so later tests get the real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            uploadReceiptFromHistory();
            // Exactly one re-ask interval passes, so the completion can only come from the
            // screen's repeated status request.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            await("the completed deposit", () -> find(main.getSupportFragmentManager(), TransferCompletedFragment.class) != null);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void paymentStatusPushCompletesThePendingDeposit() throws Exception {
        uploadReceiptFromHistory();
        // The push names the pending deposit's account through accountNumber. Its status value
        // "paid" is expected to move the screen on without waiting for the timer.
        deliverPush("msg_type", "payment_status", "account_number_payment_status", accountNumber, "status", "paid");
        await("the completed deposit", () -> find(main.getSupportFragmentManager(), TransferCompletedFragment.class) != null);
    }

    /** Orders a bank transfer, opens it from history and uploads a receipt; answers the status screen that follows. */
    private WalletOverviewBindingBase uploadReceiptFromHistory() throws Exception {
        post("payment", "{\"amount\":\"200\",\"curr\":\"USD\","
                + "\"form\":{\"ps\":\"1577275\",\"ps_curr\":\"USD\"}}");
        main = openTab(R.id.page_history);
        tap(((RecyclerView) find(main.getSupportFragmentManager(), HistoryTransactionsFragment.class).requireView())
                .getChildAt(0));
        settle();
        tap(find(main.getSupportFragmentManager(), TransactionDetailsFragment.class).requireView()
                .findViewById(R.id.button_action));
        settle();
        // Granted before the gallery button is tapped, so no permission prompt stands between the
        // tap and the pick intent.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CardButtonsBindingBase attach = DataBindingUtil.getBinding(
                find(main.getSupportFragmentManager(), PhotoAttachFragment.class).requireView());
        assertTrue(texts(attach.getRoot()).contains("Attach the payment documents to complete the payment"));
        assertEquals("Choose from gallery", attach.buttonSecond.getText().toString());
        tap(attach.buttonSecond);
        // The receipt file is written after the tap but before the result is delivered; only its
        // URI is handed back to the app.
        File receipt = new File(main.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(receipt)) { // a photo; its preview takes the sheet's free space
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = awaitStarted(main);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Answers the gallery intent as a successful pick carrying the file's URI, as a gallery
        // app would.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        await("the photo's preview", () -> attach.imageView.getDrawable() != null);
        assertTrue("Take a photo shows above Send", shownRect(attach.buttonThird).bottom <= shownRect(attach.buttonFourth).top);
        tap(attach.buttonFourth);
        // Waiting for isResumed as well as for the fragment ensures the binding read below sees a
        // view that already exists.
        await("the status screen", () -> find(main.getSupportFragmentManager(), PaymentCheckFragment.class) != null
                && find(main.getSupportFragmentManager(), PaymentCheckFragment.class).isResumed());
        settle();
        return DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), PaymentCheckFragment.class).requireView());
    }
}
