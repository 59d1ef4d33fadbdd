/*
 * Opens a signed payment link in SplashActivity and follows it through MainActivity to
 * DeepLinkPaymentActivity. The test server signs the invoice fields, and the same values go into
 * the link's query next to m_sign, so a change to one must be matched in the other. The first test
 * pays a 10.00 USD invoice from 250 USD added earlier, so USD must read 240.0. The second only
 * checks that a link without the language path segment still reaches the payment screen.
 */
package com.zallevex.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.SplashActivity;
import com.zallevex.payments.fragment.PaymentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkPaymentTest extends SignedInTestBase {
    @Test
    public void payTheShopFromTheLink() throws Exception {
        addMoney("250", "USD");
        String sign = server.signInvoice("2", "A-17", "10.00", "USD", "VGVh");
        Uri link = Uri.parse("https://service.example/en/?type=payment&m_shop=2&m_orderid=A-17&m_amount=10.00&m_curr=USD&m_desc=VGVh&m_sign=" + sign);
        // SplashActivity is only built and settled. The test then builds MainActivity without the
        // link and expects it to start the payment screen, so the link must be kept between the
        // two activities.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = awaitStarted(main);
        assertEquals(DeepLinkPaymentActivity.class.getName(), next.getComponent().getClassName());
        DeepLinkPaymentActivity payment = Robolectric.buildActivity(DeepLinkPaymentActivity.class, next).setup().get();
        settle();
        assertTrue(texts(payment.getWindow().getDecorView()).contains("Tea"));
        PaymentFragment form = find(payment.getSupportFragmentManager(), PaymentFragment.class);
        // The next-step button on the PaymentFragment pays. After settling, the screen must show
        // "Payment successful".
        tap(form.requireView().findViewById(R.id.button_next_step));
        settle();
        assertTrue(texts(payment.getWindow().getDecorView()).contains("Payment successful"));
        assertEquals("240.0", balance("USD"));
    }

    @Test
    public void aLinkWithoutALanguageStillOpensThePayment() throws Exception {
        String sign = server.signInvoice("2", "A-18", "10.00", "USD", "VGVh");
        Uri link = Uri.parse("https://service.example/?type=payment&m_shop=2&m_orderid=A-18&m_amount=10.00&m_curr=USD&m_desc=VGVh&m_sign=" + sign);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(DeepLinkPaymentActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
