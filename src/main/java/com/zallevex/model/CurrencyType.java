package com.zallevex.model;

/**
 * Currency field type of PairDetail, which parcels it by ordinal. No caller names a constant.
 */
public enum CurrencyType {
}
