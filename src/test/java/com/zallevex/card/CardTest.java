/*
 * Orders a card from the dashboard's order form and pays for it from the EUR account. It also
 * opens the card limits from that form and verifies an already paid card with two gallery photos.
 * Fields are filled the way a user would, key by key, and dropdowns through their popups. Each
 * later screen is built from the intent the previous one started.
 */
package com.zallevex.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.balance.overview.BalanceOverviewFragment;
import com.zallevex.databinding.DashboardBinding;
import com.zallevex.payments.PaymentActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

/** Jobs 47-50: order a card from the dashboard and pay for it, its limits, its verification with photos. */
@RunWith(RobolectricTestRunner.class)
public class CardTest extends SignedInTestBase {

    @Test
    public void orderAPlasticCardFromTheDashboardAndPayFromEuros() throws Exception {
        // 100 EUR funds the euro account the card is paid from below.
        addMoney("100", "EUR");
        View form = openOrderForm();
        type(form.findViewById(R.id.editFirstName), "Anna");
        type(form.findViewById(R.id.editLastName), "Berg");
        // Typed as eight digits without separators, unlike the dotted date sent over HTTP in the
        // verification test.
        type(form.findViewById(R.id.editDateOfBirth), "14031988");
        choose(form.findViewById(R.id.spinnerTypeCard), 0);
        choose(form.findViewById(R.id.spinnerCurrency), 0);
        choose(form.findViewById(R.id.spinnerCountry), 1);
        type(form.findViewById(R.id.editCity), "Berlin");
        type(form.findViewById(R.id.editStreetAddress), "Hauptstrasse 5");
        type(form.findViewById(R.id.editPostcode), "10115");
        choose(form.findViewById(R.id.spinnerDeliveryType), 0);
        type(form.findViewById(R.id.editEmail), "anna@example.com");
        type(form.findViewById(R.id.editPhone), "+4930123456");
        tap(form.findViewById(R.id.switchTermsAndConditions));
        tap(form.findViewById(R.id.button_order_card));
        // The payment screen is built from the intent the order button started.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, awaitStarted(PaymentActivity.class)).setup().get();
        settle();
        tap(payment.findViewById(R.id.layout_choose_account));
        settle();
        // Row 1 must be the euro account, since the pay button then shows the price in euros.
        tap(((RecyclerView) payment.findViewById(R.id.recycler_accounts)).getChildAt(1));
        settle();
        // The card costs 13.96 euros, so 100 - 13.96 leaves the 86.04 checked below.
        assertEquals("Pay €13.96", ((Button) payment.findViewById(R.id.button_pay)).getText().toString());
        tap(payment.findViewById(R.id.button_pay));
        awaitStarted(payment);
        assertEquals("86.04", balance("EUR"));
        // After paying, the first listed card reports status READY_TO_ACTIVE.
        assertEquals("READY_TO_ACTIVE", post("listZallevexCardFull", "{}").path("list").path(0).path("status").asText());
    }

    @Test
    public void seeCardLimitsFromTheOrderForm() throws Exception {
        View form = openOrderForm();
        // Currency position 1 is the one whose limits are shown in euros.
        choose(form.findViewById(R.id.spinnerCurrency), 1);
        tap(form.findViewById(R.id.container_current_card_limits));
        CardLimitsActivity limits = Robolectric.buildActivity(CardLimitsActivity.class, awaitStarted(CardLimitsActivity.class)).setup().get();
        settle();
        assertTrue(texts(limits.getWindow().getDecorView()).contains("€5,000.00"));
        backUp(limits, "Card limits");
    }

    @Test
    public void verifyACardWithPhotos() throws Exception {
        addMoney("10", "USD");
        // A paid card, ordered and paid over HTTP (ordering through the form is the first test's job).
        String card = post("addZallevexCard", "{\"type_card\":\"virtual\",\"currency_card\":\"USD\",\"card_terms_cond\":true,"
                + "\"firstName\":\"Anna\",\"lastName\":\"Berg\",\"dateOfBirth\":\"14.03.1988\",\"phone\":\"+4930123456\"}").path("id").asText();
        // The payZallevexCard answer goes back to paymentPay with schet set to USD, so the card is
        // paid from the 10 USD added above.
        ObjectNode invoice = (ObjectNode) post("payZallevexCard", "{\"id\":\"" + card + "\"}");
        post("paymentPay", invoice.put("schet", "USD").toString());
        // The verify screen is started directly, with the card's id in the card_id extra.
        VerifyCardActivity verify = Robolectric.buildActivity(VerifyCardActivity.class,
                new Intent().putExtra("card_id", card)).setup().get();
        settle();
        View form = verify.getWindow().getDecorView();
        choose(form.findViewById(R.id.spinnerCountry), 1);
        type(form.findViewById(R.id.editCity), "Berlin");
        type(form.findViewById(R.id.editStreetAddress), "Hauptstrasse 5");
        type(form.findViewById(R.id.editPostcode), "10115");
        type(form.findViewById(R.id.editEmail), "anna@example.com");
        type(form.findViewById(R.id.editPhone), "+4930123456");
        tap(form.findViewById(R.id.button_verify_card));
        settle();
        // Storage permission is granted before the first gallery pick.
        shadowOf(verify.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(verify.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // Two rounds, one photo each: pick from the gallery, answer the pick with the file, then
        // go next. The same file serves both rounds.
        for (int step = 0; step < 2; step++) {
            tap(form.findViewById(R.id.button_second));
            // The pick's result goes to the intent that the tap just started.
            shadowOf(verify).receiveResult(awaitStarted(verify), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            settle();
            tap(form.findViewById(R.id.button_next));
            settle();
        }
        // The success text is read from the app's string resource, so the check follows the app's
        // wording.
        assertTrue(texts(form).contains(verify.getString(R.string.card_successfully_verified)));
    }

    /** Opens the order form from the dashboard's cards block. */
    private static View openOrderForm() throws Exception {
        // Builds a fresh main activity on each call, so every test starts from a new dashboard.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        DashboardBinding dashboard = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), BalanceOverviewFragment.class).requireView());
        tap(dashboard.button);
        OrderCardActivity order = Robolectric.buildActivity(OrderCardActivity.class, awaitStarted(main)).setup().get();
        settle();
        return order.getWindow().getDecorView();
    }

    /** Types into a field key by key, as its text watchers see it. */
    private static void type(EditText field, String text) {
        // Tapped first, as a user would before typing.
        tap(field);
        // Each character is appended on its own, so watchers run once per key instead of once for
        // the whole text as setText would.
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** Opens a dropdown field and taps one of its items. */
    private static void choose(View dropdown, int position) {
        tap(dropdown);
        // Takes the most recent list popup, which is the one the tap above just opened.
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // position indexes the list's child views, so it must be one of the rows laid out.
        tap(popup.getListView().getChildAt(position));
        // One second of main-looper time lets the selection, and any delayed work it posts, run
        // before the next field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
