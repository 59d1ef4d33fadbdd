/*
 * Lists the currencies the app handles, each with a numeric value field, plus helpers that
 * classify them and give names, symbols, decimal scales and list positions. Jackson maps a JSON
 * string to a constant through createValue and falls back to INVALID for an unknown name. Parcels
 * store ordinals and read them back with valueOf(int), which indexes values() by ordinal rather
 * than by the value field, so INVALID is ordinal 0 and USD is ordinal 1. Most helpers treat the
 * four BT* constants as one Bitcoin family.
 */
package com.zallevex.model;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum Currency {
    
    /**
     * Each value is one less than the ordinal: INVALID has value -1 but ordinal 0, so the constant
     * order also fixes the parcel encoding.
     */
    INVALID(-1),
    USD(0),
    RUB(1),
    EUR(2),
    BTC(3),
    BTA(4),
    BTB(5),
    BTE(6),
    ETH(7),
    LTC(8),
    BCH(9),
    DAA(10),
    UST(11),
    XRP(12),
    DOG(13),
    TRX(14);
    
    /**
     * These are the decimal places used by getScale: fiat gets 2 and most crypto gets 8, with UST,
     * XRP and TRX overriding that.
     */
    public static final int SCALE_FIAT = 2;
    public static final int SCALE_CRYPTO = 8;
    public static final int SCALE_UST = 2;
    public static final int SCALE_XRP = 6;
    public static final int SCALE_TRX = 6;
    
    /**
     * value is set per constant, and neither valueOf(int) nor the parcels use it.
     */
    public final int value;

    Currency(int value) {
        this.value = value;
    }
    
    @JsonCreator
    public static Currency createValue(String value) {
        // Matching is by exact, case-sensitive constant name, so "usd" or a null value returns
        // INVALID.
        for (Currency currency : Currency.values()) {
            if (currency.name().equals(value)) {
                return currency;
            }
        }
        return INVALID;
    }
    
    /**
     * ETH is not in this list, and the order puts TRX before DOG.
     */
    public static List<Currency> getBitcoinList() {
        List<Currency> currencies = new ArrayList<>();
        currencies.add(BTC);
        currencies.add(BTA);
        currencies.add(BTB);
        currencies.add(BTE);
        currencies.add(LTC);
        currencies.add(BCH);
        currencies.add(DAA);
        currencies.add(UST);
        currencies.add(XRP);
        currencies.add(TRX);
        currencies.add(DOG);
        return currencies;
    }
    
    /**
     * These positions differ from both ordinal and value: EUR comes before RUB, all four Bitcoin
     * variants share 3, and INVALID gets -1.
     */
    public static int getIndex(Currency currency) {
        switch (currency) {
            case USD:
                return 0;
            case EUR:
                return 1;
            case RUB:
                return 2;
            case BTC:
            case BTA:
            case BTB:
            case BTE:
                return 3;
            case ETH:
                return 4;
            case LTC:
                return 5;
            case BCH:
                return 6;
            case DAA:
                return 7;
            case UST:
                return 8;
            case XRP:
                return 9;
            case DOG:
                return 10;
            case TRX:
                return 11;
            default:
                return -1;
        }
    }
    
    /**
     * Same as getIndex except that BCH and LTC swap places, giving BCH 5 and LTC 6.
     */
    public static int getIndexForTradeViewPager(Currency currency) {
        switch (currency) {
            case USD:
                return 0;
            case EUR:
                return 1;
            case RUB:
                return 2;
            case BTC:
            case BTA:
            case BTB:
            case BTE:
                return 3;
            case ETH:
                return 4;
            case BCH:
                return 5;
            case LTC:
                return 6;
            case DAA:
                return 7;
            case UST:
                return 8;
            case XRP:
                return 9;
            case DOG:
                return 10;
            case TRX:
                return 11;
            default:
                return -1;
        }
    }
    
    @Deprecated
    public boolean isBtc() {
        // True for every crypto constant except ETH, which is why isCrypto adds ETH separately;
        // equals and == behave the same for enum constants.
        return equals(Currency.BTA)
                || equals(Currency.BTB)
                || equals(Currency.BTC)
                || equals(Currency.BTE)
                || equals(Currency.LTC)
                || equals(Currency.BCH)
                || equals(Currency.DAA)
                || equals(Currency.UST)
                || equals(Currency.XRP)
                || this == Currency.DOG
                || this == Currency.TRX;
    }
    
    public String getName() {
        // INVALID matches no case and yields the empty string.
        String res = "";
        switch (this) {
            case ETH:
                res = "Ethereum";
                break;
            case EUR:
                res = "Euro";
                break;
            case RUB:
                res = "Rouble";
                break;
            case USD:
                res = "Dollar";
                break;
            case BTA:
            case BTB:
            case BTC:
            case BTE:
                res = "Bitcoin";
                break;
            case LTC:
                res = "Litecoin";
                break;
            case BCH:
                res = "Bitcoin Cash";
                break;
            case DAA:
                res = "Dash";
                break;
            case UST:
                res = "Tether";
                break;
            case DOG:
                res = "Dogecoin";
                break;
            case XRP:
                res = "Ripple";
                break;
            case TRX:
                res = "Tron";
                break;
        }
        return res;
    }
    
    public String getSymbol() {
        String res = "";
        switch (this) {
            case ETH:
                res = "\u039E";
                break;
            case EUR:
                res = "\u20AC";
                break;
            case RUB:
                res = "\u20BD";
                break;
            case USD:
                res = "$";
                break;
            case BTA:
            case BTB:
            case BTC:
            case BTE:
            case BCH:
                // On API levels above Android O the dedicated bitcoin sign is used, otherwise
                // another character; BCH shares this symbol with the Bitcoin variants.
                res = Build.VERSION.SDK_INT > Build.VERSION_CODES.O ? "₿" : "\u0E3F";
                break;
            case LTC:
                res = "Ł";
                break;
            case DAA:
                res = "Ð";
                break;
            case UST:
                res = "Ŧ";
                break;
            case DOG:
                res = "D";
                break;
            case XRP:
                res = "R";
                break;
            case TRX:
                res = "T";
                break;
        }
        return res;
    }
    
    /**
     * For example, XRP gives 6 and BTC gives 8, while USD and INVALID give 2, because INVALID is
     * not crypto and falls to the fiat scale.
     */
    public int getScale() {
        if (isCrypto()) {
            if (equals(XRP)) {
                return SCALE_XRP;
            }
            if (this == TRX) {
                return SCALE_TRX;
            }
            if (equals(UST)) {
                return SCALE_UST;
            }
            return SCALE_CRYPTO; //crypto
        }
        return SCALE_FIAT; //fiat
    }
    
    public String getDisplayString() {
        // All four Bitcoin variants display as "BTC"; any constant not listed uses its own name,
        // INVALID included.
        if (isBTCSimilar()) {
            return BTC.toString();
        } else {
            switch (this) {
                case UST:
                    return "USDT";
                case DAA:
                    return "DASH";
                case DOG:
                    return "DOGE";
                default:
                    return super.toString();
            }
        }
    }

    /**
     * Only ETH gets a different string from getName.
     */
    public String getWalletName() {
        if (this == ETH) {
            return "Ethereum(ERC20)";
        } else {
            return getName();
        }
    }
    
    /**
     * Returns early per case but gives the same names as getName, with the empty string for
     * INVALID.
     */
    public String getCryptoName() {
        switch (this) {
            case ETH:
                return "Ethereum";
            case BTA:
            case BTB:
            case BTC:
            case BTE:
                return "Bitcoin";
            case LTC:
                return "Litecoin";
            case BCH:
                return "Bitcoin Cash";
            case DAA:
                return "Dash";
            case UST:
                return "Tether";
            case DOG:
                return "Dogecoin";
            case XRP:
                return "Ripple";
            case TRX:
                return "Tron";
            case USD:
                return "Dollar";
            case EUR:
                return "Euro";
            case RUB:
                return "Rouble";
            default:
                return "";
        }
    }
    
    /**
     * Indexes by ordinal, so 0 gives INVALID and 1 gives USD; a negative or too-large index is
     * rethrown as an unchecked RuntimeException.
     */
    public static Currency valueOf(int currencyId) {
        try {
            return Currency.values()[currencyId];
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new RuntimeException("invalid currency value");
        }
    }
    
    @Deprecated
    public String getCryptoSystemId() {
        // The isBtc check gates the crypto codes; ETH is handled by the switch below, and TRX,
        // fiat or INVALID return the empty string.
        if (isBtc()) {
            if (isBTCSimilar()) {
                return "189279909"; //Bitcoin
            }
            if (this == Currency.BCH) {
                return "493677279"; //Bitcoin Cash
            } else if (this == Currency.LTC) {
                return "515388130"; //Litecoin
            } else if (this == Currency.DAA) {
                return "543465457"; //Dash
            } else if (this == Currency.UST) {
                return "815335216"; //Tether
            } else if (this == Currency.XRP) {
                return "824221662"; //Ripple
            } else if (this == Currency.DOG) {
                return "1503311311"; //Dogecoin
            }
        }
        switch (this) {
            case ETH:
                return "421934187";
            default:
                return "";
        }
    }
    
    /**
     * Puts the crypto name and the display code on two lines; the default branch covers the
     * Bitcoin variants and every constant not listed.
     */
    public String getCryptoFullName() {
        switch (this) {
            case ETH:
                return "Ethereum" + "\n" + getDisplayString();
            case BCH:
                return "Bitcoin Cash" + "\n" + getDisplayString();
            case DAA:
                return "Dash" + "\n" + getDisplayString().toUpperCase();
            case LTC:
                return "Litecoin" + "\n" + getDisplayString();
            case UST:
                return "Tether" + "\n" + getDisplayString();
            case XRP:
                return "Ripple" + "\n" + getDisplayString();
            case DOG:
                return "Dogecoin" + "\n" + getDisplayString();
            case TRX:
                return "Tron" + "\n" + getDisplayString();
            default:
                return "Bitcoin" + "\n" + getDisplayString();
        }
    }
    
    /**
     * INVALID is neither fiat nor crypto, so code that branches on both must handle it separately.
     */
    public boolean isFiat() {
        return equals(Currency.USD)
                || equals(Currency.EUR)
                || equals(Currency.RUB);
    }
    
    public boolean isETH() {
        return equals(Currency.ETH);
    }
    
    public boolean isUst() {
        return equals(Currency.UST);
    }
    
    public boolean isBTCSimilar() {
        return equals(Currency.BTA) || equals(Currency.BTB) || equals(Currency.BTC) || equals(Currency.BTE);
    }
    
    /**
     * Covers ETH plus everything isBtc accepts; fiat and INVALID are not crypto.
     */
    public boolean isCrypto() {
        return isBtc() || isETH();
    }
}
