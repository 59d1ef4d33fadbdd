/*
 * Maps a currency to its display resources: list icons with active and inactive variants, small
 * card icons, colours and currency-symbol drawables, plus a bold pair label. Each lookup is a
 * switch over Currency that returns 0 for null and for any currency without a case, so callers
 * must treat 0 as no resource. BTC, BTA, BTB and BTE share the bitcoin resources in every lookup.
 */
package com.zallevex.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.zallevex.R;
import com.zallevex.model.Currency;

public final class CurrencyViews {

    @DrawableRes
    public static int getIconRes(@Nullable Currency currency) {
        // Gives the active icon, the same result as getIconResForState with inActive false.
        return getIconResForState(currency, false);
    }

    @DrawableRes
    public static int getIconResForState(@Nullable Currency currency, boolean inActive) {
        if (currency == null) {
            return 0;
        }

        @DrawableRes int iconRes;
        switch (currency) {
            case USD:
                iconRes = R.mipmap.ic_currency_usd;
                break;
            case RUB:
                iconRes = R.mipmap.ic_currency_rub;
                break;
            case EUR:
                iconRes = R.mipmap.ic_currency_euro;
                break;
            case BTC:
            // BTA, BTB and BTE fall through to BTC, so all four show the same bitcoin icon in both
            // states.
            case BTA:
            case BTB:
            case BTE:
                iconRes = inActive
                        ? R.mipmap.ic_currency_bitcoin_not_active
                        : R.mipmap.ic_currency_bitcoin;
                break;
            case ETH:
                iconRes = inActive
                        ? R.mipmap.eterum_bw
                        : R.mipmap.eterum;
                break;
            case DAA:
                iconRes = inActive
                        ? R.mipmap.ic_currency_dash_not_active
                        : R.mipmap.ic_currency_dash;
                break;
            case LTC:
                iconRes = inActive
                        ? R.mipmap.ic_currency_ltc_not_active
                        : R.mipmap.ic_currency_ltc;
                break;
            // Bitcoin Cash reuses the inactive bitcoin icon when inactive but has its own active
            // icon.
            case BCH:
                iconRes = inActive
                        ? R.mipmap.ic_currency_bitcoin_not_active
                        : R.mipmap.ic_currency_bch;
                break;
            case UST:
                iconRes = inActive
                        ? R.mipmap.ic_usdt_inactive
                        : R.mipmap.ic_usdt;
                break;
            case XRP:
                iconRes = inActive
                        ? R.mipmap.ic_xrp_inactive
                        : R.mipmap.ic_xrp;
                break;
            // Tron and Dogecoin icons come from drawables rather than mipmaps.
            case TRX:
                iconRes = inActive
                        ? R.drawable.ic_currency_tron_inactive
                        : R.drawable.ic_currency_tron;
                break;
            case DOG:
                iconRes = inActive
                        ? R.drawable.ic_currency_dogecoin_inactive
                        : R.drawable.ic_currency_dogecoin;
                break;
            // Any other currency returns 0, the same value as a null input.
            default:
                iconRes = 0;
                break;
        }
        return iconRes;
    }

    @DrawableRes
    public static int getCardIconRes(@Nullable Currency currency) {
        if (currency == null) {
            return 0;
        }

        @DrawableRes int iconRes;
        switch (currency) {
            case USD:
                iconRes = R.drawable.ic_card_small_green;
                break;
            case RUB:
                iconRes = R.drawable.ic_card_small_orange;
                break;
            case EUR:
                iconRes = R.drawable.ic_card_small_cyan;
                break;
            case BTC:
            case BTA:
            case BTB:
            case BTE:
                iconRes = R.drawable.ic_card_small_yellow;
                break;
            case ETH:
                iconRes = R.drawable.ic_card_small_real_blue;
                break;
            // DAA and XRP reuse the same blue card as ETH.
            case DAA:
                iconRes = R.drawable.ic_card_small_real_blue;
                break;
            case UST:
                iconRes = R.drawable.ic_card_small_green;
                break;
            case XRP:
                iconRes = R.drawable.ic_card_small_real_blue;
                break;
            default:
                iconRes = 0;
                break;
        }
        return iconRes;
    }

    @ColorRes
    public static int getColorRes(@Nullable Currency currency) {
        if (currency == null) {
            return 0;
        }

        int colorRes;
        switch (currency) {
            case USD:
                colorRes = R.color.green;
                break;
            case RUB:
                colorRes = R.color.orange;
                break;
            case EUR:
                colorRes = R.color.cyan;
                break;
            case BTC:
            case BTA:
            case BTB:
            case BTE:
                colorRes = R.color.yellow;
                break;
            case ETH:
                colorRes = R.color.blue;
                break;
            case DAA:
                colorRes = R.color.dash_blue;
                break;
            case LTC:
                colorRes = R.color.green;
                break;
            case BCH:
                colorRes = R.color.green;
                break;
            // UST, XRP, DOG and TRX each get their own colour resource.
            case UST:
                colorRes = R.color.tether_green;
                break;
            case XRP:
                colorRes = R.color.ripple_blue;
                break;
            case DOG:
                colorRes = R.color.doge_orange;
                break;
            case TRX:
                colorRes = R.color.tron_red;
                break;
            default:
                colorRes = 0;
                break;
        }
        return colorRes;
    }

    @DrawableRes
    public static int getCurrencyIconRes(@Nullable Currency currency) {
        if (currency == null) {
            return 0;
        }

        int iconRes;
        switch (currency) {
            case USD:
                iconRes = R.drawable.ic_usd_currency;
                break;
            case RUB:
                iconRes = R.drawable.ic_rub_currency;
                break;
            case EUR:
                iconRes = R.drawable.ic_euro_currency;
                break;
            case BTC:
            case BTA:
            case BTB:
            case BTE:
                iconRes = R.drawable.ic_bitcoin_currency;
                break;
            case ETH:
                iconRes = R.drawable.ic_ethereum_currency;
                break;
            case DAA:
                iconRes = R.drawable.ic_dash_currency;
                break;
            case LTC:
                iconRes = R.drawable.ic_ltc_currency;
                break;
            case BCH:
                // BCH shares the bitcoin symbol drawable.
                iconRes = R.drawable.ic_bitcoin_currency;
                break;
            case UST:
                iconRes = R.drawable.ic_usdt_currency;
                break;
            case XRP:
                iconRes = R.drawable.ic_xrp_currency;
                break;
            case DOG:
                iconRes = R.drawable.ic_dogecoin_currency_symbol;
                break;
            case TRX:
                iconRes = R.drawable.ic_tron_currency;
                break;
            default:
                iconRes = 0;
                break;
        }
        return iconRes;
    }

    /**
     * Both currencies must be non-null. With display strings "BTC" and "USD" the text is "BTC /
     * USD", with bold over characters 0 to 3 and 6 to 9 and a plain divider between.
     */
    public static SpannableStringBuilder createPairLabel(Currency left, Currency right) {
        SpannableString leftLabel = new SpannableString(left.getDisplayString());
        SpannableString divider = new SpannableString(" / ");
        SpannableString rightLabel = new SpannableString(right.getDisplayString());

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either edge,
        // so the divider appended next stays regular.
        leftLabel.setSpan(new StyleSpan(Typeface.BOLD), 0, leftLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rightLabel.setSpan(new StyleSpan(Typeface.BOLD), 0, rightLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(leftLabel);
        builder.append(divider);
        builder.append(rightLabel);
        return builder;
    }

}
