package com.zallevex.payments;

import com.zallevex.model.InternalAccountInfo;

/**
 * Payment account information access.
 */
public interface PaymentAccountProvider {

    /**
     * Account information.
     *
     * @return account information
     */
    InternalAccountInfo getAccountInfo();

}
