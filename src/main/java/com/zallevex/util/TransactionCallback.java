package com.zallevex.util;

import com.zallevex.model.Transaction;

/**
 * Receives the add-money form's steps: choosing the source or the destination currency, and
 * going on to confirm the transaction. As a BackPressListener it also gets BACK presses.
 */
public interface TransactionCallback extends BackPressListener {

    void onSourceCurrencyRequested(Transaction transaction);

    void onDestinationCurrencyRequested(Transaction transaction);

    void onConfirmationRequested(Transaction transaction);
}
