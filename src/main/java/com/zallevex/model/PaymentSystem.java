/*
 * Holds one payment system as decoded from JSON by Jackson, and lets it move between Android
 * components as a Parcelable. Jackson fills the public fields by their JSON keys and skips unknown
 * keys. writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Maps are written as an entry count followed
 * by key and value pairs, with Currency keys stored by name, and currency collections go through
 * the two list helpers. A null or empty map or currency collection comes back from a Parcel as an
 * empty one, not null.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zallevex.util.BooleanYnDeserializer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentSystem implements Parcelable {
    public String id;
    public String name;
    /**
     * Filled from the "default" key through BooleanYnDeserializer instead of Jackson's standard
     * boolean handling.
     */
    @JsonProperty("default")
    @JsonDeserialize(using = BooleanYnDeserializer.class)
    public boolean isDefault;
    public String picture;
    /**
     * Gate fee, its minimum and its maximum, each keyed by Currency; the Fee values are Parcelable
     * and are parceled one by one.
     */
    @JsonProperty("gate_commission")
    public Map<Currency, Fee> gateFee;
    @JsonProperty("gate_commission_min")
    public Map<Currency, Fee> gateFeeMin;
    @JsonProperty("gate_commission_max")
    public Map<Currency, Fee> gateFeeMax;
    /**
     * currencies is a Set, so duplicates collapse; currenciesTotal is a List, and its order and
     * duplicates survive parceling.
     */
    public Set<Currency> currencies;
    public List<Currency> currenciesTotal;
    @JsonProperty("commission_site_percent")
    public Fee siteFee;
    @JsonProperty("r_fields")
    public Map<String, PaymentField> paymentFields;
    @JsonProperty("sum_min")
    public Map<Currency, BigDecimal> sumMin;
    @JsonProperty("sum_max")
    public Map<Currency, BigDecimal> sumMax;
    /**
     * Two levels: an outer string key maps to a per-currency string, and each inner map is
     * parceled with its own count.
     */
    @JsonProperty("fee")
    public Map<String, Map<Currency, String>> fee;
    /**
     * May be null; it is parceled as its ordinal, with -1 meaning absent.
     */
    @JsonProperty("defaultCurrency")
    public Currency defaultCurrency;

    /**
     * Android uses this to rebuild instances; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PaymentSystem> CREATOR = new Parcelable.Creator<PaymentSystem>() {
        public PaymentSystem createFromParcel(Parcel source) {
            return new PaymentSystem(source);
        }

        public PaymentSystem[] newArray(int size) {
            return new PaymentSystem[size];
        }
    };

    /**
     * Помощник чтения списка валют из {@link Parcel}
     * @param in Parcel
     * @return {List<Currency>}
     */
    private List<Currency> readCurrencyListFromParcel(Parcel in) {
        List<Currency> out = new ArrayList<>();
        List<String> tmpIn = in.createStringArrayList();
        // A null list from the Parcel yields an empty list, so the caller never gets null; each
        // string must be an exact constant name, because valueOf(String) throws on anything else.
        if (tmpIn != null)
            for (String s : tmpIn) {
                out.add(Currency.valueOf(s));
            }
        return out;
    }

    /**
     * Помощник записи списка валют в {@link Parcel}
     * @param out Parcel
     * @param currencyList {List<Currency>}
     */
    private void writeCurrencyListToParcel(Parcel out, List<Currency> currencyList) {
        List<String> tmpOut = new ArrayList<>();
        // Currencies are stored by name() rather than by ordinal, and a null list is written as an
        // empty string list.
        if (currencyList != null)
            for (Currency item : currencyList) {
                tmpOut.add(item.name());
            }
        out.writeStringList(tmpOut);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Stored as a single byte, 1 or 0; the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
        dest.writeString(this.picture);
        // The count comes first, then a name and a Fee per entry; an absent or empty map writes
        // only 0, which the constructor reads as zero iterations. Example: a map with two entries
        // writes 2, then name, Fee, name, Fee.
        if ((null != gateFee) && gateFee.size() > 0) {
            dest.writeInt(gateFee.size());
            Iterator<Map.Entry<Currency, Fee>> iterator = gateFee.entrySet().iterator();
            Map.Entry<Currency, Fee> entryCurrencyFee;
            while (iterator.hasNext()) {
                entryCurrencyFee = iterator.next();
                dest.writeString(entryCurrencyFee.getKey().name());
                dest.writeParcelable(entryCurrencyFee.getValue(), flags);
            }
        } else {
            dest.writeInt(0);
        }

        // gateFeeMin and gateFeeMax use the same count-then-pairs layout as gateFee.
        if ((null != gateFeeMin) && gateFeeMin.size() > 0) {
            dest.writeInt(gateFeeMin.size());
            Iterator<Map.Entry<Currency, Fee>> iterator = gateFeeMin.entrySet().iterator();
            Map.Entry<Currency, Fee> entryCurrencyFee;
            while (iterator.hasNext()) {
                entryCurrencyFee = iterator.next();
                dest.writeString(entryCurrencyFee.getKey().name());
                dest.writeParcelable(entryCurrencyFee.getValue(), flags);
            }
        } else {
            dest.writeInt(0);
        }

        if ((null != gateFeeMax) && gateFeeMax.size() > 0) {
            dest.writeInt(gateFeeMax.size());
            Iterator<Map.Entry<Currency, Fee>> iterator = gateFeeMax.entrySet().iterator();
            Map.Entry<Currency, Fee> entryCurrencyFee;
            while (iterator.hasNext()) {
                entryCurrencyFee = iterator.next();
                dest.writeString(entryCurrencyFee.getKey().name());
                dest.writeParcelable(entryCurrencyFee.getValue(), flags);
            }
        } else {
            dest.writeInt(0);
        }

        // The Set is copied into a list so it can go through the list helper; its order does not
        // matter, because reading puts it back into a HashSet.
        List<Currency> arrayListCurrencies = new ArrayList<>();
        if (null != currencies) {
            arrayListCurrencies.addAll(currencies);
        }
        writeCurrencyListToParcel(dest, arrayListCurrencies);

        List<Currency> arrayListCurrenciesTotal = new ArrayList<>();
        if (null != currenciesTotal) {
            arrayListCurrenciesTotal.addAll(currenciesTotal);
        }
        writeCurrencyListToParcel(dest, arrayListCurrenciesTotal);

        // Written directly; a null siteFee is allowed and reads back as null.
        dest.writeParcelable(siteFee, flags);

        // The string keys are written as they are, and the values are PaymentField parcelables.
        if ((null != paymentFields) && paymentFields.size() > 0) {
            dest.writeInt(paymentFields.size());
            Iterator<Map.Entry<String, PaymentField>> iterator = paymentFields.entrySet().iterator();
            Map.Entry<String, PaymentField> entryStringPaymentField;
            while (iterator.hasNext()) {
                entryStringPaymentField = iterator.next();
                dest.writeString(entryStringPaymentField.getKey());
                dest.writeParcelable(entryStringPaymentField.getValue(), flags);
            }
        } else {
            dest.writeInt(0);
        }

        // The BigDecimal bounds go through Java serialization with writeSerializable, which keeps
        // their scale.
        if ((null != sumMin) && sumMin.size() > 0) {
            dest.writeInt(sumMin.size());
            Iterator<Map.Entry<Currency, BigDecimal>> iterator = sumMin.entrySet().iterator();
            Map.Entry<Currency, BigDecimal> entryCurrencyBigDecimal;
            while (iterator.hasNext()) {
                entryCurrencyBigDecimal = iterator.next();
                dest.writeString(entryCurrencyBigDecimal.getKey().name());
                dest.writeSerializable(entryCurrencyBigDecimal.getValue());
            }
        } else {
            dest.writeInt(0);
        }

        if ((null != sumMax) && sumMax.size() > 0) {
            dest.writeInt(sumMax.size());
            Iterator<Map.Entry<Currency, BigDecimal>> iterator = sumMax.entrySet().iterator();
            Map.Entry<Currency, BigDecimal> entryCurrencyBigDecimal;
            while (iterator.hasNext()) {
                entryCurrencyBigDecimal = iterator.next();
                dest.writeString(entryCurrencyBigDecimal.getKey().name());
                dest.writeSerializable(entryCurrencyBigDecimal.getValue());
            }
        } else {
            dest.writeInt(0);
        }

        // Layout: an outer count, then for each outer key its string, an inner count, and currency
        // name and string value pairs. A null inner map writes 0 and reads back as an empty map.
        if ((null != fee) && fee.size() > 0) {
            dest.writeInt(fee.size());
            Iterator<Map.Entry<String, Map<Currency, String>>> iteratorParent = fee.entrySet().iterator();
            while (iteratorParent.hasNext()) {
                Map.Entry<String, Map<Currency, String>> currencyListMap = iteratorParent.next();
                dest.writeString(currencyListMap.getKey());
                if ((null != currencyListMap.getValue()) && (currencyListMap.getValue().size() > 0)) {
                    dest.writeInt(currencyListMap.getValue().size());
                    Iterator<Map.Entry<Currency, String>> iteratorChild = currencyListMap.getValue().entrySet().iterator();
                    Map.Entry<Currency, String> currencyStringEntry;
                    while (iteratorChild.hasNext()) {
                        currencyStringEntry = iteratorChild.next();
                        dest.writeString(currencyStringEntry.getKey().name());
                        dest.writeString(currencyStringEntry.getValue());
                    }
                } else {
                    dest.writeInt(0);
                }
            }
        } else {
            dest.writeInt(0);
        }

        // -1 marks a null currency; any other value is an ordinal.
        if (null != defaultCurrency)
            dest.writeInt(defaultCurrency.ordinal());
        else
            dest.writeInt(-1);
    }

    /**
     * No-argument constructor that Jackson uses before it sets the fields.
     */
    public PaymentSystem() {}

    /**
     * Must read the fields in exactly the order writeToParcel writes them; a change on one side
     * needs the same change on the other, or every later read is shifted.
     */
    @SuppressWarnings("unchecked")
    protected PaymentSystem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isDefault = in.readByte() != 0;
        this.picture = in.readString();
        // Each map is created before its count is read, so a count of 0 leaves an empty map rather
        // than null.
        this.gateFee = new HashMap<>();
        int sizeGateFee = in.readInt();
        for (int i = 0; i < sizeGateFee; i++) {
            String tmp = in.readString();
            // Fee's class loader lets readParcelable find the Fee creator.
            Fee fee = in.readParcelable(Fee.class.getClassLoader());
            gateFee.put(Currency.valueOf(tmp), fee);
        }
        this.gateFeeMin = new HashMap<>();
        // sizeGateFee is reused as the entry count of every later map.
        sizeGateFee = in.readInt();
        for (int i = 0; i < sizeGateFee; i++) {
            String tmp = in.readString();
            Fee fee = in.readParcelable(Fee.class.getClassLoader());
            gateFeeMin.put(Currency.valueOf(tmp), fee);
        }
        this.gateFeeMax = new HashMap<>();
        sizeGateFee = in.readInt();
        for (int i = 0; i < sizeGateFee; i++) {
            String tmp = in.readString();
            Fee fee = in.readParcelable(Fee.class.getClassLoader());
            gateFeeMax.put(Currency.valueOf(tmp), fee);
        }
        List<Currency> tmpCurrencies1 = readCurrencyListFromParcel(in);
        // Rebuilt as a HashSet to match the Set type of the field.
        this.currencies = new HashSet<>(tmpCurrencies1);

        this.currenciesTotal = new ArrayList<Currency>();
        currenciesTotal = readCurrencyListFromParcel(in);

        this.siteFee = in.readParcelable(Fee.class.getClassLoader());

        this.paymentFields = new HashMap<>();
        sizeGateFee = in.readInt();
        for (int i = 0; i < sizeGateFee; i++) {
            String tmp = in.readString();
            PaymentField pf = in.readParcelable(PaymentField.class.getClassLoader());
            paymentFields.put(tmp, pf);
        }
        this.sumMin = new HashMap<>();
        sizeGateFee = in.readInt();
        for (int i = 0; i < sizeGateFee; i++) {
            String tmp = in.readString();
            // The cast matches the BigDecimal that writeSerializable stored.
            BigDecimal tmp2 = (BigDecimal) in.readSerializable();
            sumMin.put(Currency.valueOf(tmp), tmp2);
        }
        this.sumMax = new HashMap<>();
        sizeGateFee = in.readInt();
        for (int i = 0; i < sizeGateFee; i++) {
            String tmp = in.readString();
            BigDecimal tmp2 = (BigDecimal) in.readSerializable();
            sumMax.put(Currency.valueOf(tmp), tmp2);
        }
        this.fee = new HashMap<>();
        sizeGateFee = in.readInt();
        for (int i = 0; i < sizeGateFee; i++) {
            String tmp = in.readString();

            Map<Currency, String> currencyStringMap = new HashMap<>();
            int currencyMapSize = in.readInt();
            for (int j = 0; j < currencyMapSize; j++) {
                String currency = in.readString();
                String fee = in.readString();
                currencyStringMap.put(Currency.valueOf(currency), fee);
            }
            // Here fee means the field again, because the String fee declared in the inner loop is
            // out of scope.
            fee.put(tmp, currencyStringMap);
        }

        // A value of -1 leaves defaultCurrency null; otherwise the ordinal is passed to
        // Currency.valueOf(int).
        int tmp = in.readInt();
        if (tmp > -1) {
            defaultCurrency = Currency.valueOf(tmp);
        }
    }
}
