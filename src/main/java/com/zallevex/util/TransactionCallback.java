package com.zallevex.util;

import com.zallevex.model.Transaction;

/**
 * Receives the final state of a transaction. As a BackPressListener it also gets BACK presses.
 */
public interface TransactionCallback extends BackPressListener {

    void onTransactionConfirmed(Transaction transaction);

    void onTransactionCanceled(Transaction transaction);

    void onTransactionFailed(Transaction transaction);
}
