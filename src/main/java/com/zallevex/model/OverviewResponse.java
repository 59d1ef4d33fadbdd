/*
 * Models the overview result returned inside a ResponseBase: trade info, review settings,
 * counters, account email, card balances, recent history and a per-currency Balance. Balance
 * receives one BigDecimal per currency key plus an optional nested detail of the same class. Its
 * getters turn the non-null currency fields into AccountBalance lists for different uses. Only
 * getBalances pairs each amount with the matching value from detail; the other getters return
 * plain amounts.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zallevex.review.ReviewMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OverviewResponse extends ResponseBase<OverviewResponse.Result> {

    /**
     * Unknown keys are ignored, so extra fields in the server reply do not break parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        @JsonProperty("trade")
        public TradeInfo trade;

        @JsonProperty("app_review")
        public ReviewMode appReviewType;

        @JsonProperty("app_review_uri")
        public String appReviewUrl;

        @JsonProperty("balance")
        public Balance balance;

        /**
         * Primitive counter, so a missing key leaves it at 0 rather than null; tickets behaves the
         * same way.
         */
        @JsonProperty("messages")
        public int messages;

        @JsonProperty("tickets")
        public int tickets;

        /**
         * Primitive flag that stays false when the key is absent, as does showEmailNotification.
         */
        @JsonProperty("firstAuth")
        public boolean firstAuth;

        @JsonProperty("email")
        public String accountEmail;

        @JsonIgnoreProperties("accountNumber")
        public String accountNumber;

        @JsonProperty("showEmailNotification")
        public boolean showEmailNotification;

        /**
         * Filled from the listZallevexCard key and holds the card total, the per-card list and the
         * disabled flag.
         */
        @JsonProperty("listZallevexCard")
        public CardBalances cardBalances;

        @JsonProperty("lastTransaction")
        public List<HistoryItem> recentTransactions;

        /**
         * Each currency field is null when its key is absent. Every getter below adds an entry
         * only for non-null fields, so a missing currency is simply left out of the returned
         * lists.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Balance {

            /**
             * This is a nested instance of the same class, and getBalances reads only its currency
             * fields. Its own detail and all fields are not consulted there.
             */
            @JsonProperty("detail")
            public Balance detail;
            /**
             * It has no annotation, so Jackson binds it from a key literally named all.
             */
            public Amount all;

            @JsonProperty("USD")
            public BigDecimal usd;
            @JsonProperty("EUR")
            public BigDecimal eur;
            @JsonProperty("RUB")
            public BigDecimal rub;
            @JsonProperty("BTC")
            public BigDecimal btc;
            @JsonProperty("ETH")
            public BigDecimal eth;
            @JsonProperty("BCH")
            public BigDecimal bch;
            @JsonProperty("LTC")
            public BigDecimal ltc;
            @JsonProperty("DAA")
            public BigDecimal daa;
            @JsonProperty("UST")
            public BigDecimal ust;
            @JsonProperty("XRP")
            public BigDecimal xrp;
            @JsonProperty("DOG")
            public BigDecimal dog;
            @JsonProperty("TRX")
            public BigDecimal trx;

            /**
             * Builds the full list and looks for a USD entry, which exists exactly when usd is
             * non-null. A balance holding only EUR or RUB therefore returns false.
             */
            public boolean hasFiatAccountBalance() {
                for (AccountBalance balanceAccount : getBalances()) {
                    if (balanceAccount.currency == Currency.USD) {
                        return true;
                    }
                }

                return false;
            }

            /**
             * Builds a fresh list on each call, in the fixed order USD, EUR, RUB, BTC, ETH, LTC,
             * BCH, DAA, UST, XRP, DOG, TRX. For each non-null amount it copies the same currency's
             * value from detail when detail exists, and that value may itself be null. Example:
             * usd=10 and btc=0.5, with detail holding only usd=3, give [USD 10 with detail 3, BTC
             * 0.5 with detail null].
             */
            public List<AccountBalance> getBalances() {
                List<AccountBalance> balanceAccounts = new ArrayList<>();

                if (usd != null) {
                    AccountBalance balance = new AccountBalance(Currency.USD, usd);
                    if (detail != null) {
                        balance.detail = detail.usd;
                    }

                    balanceAccounts.add(balance);
                }

                if (eur != null) {
                    AccountBalance balance = new AccountBalance(Currency.EUR, eur);
                    if (detail != null) {
                        balance.detail = detail.eur;
                    }

                    balanceAccounts.add(balance);
                }

                if (rub != null) {
                    AccountBalance balance = new AccountBalance(Currency.RUB, rub);
                    if (detail != null) {
                        balance.detail = detail.rub;
                    }

                    balanceAccounts.add(balance);
                }

                if (btc != null) {
                    AccountBalance balance = new AccountBalance(Currency.BTC, btc);
                    if (detail != null) {
                        balance.detail = detail.btc;
                    }

                    balanceAccounts.add(balance);
                }

                if (eth != null) {
                    AccountBalance balance = new AccountBalance(Currency.ETH, eth);
                    if (detail != null) {
                        balance.detail = detail.eth;
                    }

                    balanceAccounts.add(balance);
                }

                // LTC is added before BCH here, the reverse of the field declaration order, so
                // code that relies on list position sees LTC first.
                if (ltc != null) {
                    AccountBalance balance = new AccountBalance(Currency.LTC, ltc);
                    if (detail != null) {
                        balance.detail = detail.ltc;
                    }

                    balanceAccounts.add(balance);
                }

                if (bch != null) {
                    AccountBalance balance = new AccountBalance(Currency.BCH, bch);
                    if (detail != null) {
                        balance.detail = detail.bch;
                    }

                    balanceAccounts.add(balance);
                }

                if (daa != null) {
                    AccountBalance balance = new AccountBalance(Currency.DAA, daa);
                    if (detail != null) {
                        balance.detail = detail.daa;
                    }

                    balanceAccounts.add(balance);
                }

                if (ust != null) {
                    AccountBalance balance = new AccountBalance(Currency.UST, ust);
                    if (detail != null) {
                        balance.detail = detail.ust;
                    }

                    balanceAccounts.add(balance);
                }

                if (xrp != null) {
                    AccountBalance balance = new AccountBalance(Currency.XRP, xrp);
                    if (detail != null) {
                        balance.detail = detail.xrp;
                    }

                    balanceAccounts.add(balance);
                }

                if (dog != null) {
                    AccountBalance balance = new AccountBalance(Currency.DOG, dog);
                    if (detail != null) {
                        balance.detail = detail.dog;
                    }

                    balanceAccounts.add(balance);
                }

                if (trx != null) {
                    AccountBalance balance = new AccountBalance(Currency.TRX, trx);
                    if (detail != null) {
                        balance.detail = detail.trx;
                    }

                    balanceAccounts.add(balance);
                }

                return balanceAccounts;
            }

            /**
             * Uses the same crypto order as getBalances (BTC, ETH, LTC, BCH, DAA, UST, XRP, DOG,
             * TRX) but sets no detail values. The fiat fields are skipped.
             */
            public List<AccountBalance> getBalancesWithCrypto() {
                List<AccountBalance> balanceAccounts = new ArrayList<>();

                if (btc != null) {
                    balanceAccounts.add(new AccountBalance(Currency.BTC, btc));
                }

                if (eth != null) {
                    balanceAccounts.add(new AccountBalance(Currency.ETH, eth));
                }

                if (ltc != null) {
                    balanceAccounts.add(new AccountBalance(Currency.LTC, ltc));
                }

                if (bch != null) {
                    balanceAccounts.add(new AccountBalance(Currency.BCH, bch));
                }

                if (daa != null) {
                    balanceAccounts.add(new AccountBalance(Currency.DAA, daa));
                }

                if (ust != null) {
                    balanceAccounts.add(new AccountBalance(Currency.UST, ust));
                }

                if (xrp != null) {
                    balanceAccounts.add(new AccountBalance(Currency.XRP, xrp));
                }

                if (dog != null) {
                    balanceAccounts.add(new AccountBalance(Currency.DOG, dog));
                }

                if (trx != null) {
                    balanceAccounts.add(new AccountBalance(Currency.TRX, trx));
                }

                return balanceAccounts;
            }

            /**
             * Returns only USD, EUR and RUB, in that order, with no detail values. If all three
             * are null it returns an empty list.
             */
            public List<AccountBalance> getBalancesWithoutCrypto() {
                List<AccountBalance> balanceAccounts = new ArrayList<>();

                if (usd != null) {
                    balanceAccounts.add(new AccountBalance(Currency.USD, usd));
                }

                if (eur != null) {
                    balanceAccounts.add(new AccountBalance(Currency.EUR, eur));
                }

                if (rub != null) {
                    balanceAccounts.add(new AccountBalance(Currency.RUB, rub));
                }

                return balanceAccounts;
            }

            /**
             * Builds the same USD, EUR and RUB list, in the same order, as
             * getBalancesWithoutCrypto, as a new list on each call.
             */
            public List<AccountBalance> getBalancesForCardPayment() {
                List<AccountBalance> balanceAccounts = new ArrayList<>();

                if (usd != null) {
                    balanceAccounts.add(new AccountBalance(Currency.USD, usd));
                }

                if (eur != null) {
                    balanceAccounts.add(new AccountBalance(Currency.EUR, eur));
                }
                if (rub != null) {
                    balanceAccounts.add(new AccountBalance(Currency.RUB, rub));
                }

                return balanceAccounts;
            }
        }

        /**
         * The card total arrives in all and the individual cards in list. The disabled key sets
         * cardsDisabled, which stays false when the key is missing.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class CardBalances {

            public Amount all;

            public List<CardBalance> list;

            @JsonProperty("disabled")
            public boolean cardsDisabled;
        }
    }
}
