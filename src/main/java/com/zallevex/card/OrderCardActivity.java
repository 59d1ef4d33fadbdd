/*
 * Orders a card through two requests in a row. OrderCardFragment hands a request to
 * onOrderCardSubmitted, which sends orderZallevexCard behind a wait dialog. A successful answer in
 * onOrderCardResult logs an analytics event, clears cached balances and the overview, sends
 * payForCard for the order's id and broadcasts "update_cards". onPayForCardResult turns that
 * answer into an Invoice, opens PaymentActivity and finishes this activity. Each callback receives
 * the dialog created for its own request and dismisses it first. Currency info requests open
 * CardLimitsActivity, and InfoFragment's onClose finishes the activity.
 */
package com.zallevex.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexApplication;
import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.card.order.OrderCardFragment;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.info.fragment.InfoFragment;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.Currency;
import com.zallevex.model.Invoice;
import com.zallevex.model.OrderCardRequest;
import com.zallevex.model.OrderCardResponse;
import com.zallevex.model.PayForCardResponse;
import com.zallevex.payments.PaymentActivity;
import com.zallevex.util.ListenerActivity;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

@RuntimeTypeTagA
public class OrderCardActivity extends ListenerActivity implements OrderCardFragment.Listener,
        InfoFragment.InfoListener {
    private FragmentContainerBinding binding;

    private void onPayForCardResult(HiddenWaitDialog progressDialog, Throwable error, PayForCardResponse result,
                                    Response rawResponse) {
        // Dismissed before any branch, so the dialog also closes on failure.
        progressDialog.dismiss();

        // A transport error, an empty response and a response without a result body all show the
        // same payment-details failure message, and in the last two cases error is null here.
        if (error != null || result == null || result.result == null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.failed_to_load_payment_details);
            return;
        }

        // Copies the eight payment fields one by one from the response into a new Invoice, which
        // PaymentActivity receives as the "invoice" extra.
        Invoice invoice = new Invoice();
        invoice.shop = result.result.shop;
        invoice.description = result.result.description;
        invoice.orderId = result.result.orderId;
        invoice.amount = result.result.amount;
        invoice.currency = result.result.currency;
        invoice.sign = result.result.sign;
        invoice.payment_receiver = result.result.payment_receiver;
        invoice.payment_description = result.result.payment_description;

        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("title", getString(R.string.title_internal_payment));
        intent.putExtra("invoice", invoice);
        intent.putExtra("payment_system_id", getString(R.string.payment_system_id_zallevex));
        startActivity(intent);
        // Finishing removes the order screen from the back stack, so leaving PaymentActivity does
        // not return to it.
        finish();
    }

    private void onOrderCardResult(HiddenWaitDialog progressDialog, Throwable error, OrderCardResponse result, Response rawResponse) {
        progressDialog.dismiss();

        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.failed_to_order_card);
            return;
        }

        // A null result body or success set to false ends here with the dialog closed and no
        // message shown.
        if (result.result != null && result.result.success) {
            ((ZallevexApplication) getApplication()).trackEvent(this, R.string.analytic_category_card,
                    R.string.analytic_action_order_card, null);
            // Caches are cleared before the payment starts, so screens that read balances or the
            // overview load them again.
            refreshCards();
            startPayment(result.result.id);
            // Оповестим все, что что-то изменилось у нас в плане карт.
            sendBroadcast(new Intent("update_cards"));
        }
    }

    /**
     * Makes its own wait dialog, because the order dialog was already dismissed in
     * onOrderCardResult.
     */
    private void startPayment(String orderId) {
        HiddenWaitDialog progressDialog =
                new HiddenWaitDialog(this, R.string.progress_dialog_message_pay_for_card);
        progressDialog.show();

        ApiCall<PayForCardResponse> call = DataRepository.from(this).getZallevexApi().payForCard(orderId);
        call.setCallback((error, payForCardResponse, rawResponse) -> onPayForCardResult(progressDialog, error, payForCardResponse, rawResponse));
        call.setRegistry(this);
    }

    private void refreshCards() {
        // Сброс кэша.
        DataRepository repository = DataRepository.from(this);
        repository.clearCardBalances();
        repository.clearOverview();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onCurrencyInfoRequested(Currency currencyCode) {
        // The key "currency" must match the one CardLimitsActivity.onCreate reads.
        Intent intent = new Intent(this, CardLimitsActivity.class);
        intent.putExtra("currency", currencyCode);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the restored OrderCardFragment is kept instead of being replaced.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(binding.frameLayout.getId(), new OrderCardFragment());
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_activity_order_card);
        }
    }

    @Override
    public void onOrderCardSubmitted(OrderCardRequest data) {
        HiddenWaitDialog progressDialog = new HiddenWaitDialog(this, R.string.processing_your_request);
        progressDialog.show();

        ApiCall<OrderCardResponse> orderCardCall = DataRepository.from(this).getZallevexApi().orderZallevexCard(data);
        orderCardCall.setCallback((error, orderCardResponse, rawResponse) -> onOrderCardResult(progressDialog, error, orderCardResponse, rawResponse));
        orderCardCall.setRegistry(this);
    }
}
